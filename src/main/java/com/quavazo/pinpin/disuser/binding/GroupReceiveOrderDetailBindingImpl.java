/*
 * Binds a group order detail screen to a GroupReceiveOrderDetailViewModel: a submit button's
 * enabled state, text colour and click listener, a RecyclerView of commodity items, a page status
 * include and a title bar include. Observed values call onFieldChange, which sets bits in
 * mDirtyFlags and requests a rebind; setViewModel and invalidateAll set broader bits.
 * executeBindings takes and clears those bits under the lock, reads only the view model values
 * each mask needs, and pushes them to the views and into both includes, which it then executes.
 * The constructor must assign both includes before its invalidateAll call, because that call
 * touches each of them.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.model.TitleBarViewModel;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.CommodityItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupReceiveOrderDetailViewModel;

// 团购订单详情
public class GroupReceiveOrderDetailBindingImpl extends GroupReceiveOrderDetailBinding {
    /**
     * Declares, for the root element at index 0, two includes placed at indices 3 and 4 of the
     * mapped bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts R.id.tv_num at index 5, so mapBindings stores that view there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Status include built from du_status_bg; it is held here because the superclass constructor
     * receives the title bar binding but not this one.
     */
    @Nullable
    private final PageStatusBinding includedStatus;
    /**
     * Bits are 0x1 status LiveData, 0x2 PageStatusModel, 0x4 submitEnabled, 0x8 titleBarModel,
     * 0x10 title bar binding, 0x20 items, 0x40 view model and 0x80 full rebind. It starts with all
     * bits set, and the constructor's invalidateAll() replaces that with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 6 matches the count passed to mapBindings, one entry per index of the bindings
        // array, 0 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include", "du_status_bg"}, new int[]{3, 4}, new int[]{R.layout.common_title_bar_include, R.layout.du_status_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 5);
    }

    public GroupReceiveOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 6-element array laid out by sIncludes and
        // sViewsWithIds; the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GroupReceiveOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the submit button, 1 the order RecyclerView, 3 the title bar include and 5
        // the tv_num TextView. The 6 is the number of observable slots, matching cases 0 to 5 of
        // onFieldChange.
        super(bindingComponent, root, 6, (Button) bindings[2],  (RecyclerView) bindings[1], (TitleBarIncludeBinding) bindings[3], (TextView) bindings[5]);
        // Clears the tag mapBindings used to locate this view; the root layout and the list below
        // get the same treatment.
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedStatus = (PageStatusBinding) bindings[4];
        // This line and the assignment above must both come before invalidateAll(), which calls
        // includedStatus.invalidateAll().
        setContainedBinding(includedStatus);
        this.orderList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. Pending bits are dropped without loss, because 0x80 is part of
            // every mask executeBindings tests (0xef, 0xc3, 0xc0, 0xc4, 0xe0, 0xc8 and 0x80).
            mDirtyFlags = 0x80L;
        }
        // Invalidating both includes makes their views rebind in full on the same pass, through
        // executeBindingsOn at the end of executeBindings.
        this.titleBarBinding.invalidateAll();
        this.includedStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock and the includes are asked afterwards, so pending
        // work in either include counts even when this binding's flags are 0.
        synchronized (this) {
            if(mDirtyFlags != 0) return true;
        }
        if(this.titleBarBinding.hasPendingBindings()) return true;
        if(this.includedStatus.hasPendingBindings()) return true;
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted and any other id returns false. A value of the wrong
        // type for id 23 fails the cast with ClassCastException.
        if(23 == variableId) {
            setViewModel((GroupReceiveOrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting null clears every bound value on the next pass, since all reads in executeBindings() are guarded
     * by viewModel != null.
     */
    public void setViewModel(@Nullable GroupReceiveOrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask of executeBindings except the 0x80-only layout manager step,
            // so a new view model rebinds all values but keeps the existing layout manager.
            mDirtyFlags |= 0x40L;
        }
        // Tells property listeners on this binding that variable 23 changed, before the rebind is
        // requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatusLiveData((android.arch.lifecycle.MutableLiveData<PageStatusModel>) object, fieldId);
            case 1:
                return onChangePageStatus((PageStatusModel) object, fieldId);
            case 2:
                return onChangeEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeTitleBarModel((android.databinding.ObservableField<com.quavazo.pinpin.model.TitleBarViewModel>) object, fieldId);
            case 4:
                return onChangeTitleBar((TitleBarIncludeBinding) object, fieldId);
            case 5:
                return onChangeListItems((android.databinding.ObservableList<CommodityItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusLiveData(android.arch.lifecycle.MutableLiveData<PageStatusModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageStatus(PageStatusModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(android.databinding.ObservableField<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBarModel(android.databinding.ObservableField<com.quavazo.pinpin.model.TitleBarViewModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(TitleBarIncludeBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListItems(android.databinding.ObservableList<CommodityItemViewModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked case: if only submitEnabled changed, dirtyFlags is 0x4. That passes 0xef and 0xc4 but
     * none of 0xc3, 0xc0, 0xe0, 0xc8 or 0x80, so only the enabled state and text colour are read
     * and set, while both includes still execute.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PageStatusModel viewModelPageStatusGetValue = null;
        android.databinding.ObservableList<CommodityItemViewModel> viewModelItems = null;
        View.OnClickListener viewModelSubmitClick = null;
        android.arch.lifecycle.MutableLiveData<PageStatusModel> viewModelPageStatus = null;
        GroupReceiveOrderDetailViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<Boolean> viewModelSubmitEnabled = null;
        Boolean viewModelSubmitEnabledGet = null;
        int submitButtonTextColor = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<CommodityItemViewModel> viewModelItemAdapter = null;
        boolean viewModelSubmitEnabledGet_1 = false;
        android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;
        TitleBarViewModel viewModelTitleBarModelGet = null;

        // Copying and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // 0xef is every defined bit except 0x10, so a change flagged by 0x10 alone skips all view
        // model reads.
        if ((dirtyFlags & 0xefL) != 0) {
            if ((dirtyFlags & 0xc3L) != 0) {
                // With a null view model every local stays null or false, so each view below is
                // given an empty or disabled value.
                if (viewModel != null) {
                    viewModelPageStatus = viewModel.pageStatus;
                }
                // Data binding 1.3.1 cannot observe a LiveData, so slot 0 stays empty.
                if (viewModelPageStatus != null) {
                    viewModelPageStatusGetValue = viewModelPageStatus.getValue();
                }

                // Points slot 1 at the current PageStatusModel, so its later changes arrive as
                // onFieldChange case 1 and set 0x2; a null value leaves the slot observing
                // nothing.
                updateRegistration(1, viewModelPageStatusGetValue);
            }

            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitClick = viewModel.submitClick;
                }
            }


            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                updateRegistration(2, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an empty
                // field leaves the button disabled.
                viewModelSubmitEnabledGet_1 = ViewDataBinding.safeUnbox(viewModelSubmitEnabledGet);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelSubmitEnabledGet_1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // Enabled uses R.color.du_color_5C4414 and disabled uses R.color.white, both
                // resolved through the button.
                submitButtonTextColor = viewModelSubmitEnabledGet_1 ? getColorFromResource(submitButton, R.color.du_color_5C4414):getColorFromResource(submitButton, R.color.white);
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelItemAdapter = viewModel.itemAdapter;
                    viewModelItems = viewModel.items;
                }

                // Observing the list means a change to it sets 0x20, which reruns this read and
                // the setAdapter call below.
                updateRegistration(5, viewModelItems);
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelTitleBarModel = viewModel.titleBarModel;
                }
                updateRegistration(3, viewModelTitleBarModel);
                if (viewModelTitleBarModel != null) {
                    viewModelTitleBarModelGet = viewModelTitleBarModel.get();
                }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.submitButton.setEnabled(viewModelSubmitEnabledGet_1);
            this.submitButton.setTextColor(submitButtonTextColor);
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            this.submitButton.setOnClickListener(viewModelSubmitClick);
        }

        if ((dirtyFlags & 0xc3L) != 0) {
            // The status include gets the unwrapped PageStatusModel, or null when the view model,
            // pageStatus or its value is missing.
            this.includedStatus.setPageStatusModel(viewModelPageStatusGetValue);
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Only the full-rebind bit reaches this step. The linear layout manager is therefore
            // set on the first pass and after each invalidateAll, always before the adapter below
            // is attached.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.orderList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            // With a null view model this passes a null item binding, list and adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.orderList, viewModelItemBinding, viewModelItems, viewModelItemAdapter, null, null);
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            this.titleBarBinding.setTitleBarModel(viewModelTitleBarModelGet);
        }
        // Each include runs its own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(this.titleBarBinding);
        executeBindingsOn(this.includedStatus);
    }

}
