/*
 * Declares the RecyclerView and refresh layout of an order list page and a slot for its
 * UserPickUpFragmentViewModel, for PickUpListBinding to fill.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpFragmentViewModel;

public abstract class AbstractPickUpListBinding extends ViewDataBinding {

    protected UserPickUpFragmentViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * The refresh layout and list are stored as passed; a subclass decides which mapped slot each
     * comes from.
     */
    protected AbstractPickUpListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TwinklingRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
