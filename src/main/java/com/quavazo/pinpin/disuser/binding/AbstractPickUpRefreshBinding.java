/*
 * Declares the RecyclerView and refresh layout of a refreshable order list and a slot for its
 * UserPickUpFragmentViewModel, which PickUpRefreshBinding binds.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpFragmentViewModel;

public abstract class AbstractPickUpRefreshBinding extends ViewDataBinding {

    protected UserPickUpFragmentViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * A subclass passes the mapped views here in the declared order: list first, then the refresh
     * layout.
     */
    protected AbstractPickUpRefreshBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TwinklingRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
