/*
 * Abstract binding that exposes a RecyclerView and a TwinklingRefreshLayout and keeps a
 * GroupAllOrderFragmentViewModel for its concrete subclass to bind.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderFragmentViewModel;

public abstract class GroupAllOrderFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    protected GroupAllOrderFragmentViewModel viewModel;

    /**
     * The refresh layout argument is stored as refreshLayout, and the local field count sets how
     * many observer slots the subclass may register.
     */
    protected GroupAllOrderFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TwinklingRefreshLayout twinklingRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = twinklingRefreshLayout;
    }

}
