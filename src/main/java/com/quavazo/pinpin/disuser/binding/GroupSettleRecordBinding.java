/*
 * Binds the group settle record layout to a GroupSettleRecordViewModel: the month text and its
 * click listener, the month money summary, a page status panel, the title bar model and a recycler
 * list with its adapter. Setters and observer callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings() then takes and clears those bits, rereads only the view model values
 * behind them, moves its observer registrations to the current observables and writes the matching
 * views. The included title bar and page status bindings join in invalidation and pending checks,
 * and they run their own bindings at the end of each pass.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Dirty bits: 0x1 status holder, 0x2 page status, 0x4 title bar holder, 0x8 title bar binding,
 * 0x10 month, 0x20 month money text, 0x40 items, 0x80 view model set, 0x100 full rebind from invalidateAll().
 */
public class GroupSettleRecordBinding extends AbstractGroupSettleRecordBinding {

    /**
     * Maps the root layout (index 0) to the title bar include in slot 5, and rlHeader (index 3) to
     * the status include in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression. They land in slots 7 and 8 so the
     * constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvAction;
    @NonNull
    private final TextView tvSummary;
    @Nullable
    private final PageStatusBinding statusBg;
    @NonNull
    private final RelativeLayout rlHeader;
    /**
     * Starts with every bit set, so hasPendingBindings() reports true until the constructor's
     * invalidateAll() replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots hold every mapped view and include, indices 0 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"common_title_bar_include"}, new int[] {5}, new int[] {com.quavazo.pinpin.disuser.R.layout.common_title_bar_include});
        sIncludes.setIncludes(3, new String[] {"du_status_bg"}, new int[] {6}, new int[] {com.quavazo.pinpin.disuser.R.layout.du_status_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quavazo.pinpin.disuser.R.id.rl_top, 7);
        sViewsWithIds.put(com.quavazo.pinpin.disuser.R.id.twinklingRefreshLayout, 8);
    }

    public GroupSettleRecordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks the view tree and returns the nine-slot array. The private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GroupSettleRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 to 6, that onFieldChange() can receive.
        super(bindingComponent, root, 7
        , (RecyclerView) bindings[4]
        , (RelativeLayout) bindings[7]
        , (TitleBarIncludeBinding) bindings[5]
        , (TwinklingRefreshLayout) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction = (TextView) bindings[1];
        this.tvAction.setTag(null);
        this.tvSummary = (TextView) bindings[2];
        this.tvSummary.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[3];
        this.rlHeader.setTag(null);
        // statusBg and titleBar are both assigned before invalidateAll() below, which invalidates each of
        // them.
        this.statusBg = (PageStatusBinding) bindings[6];
        this.setContainedBinding(this.statusBg);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, which lies inside every mask in executeBindings(), so the first pass applies
                // every view.
                this.mDirtyFlags = 256L;
        }
        // The included bindings are invalidated too, so each one redraws fully when
        // executeBindingsOn() runs it at the end of the next pass.
        this.titleBar.invalidateAll();
        this.statusBg.invalidateAll();
        // The flag is written under the lock before this call, so the pass that requestRebind()
        // schedules is sure to see it.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each included binding. A pending state in any
        // of the three makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (statusBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the same id that setViewModel() passes to notifyPropertyChanged(). Any other id
        // leaves all state untouched and returns false, so the caller knows the variable was not
        // handled here.
        if (23 == variableId) {
            setViewModel((GroupSettleRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupSettleRecordViewModel ViewModel) {
        // Bit 0x80 falls inside the 0x183, 0x1c0, 0x184, 0x190, 0x1a0 and 0x180 masks. The next
        // pass therefore rereads every property of the new model and re-registers each observer on
        // it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding that the view model variable changed, then schedules
        // the pass.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids must match the updateRegistration(id, ...) calls: 0 status holder, 1 its current
        // value, 2 title bar holder, 4 month, 5 month money text, 6 items.
        switch (localFieldId) {
            case 0 :
                return onStatusLiveDataChanged((android.arch.lifecycle.MutableLiveData<PageStatusModel>) object, fieldId);
            case 1 :
                return onPageStatusChanged((PageStatusModel) object, fieldId);
            case 2 :
                return onTitleBarChanged((android.databinding.ObservableField<TitleBarViewModel>) object, fieldId);
            case 3 :
                return onTitleBarBindingChanged((TitleBarIncludeBinding) object, fieldId);
            case 4 :
                return onMonthChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onMonthMoneyTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onItemsChanged((android.databinding.ObservableList<GroupSettleRecordItemViewModel>) object, fieldId);
        }
        // An id outside 0 to 6 returns false, which requests no rebind.
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, which data binding uses when the whole
     * observable changed. It sets its own dirty bit and returns true so that a rebind follows. Any
     * other field id returns false and changes nothing.
     */
    private boolean onStatusLiveDataChanged(android.arch.lifecycle.MutableLiveData<PageStatusModel> StatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired through the id 1 registration on the current page status value. Bit 0x2 lies inside
     * 0x183, so that value is pushed to statusBg again.
     */
    private boolean onPageStatusChanged(PageStatusModel PageStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleBarChanged(android.databinding.ObservableField<TitleBarViewModel> TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleBarBindingChanged(TitleBarIncludeBinding TitleBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMonthChanged(android.databinding.ObservableField<String> Month, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onMonthMoneyTextChanged(android.databinding.ObservableField<String> MonthMoneyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes the next pass reread the item binding, list and adapter and call setAdapter()
     * with them again.
     */
    private boolean onItemsChanged(android.databinding.ObservableList<GroupSettleRecordItemViewModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under one lock means a change that arrives during this
        // pass sets fresh bits and leads to another pass. Without the lock, that change could be
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.statusLiveData
        android.arch.lifecycle.MutableLiveData<PageStatusModel> viewModelStatusLiveData = null;
        // viewModel
        GroupSettleRecordViewModel viewModel = this.viewModel;
        // viewModel.statusLiveData.getValue()
        PageStatusModel statusLiveDataGetValue = null;
        // viewModel.monthMoneyText
        android.databinding.ObservableField<String> viewModelMonthMoneyText = null;
        // viewModel.monthClick
        View.OnClickListener viewModelMonthClick = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.titleBar
        android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBar = null;
        // viewModel.items
        android.databinding.ObservableList<GroupSettleRecordItemViewModel> viewModelItems = null;
        // viewModel.itemBinding
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        // viewModel.month
        android.databinding.ObservableField<String> viewModelMonth = null;
        // viewModel.monthMoneyText.get()
        String viewModelMonthMoneyTextGet = null;
        // viewModel.itemAdapter
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelItemAdapter = null;
        // viewModel.titleBar.get()
        TitleBarViewModel viewModelTitleBarGet = null;
        // viewModel.month.get()
        String viewModelMonthGet = null;



        // 0x1f7 is every bit except 0x8, so a change reported by the title bar binding alone skips
        // all reads here. For example, a month change sets only 0x10. That passes 0x1f7 and 0x190
        // but no other mask, so only tvAction's text is rewritten.
        if ((dirtyFlags & 0x1f7L) != 0) {


            // Example: setViewModel() sets 0x80, and 0x80 & 0x183 = 0x80, which is nonzero, so the
            // page status is reread.
            if ((dirtyFlags & 0x183L) != 0) {

                    // When the view model is null, both locals stay null and statusBg later
                    // receives null.
                    if (viewModel != null) {
                        // read viewModel.statusLiveData
                        viewModelStatusLiveData = viewModel.pageStatus;
                    }

                    // Data binding 1.3.1 cannot observe a LiveData, so slot 0 stays empty.


                    if (viewModelStatusLiveData != null) {
                        // read viewModel.statusLiveData.getValue()
                        statusLiveDataGetValue = viewModelStatusLiveData.getValue();
                    }

                    // Moves the id 1 listener onto the value just read, so a later change inside
                    // that PageStatusModel raises 0x2.
                    updateRegistration(1, statusLiveDataGetValue);
            }
            // The item binding, adapter and list are read together because setAdapter() below
            // takes all three in one call.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.itemAdapter
                        viewModelItemAdapter = viewModel.itemAdapter;
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }

                    // Observing the list under id 6 lets onItemsChanged() flag 0x40.
                    updateRegistration(6, viewModelItems);
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleBar
                        viewModelTitleBar = viewModel.titleBarModel;
                    }

                    // Registration comes before get(), so a later set() on this field reaches
                    // onTitleBarChanged() and flags 0x4.
                    updateRegistration(2, viewModelTitleBar);


                    if (viewModelTitleBar != null) {
                        // read viewModel.titleBar.get()
                        viewModelTitleBarGet = viewModelTitleBar.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.month
                        viewModelMonth = viewModel.month;
                    }

                    // Registering the current field under id 4 replaces the earlier listener. A
                    // month field from a replaced view model therefore no longer causes passes.
                    updateRegistration(4, viewModelMonth);


                    if (viewModelMonth != null) {
                        // read viewModel.month.get()
                        viewModelMonthGet = viewModelMonth.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.monthMoneyText
                        viewModelMonthMoneyText = viewModel.monthMoneyText;
                    }

                    updateRegistration(5, viewModelMonthMoneyText);


                    if (viewModelMonthMoneyText != null) {
                        // read viewModel.monthMoneyText.get()
                        viewModelMonthMoneyTextGet = viewModelMonthMoneyText.get();
                    }
            }
            // monthClick depends only on the view model itself, so only 0x80 and 0x100 refresh
            // the listener. A null view model clears it.
            if ((dirtyFlags & 0x180L) != 0) {


                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // monthClick is a plain field with no observer. Assigning a new listener
                        // on the same view model takes effect only once 0x80 or 0x100 is set
                        // again.
                        viewModelMonthClick = viewModel.monthClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // Each view write uses the same mask as the read that feeds it, so a view is written
            // only when its value was just reread.
            this.tvAction.setOnClickListener(viewModelMonthClick);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // TextViewBindingAdapter.setText() skips the write when the new text equals the
            // current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, viewModelMonthGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, viewModelMonthMoneyTextGet);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            // statusBg stores the value, and applies it when executeBindingsOn(statusBg) runs at
            // the end of this method.
            this.statusBg.setPageStatusModel(statusLiveDataGetValue);
        }
        // This runs only on the full rebind from invalidateAll(); setting a new view model does not repeat it.
        if ((dirtyFlags & 0x100L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // On a full rebind this follows setLayoutManager() in the same pass, so the list
            // already has its linear layout manager when the adapter is set.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelItemAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // titleBar stores the model, and its views take it when executeBindingsOn(titleBar)
            // runs below.
            this.titleBar.setTitleBarModel(viewModelTitleBarGet);
        }
        // The included bindings run last, so the models just handed to them are applied in this
        // same pass. This also flushes any changes they had flagged for themselves.
        executeBindingsOn(titleBar);
        executeBindingsOn(statusBg);
    }
}
