/*
 * Binds a group order list screen to a GroupReceiveOrderListViewModel: a title bar include, a page
 * status include, and a RecyclerView of delivery order items beside a TwinklingRefreshLayout. It
 * uses the same dirty-bit flow as the detail binding, with four observable slots instead of six.
 * onFieldChange and setViewModel set bits, and executeBindings clears them under the lock, reads
 * only what the set bits require and applies it. Here the title bar include is a private field,
 * and this class registers both includes itself.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.model.TitleBarViewModel;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.DeliveryOrderItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupReceiveOrderListViewModel;

// 团购订单
public class GroupReceiveOrderListBindingImpl extends GroupReceiveOrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout listLayout;
    @NonNull
    private final RelativeLayout statusLayout;
    @Nullable
    private final TitleBarIncludeBinding titleBar;
    @Nullable
    private final PageStatusBinding includedStatus;
    /**
     * Bits are 0x1 status LiveData, 0x2 PageStatusModel, 0x4 titleBarModel, 0x8 items, 0x10 view
     * model and 0x20 full rebind. It starts all set, and the constructor's invalidateAll() replaces that with
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // Two include owners: index 0 (listLayout) holds the title bar at index 3, and index 1
        // (statusLayout) holds the status view at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{3}, new int[]{R.layout.common_title_bar_include});
        sIncludes.setIncludes(1, new String[]{"du_status_bg"}, new int[]{4}, new int[]{R.layout.du_status_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.twinklingRefreshLayout, 5);
    }

    public GroupReceiveOrderListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GroupReceiveOrderListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches cases 0 to 3 of onFieldChange. bindings[2] is the RecyclerView and
        // bindings[5] is the refresh layout placed there by sViewsWithIds.
        super(bindingComponent, root, 4, (RecyclerView) bindings[2],  (TwinklingRefreshLayout) bindings[5]);
        this.titleBar = (TitleBarIncludeBinding) bindings[3];
        // titleBar and includedStatus must both be assigned before the invalidateAll() at the end,
        // which calls invalidateAll() on each.
        setContainedBinding(titleBar);
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.includedStatus = (PageStatusBinding) bindings[4];
        setContainedBinding(includedStatus);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x20 drops nothing, since 0x20 is part of every mask
            // executeBindings checks (0x3f, 0x33, 0x38, 0x34 and 0x20).
            mDirtyFlags = 0x20L;
        }
        this.titleBar.invalidateAll();
        this.includedStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) return true;
        }
        // Pending work in either include counts even when this binding's own bits are 0.
        if(this.titleBar.hasPendingBindings()) return true;
        if(this.includedStatus.hasPendingBindings()) return true;
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted and other ids return false; a value of the wrong type fails the
        // cast.
        if(23 == variableId) {
            setViewModel((GroupReceiveOrderListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupReceiveOrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask except the 0x20-only layout manager step. A new view model, or
            // null, therefore rebinds title, status and list without replacing the layout manager.
            mDirtyFlags |= 0x10L;
        }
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
                return onChangeTitleBarModel((android.databinding.ObservableField<TitleBarViewModel>) object, fieldId);
            case 3:
                return onChangeListItems((android.databinding.ObservableList<DeliveryOrderItemViewModel>) object, fieldId);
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
    private boolean onChangeTitleBarModel(android.databinding.ObservableField<TitleBarViewModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: a change here sets 0x8, which passes 0x3f and 0x38 but not 0x33, 0x34 or 0x20.
     * The next pass then rereads the list fields and calls setAdapter and nothing else.
     */
    private boolean onChangeListItems(android.databinding.ObservableList<DeliveryOrderItemViewModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PageStatusModel viewModelPageStatusGetValue = null;
        android.databinding.ObservableList<DeliveryOrderItemViewModel> viewModelItems = null;
        android.arch.lifecycle.MutableLiveData<PageStatusModel> viewModelPageStatus = null;
        GroupReceiveOrderListViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<DeliveryOrderItemViewModel> viewModelItemAdapter = null;
        android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;
        TitleBarViewModel viewModelTitleBarModelGet = null;

        // The bits are copied and zeroed together under the lock, so anything that changes
        // mid-pass sets new bits and is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // 0x3f covers all six defined bits, so this block runs whenever any bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModel != null) {
                    viewModelPageStatus = viewModel.pageStatus;
                }

                // Data binding 1.3.1 cannot observe a LiveData, so slot 0 stays empty.
                if (viewModelPageStatus != null) {
                    viewModelPageStatusGetValue = viewModelPageStatus.getValue();
                }
                // A null here, whether from the view model, the LiveData or its value, leaves slot
                // 1 observing nothing and hands null to the status include.
                updateRegistration(1, viewModelPageStatusGetValue);
            }


            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelItemAdapter = viewModel.itemAdapter;
                    viewModelItems = viewModel.items;
                }

                // Registers the list in slot 3 so its notifications reach onChangeListItems.
                updateRegistration(3, viewModelItems);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelTitleBarModel = viewModel.titleBarModel;
                }
                // Slot 2 follows the ObservableField itself. Setting a new TitleBarViewModel into
                // it sets 0x4, and the title bar gets the new value on the next pass.
                updateRegistration(2, viewModelTitleBarModel);
                if (viewModelTitleBarModel != null) {
                    viewModelTitleBarModelGet = viewModelTitleBarModel.get();
                }
            }

        }

        if ((dirtyFlags & 0x34L) != 0) {
            this.titleBar.setTitleBarModel(viewModelTitleBarModelGet);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.includedStatus.setPageStatusModel(viewModelPageStatusGetValue);
        }
        // Set only under the full-rebind bit and before setAdapter below, so on the first pass the
        // RecyclerView has its linear layout manager before the adapter is attached.
        if ((dirtyFlags & 0x20L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }

        if ((dirtyFlags & 0x38L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelItemAdapter, null, null);
        }

        // Both includes execute their own pending bindings on every pass, including passes where
        // only this binding's list changed.
        executeBindingsOn(titleBar);
        executeBindingsOn(includedStatus);
    }
}
