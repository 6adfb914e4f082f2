/*
 * Abstract data binding for an order detail layout that holds its bound views: a RecyclerView, an
 * included title bar binding, five text views and two dividers. It also keeps a
 * GroupAllOrderDetailViewModel field that subclasses can read.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderDetailViewModel;

public abstract class GroupAllOrderDetailBinding extends ViewDataBinding {

    @NonNull

    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBarIncludeBinding titleBar;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    protected GroupAllOrderDetailViewModel viewModel;

    /**
     * Each view argument is stored as given, and the superclass records the binding component, the
     * root view and the number of observed fields.
     */
    protected GroupAllOrderDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TitleBarIncludeBinding titleBar, TextView moneyText, TextView tvOrder, TextView tvOrderId, TextView tvTime, TextView tvTitle, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        // The title bar binding is registered as contained, so its rebind requests go through this
        // binding and its pending updates run with the parent's.
        this.setContainedBinding(this.titleBar);
        this.moneyText = moneyText;
        this.tvOrder = tvOrder;
        this.tvOrderId = tvOrderId;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

}
