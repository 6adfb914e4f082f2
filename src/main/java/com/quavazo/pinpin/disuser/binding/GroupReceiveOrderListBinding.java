/*
 * Holds the RecyclerView and TwinklingRefreshLayout of a group order list layout, plus a protected
 * view model slot that starts null. The constructor forwards the binding component, root and
 * localFieldCount to ViewDataBinding and stores both views. Unlike GroupMainBinding, it registers
 * no contained binding.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.viewmodel.GroupReceiveOrderListViewModel;

public abstract class GroupReceiveOrderListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    protected GroupReceiveOrderListViewModel viewModel;

    protected GroupReceiveOrderListBinding(android.databinding.DataBindingComponent bindingComponent,
                                           View root, int localFieldCount,
                                           RecyclerView recyclerView,
                                           TwinklingRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
