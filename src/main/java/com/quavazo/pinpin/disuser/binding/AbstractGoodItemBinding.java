/*
 * Declares the views of a goods row (cover image and three text lines) and a slot for its
 * GroupGoodItemViewModel. A concrete subclass locates the views, passes them to the constructor
 * and writes values into them from the view model.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.GroupGoodItemViewModel;

public abstract class AbstractGoodItemBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setViewModel can write it and its executeBindings can read
     * it on each rebind.
     */
    protected GroupGoodItemViewModel viewModel;
    @NonNull
    public final ImageView ivGoodCover;
    @NonNull
    public final TextView tvFirstLine;
    @NonNull
    public final TextView tvGoodName;
    @NonNull
    public final TextView tvSecondLine;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and says how many observables the subclass
     * may register.
     */
    protected AbstractGoodItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivGoodCover
        , TextView tvFirstLine
        , TextView tvGoodName
        , TextView tvSecondLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivGoodCover = ivGoodCover;
        this.tvFirstLine = tvFirstLine;
        this.tvGoodName = tvGoodName;
        this.tvSecondLine = tvSecondLine;
    }
}
