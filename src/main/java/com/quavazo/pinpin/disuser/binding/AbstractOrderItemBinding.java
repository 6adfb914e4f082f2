/*
 * Declares the six views of an order row (avatar, title, subtitle, amount, time and a divider) and
 * a slot for its GroupAllOrderItemViewModel. A subclass locates these views in the layout, passes
 * them up through the constructor and binds them from the view model.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderItemViewModel;

public abstract class AbstractOrderItemBinding extends ViewDataBinding {

    /**
     * Only declared here; being protected, it is assigned and read by a subclass.
     */
    protected GroupAllOrderItemViewModel viewModel;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View viewDivider;

    /**
     * The view arguments are stored in the order given, so a subclass must pass each view in the
     * matching position.
     */
    protected AbstractOrderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAvatar
        , TextView tvTitle
        , TextView tvSubtitle
        , TextView tvAmount
        , TextView tvTime
        , View viewDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvAmount = tvAmount;
        this.tvTime = tvTime;
        this.viewDivider = viewDivider;
    }
}
