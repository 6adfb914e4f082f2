/*
 * Keeps a status include and a RecyclerView, under a FrameLayout root, in step with a
 * GroupRecordFragmentViewModel. setViewModel and the observers on the status value and the items
 * list set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock and refreshes only the parts those bits cover. It re-registers the observers,
 * feeds the status to the include and the items, item binding and adapter to the RecyclerView, and
 * finishes with the include's own bindings.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupRecordFragmentViewModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupUserRecordItemViewModel;

public class GroupRecordFragmentBindingImpl extends GroupRecordFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, at index 0, holds one include tagged du_status_bg whose binding goes to
        // bindings[2] and is inflated from R.layout.du_status_bg.
        sIncludes.setIncludes(0, new String[]{"du_status_bg"}, new int[]{2}, new int[]{R.layout.du_status_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.twinklingRefreshLayout, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final PageStatusBinding statusInclude;
    // dirty flags: 0x1 page status LiveData, 0x2 page status, 0x4 items, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public GroupRecordFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into four slots: root, RecyclerView, include binding and refresh
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GroupRecordFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observer slots: 0 for the status LiveData, 1 for its value and 2 for the
        // items list, as routed in onFieldChange.
        super(bindingComponent, root, 3, (RecyclerView) bindings[1], (TwinklingRefreshLayout) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusInclude = (PageStatusBinding) bindings[2];
        this.setContainedBinding(statusInclude);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit and schedules the first
        // pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any other pending bits, which loses nothing because bit 16 is in
            // every mask that executeBindings tests.
            this.mDirtyFlags = 16L;
        }
        // Invalidating the include as well means its views are rewritten when executeBindingsOn
        // runs it.
        statusInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (statusInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        boolean variableSet = true;
        // Only variable id 23 is accepted and other ids return false. A value of the wrong type
        // for id 23 throws ClassCastException.
        if (23 == variableId) {
            this.setViewModel((GroupRecordFragmentViewModel) viewModel);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable GroupRecordFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in both the 27 and the 28 masks, so a new view model refreshes both the
            // status and the adapter.
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to field id 0, the catch-all change signal. It sets its slot's
        // bit and returns true so that a rebind is requested.
        switch (localFieldId) {
            case 0:
                return this.onChangePageStatusLiveData((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return this.onChangePageStatus((PageStatusModel) object, fieldId);
            case 2:
                return this.onChangeRecordItems((android.databinding.ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onChangePageStatusLiveData(android.arch.lifecycle.MutableLiveData<PageStatusModel> pageStatusLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePageStatus(PageStatusModel pageStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRecordItems(android.databinding.ObservableList<GroupUserRecordItemViewModel> items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        GroupRecordFragmentViewModel viewModel = this.viewModel;
        PageStatusModel pageStatusGetValue = null;
        android.databinding.ObservableList recordItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding recordItemItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter recordItemItemAdapter = null;
        android.arch.lifecycle.MutableLiveData<PageStatusModel> pageStatusLiveData = null;
        if ((dirtyFlags & 31L) != 0) {


            // 27 is 1 + 2 + 8 + 16, which covers the status LiveData, its value, the view model
            // and a full rebind.
            if ((dirtyFlags & 27L) != 0) {

                if (viewModel != null) {
                    pageStatusLiveData = viewModel.pageStatus;
                }
                // Data binding 1.3.1 cannot observe a LiveData, so slot 0 stays empty and only the
                // current value is registered, at slot 1.


                if (pageStatusLiveData != null) {
                    pageStatusGetValue = pageStatusLiveData.getValue();
                }
                // Moves the slot 1 observer onto the current value, or clears it when that value
                // is null.
                this.updateRegistration(1, pageStatusGetValue);
            }
            // 28 is 4 + 8 + 16. When a list change sets only bit 4, 4 & 27 is 0 and 4 & 28 is 4,
            // so only the adapter is rebound.
            if ((dirtyFlags & 28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    recordItemItemBinding = viewModel.itemBinding;
                    // read viewModel.itemAdapter
                    recordItemItemAdapter = viewModel.itemAdapter;
                    // read viewModel.items
                    recordItems = viewModel.items;
                }
                // Once the observer moves, mutations of a replaced items list stop marking this
                // binding dirty.
                this.updateRegistration(2, recordItems);

            }
        }
        if ((dirtyFlags & 27L) != 0) {
            this.statusInclude.setPageStatusModel(pageStatusGetValue);
        }
        // Runs only when bit 16 is set, which happens on the first pass and after invalidateAll().
        if ((dirtyFlags & 16L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 28L) != 0) {
            // The item binding, the list and the adapter come from the same view model read, or
            // are all null when there is no view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, recordItemItemBinding, recordItems, recordItemItemAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs last so the include binds the status value set just above.
        this.executeBindingsOn(statusInclude);
    }

}
