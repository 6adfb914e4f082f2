/*
 * Drives a refreshable order list, with an included page-status layout, from a
 * UserPickUpFragmentViewModel. Five dirty bits route the work: 0x1 for the pageStatus LiveData,
 * 0x2 for the PageStatusModel it holds, 0x4 for the order list, 0x8 for setViewModel and 0x10 for
 * invalidateAll. executeBindings splits them into a status path (mask 0x1b) and a list path (mask
 * 0x1c). The status value goes to the included PageStatusBinding; the list, item binding and
 * adapter go to the RecyclerView; the included binding is then executed in the same pass.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.UserOrderItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpFragmentViewModel;

public class PickUpRefreshBinding extends AbstractPickUpRefreshBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Binding of the included du_status_bg layout; it is invalidated, checked for pending work and
     * executed together with this binding.
     */
    @Nullable
    private final PageStatusBinding includedStatusBg;

    static {
        // 4 slots: 0 root, 1 RecyclerView by tag, 2 the include, 3 the refresh layout by id.
        // setIncludes(0, ...) means the include sits inside the view in slot 0 and its binding
        // goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"du_status_bg"}, new int[] {2}, new int[] {R.layout.du_status_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.twinklingRefreshLayout, 3);
    }

    public PickUpRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PickUpRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields: 0 for the pageStatus LiveData, 1 for its PageStatusModel, 2 for the
        // order list.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            , (TwinklingRefreshLayout) bindings[3]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        includedStatusBg = (PageStatusBinding) bindings[2];
        // Marks this binding as the include's container, so the include's rebind requests go
        // through this binding.
        setContainedBinding(includedStatusBg);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 (0x10) is the full-invalidate bit, and every mask in executeBindings contains
                // it.
                mDirtyFlags = 16;
        }
        // The include is invalidated as well, so both rebind fully in the next pass.
        includedStatusBg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, because this binding executes it.
        if (includedStatusBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((UserPickUpFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserPickUpFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in both the status mask 0x1b and the list mask 0x1c, so a new view model
            // refreshes both paths.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids follow the count of 3 given to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageStatusLiveData((android.arch.lifecycle.MutableLiveData<PageStatusModel>) object, fieldId);
            case 1 :
                return onChangeViewModelPageStatus((PageStatusModel) object, fieldId);
            case 2 :
                return onChangeViewModelItems((ObservableList<UserOrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageStatusLiveData(android.arch.lifecycle.MutableLiveData<PageStatusModel> ViewModelPageStatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageStatus(PageStatusModel ViewModelPageStatus, int fieldId) {
        // Example: a PageStatusModel change sets only 0x2; 0x2 & 0x1b is 2 but 0x2 & 0x1c is 0, so
        // only the include is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<UserOrderItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: 0x4 & 0x1b is 0 and 0x4 & 0x1c is 4, so an order list change sets
                    // only the adapter again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageStatusModel viewModelPageStatusValue = null;
        android.arch.lifecycle.MutableLiveData<PageStatusModel> viewModelPageStatusLiveData1 = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        ObservableList<UserOrderItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelOrderAdapter = null;
        UserPickUpFragmentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1b is 0x10 | 0x8 | 0x2 | 0x1: a full invalidate, a new view model, or either
            // status change.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageStatus
                        viewModelPageStatusLiveData1 = viewModel.pageStatus;
                    }
                    // Data binding 1.3.1 cannot observe a LiveData, so slot 0 stays empty.

                    if (viewModelPageStatusLiveData1 != null) {
                        // read viewModel.pageStatus.getValue()
                        viewModelPageStatusValue = viewModelPageStatusLiveData1.getValue();
                    }
                // Watching the current value lets changes inside the PageStatusModel set 0x2; a
                // null value drops the old watch.
                updateRegistration(1, viewModelPageStatusValue);
            }
            // 0x1c is 0x10 | 0x8 | 0x4: a full invalidate, a new view model, or a list change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.orderAdapter
                        viewModelOrderAdapter = viewModel.orderAdapter;
                        // read viewModel.orderItems
                        viewModelItems = viewModel.orderItems;
                    }
                    // Moves the list watch to the current orderItems, so only that list can set
                    // 0x4.
                    updateRegistration(2, viewModelItems);

            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // When the view model or pageStatus is missing, the null value is passed to the
            // include as it is.
            this.includedStatusBg.setPageStatusModel(viewModelPageStatusValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full invalidate, so the layout manager is not replaced by later
            // rebinds.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelOrderAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the include's pending bindings in this same pass, after its page status was set
        // above, so the new status shows without waiting for another frame.
        executeBindingsOn(includedStatusBg);
    }
}
