/*
 * Shows one UserOrderItemViewModel as a title text above a RecyclerView of its sku items. Dirty
 * bit 0x1 marks a change to the observed skuItems list, 0x2 a new view model and 0x4 a full
 * invalidation. executeBindings reads the view model's fields and registers for list changes. It
 * then passes the item binding, list and adapter to BindingRecyclerViewAdapters, which connects
 * them to the RecyclerView.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.UserGoodItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.UserOrderItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class RecyclerBindingImpl extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView titleText;
    private long dirtyFlags = -1L;

    public RecyclerBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // There are three slots, all found by tag: 0 is the container root, 1 the title text and 2
        // the recycler view.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1,
                (android.widget.LinearLayout) _bindings[0],
                (android.support.v7.widget.RecyclerView) _bindings[2]);
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) _bindings[1];
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in every mask, including the layout-manager mask 0x4, which no other bit
            // reaches.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((UserOrderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserOrderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 refreshes the title text and the adapter, but not the layout manager.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<UserGoodItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableList<UserGoodItemViewModel> viewModelItems, int fieldId) {
        // Every ObservableList change callback arrives with field id 0, so any insertion, removal
        // or move sets 0x1 and reaches the adapter call.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserOrderItemViewModel viewModel = this.viewModel;
        String viewModelOrderTimeText = null;
        ItemBinding viewModelSkuItemBinding = null;
        ObservableList viewModelSkuItems = null;
        BindingRecyclerViewAdapter viewModelSkuAdapter = null;

        // Example: a list change alone gives 0x1, so the title text (0x6) and layout manager (0x4)
        // are skipped, while the adapter call (0x7) runs with freshly read fields.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderTimeText
                        viewModelOrderTimeText = viewModel.getOrderTimeText();
                    }
                }
            // These three fields are read for any dirty bit, because the adapter call needs all of
            // them together.
            if (viewModel != null) {
                // read viewModel.skuItemBinding
                viewModelSkuItemBinding = viewModel.skuItemBinding;
                // read viewModel.skuAdapter
                viewModelSkuAdapter = viewModel.skuAdapter;
                // read viewModel.skuItems
                viewModelSkuItems = viewModel.skuItems;
            }
            // Registration follows the current list, so replacing the view model moves the
            // listener, and a null view model unregisters it.
            updateRegistration(0, viewModelSkuItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelOrderTimeText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full invalidation, so one linear layout manager is created per
            // invalidateAll rather than on every list change.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Item ids and the view-holder factory are passed as null, so only the binding, list
            // and adapter come from the view model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelSkuItemBinding, viewModelSkuItems, viewModelSkuAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
