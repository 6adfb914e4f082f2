/*
 * Connects a pull-to-refresh list to a UserPickUpFragmentViewModel. The view model supplies an
 * item binding, an adapter and an observable list of order item view models, and executeBindings
 * gives all three to the RecyclerView through the binding collection adapter helpers. The list is
 * registered as observable field 0, so a change event from it sets bit 0x1 and triggers a rebind;
 * setViewModel sets 0x2 and invalidateAll sets 0x4. The linear layout manager is set only on a
 * full invalidate, while the adapter is set again whenever any of the three bits is set.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.viewmodel.UserOrderItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpFragmentViewModel;

public class PickUpListBinding extends AbstractPickUpListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // With no id map, both views are located by their binding tags.
        sViewsWithIds = null;
    }

    public PickUpListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 is the refresh layout at the root, 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PickUpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, local id 0, for the order list.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TwinklingRefreshLayout) bindings[0]
        );
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-invalidate bit, and it is the only bit that also sets the layout
                // manager.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            // The view model uses bit 0x2 here because 0x1 is taken by the list's change events.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the orderItems list registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableList<UserOrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<UserOrderItemViewModel> ViewModelItems, int fieldId) {
        // Only field id 0 is handled: it sets the list bit and returns true so that a rebind is
        // requested; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Take-and-clear; a list change after this point sets 0x1 again and schedules another
            // bind.
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        ObservableList<UserOrderItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelOrderAdapter = null;
        UserPickUpFragmentViewModel viewModel = this.viewModel;

        // With a null viewModel all three locals stay null, and registering null drops the watch
        // on the previous list.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.orderAdapter
                    viewModelOrderAdapter = viewModel.orderAdapter;
                    // read viewModel.orderItems
                    viewModelItems = viewModel.orderItems;
                }
                // Registering on each bind moves the listener from an old list to the current one,
                // so only the current list can set 0x1.
                updateRegistration(0, viewModelItems);

        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after setViewModel alone the flags are 0x2, and 0x2 & 0x4 is 0, so the
            // layout manager is not set again.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an item added to the list gives flags 0x1, and 0x1 & 0x7 is nonzero, so
            // this call runs again with the same list and adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelOrderAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
