package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderDetailViewModel;

/**
 * Views of the order detail layout: a list, an included title bar, five text cells and two
 * dividers. All are fixed at construction and marked non-null.
 */
public abstract class GroupAllOrderDetailBinding extends ViewDataBinding {

    @NonNull

    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBarIncludeBinding titleBar;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textFifth;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    /**
     * The view model is only a field here. Subclasses assign it.
     */
    protected GroupAllOrderDetailViewModel viewModel;

    protected GroupAllOrderDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TitleBarIncludeBinding titleBar, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.setContainedBinding(this.titleBar);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

}
