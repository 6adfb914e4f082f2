/*
 * Declares the good row's views that other code can reach by name: the cover image, name,
 * subtitle, action text and divider. It also holds the UserGoodItemViewModel the row shows;
 * UserGoodBinding passes in the views from its mapBindings slots and sets the view model.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.UserGoodItemViewModel;

public abstract class UserGoodBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final View lineView;

    protected UserGoodBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView coverImage
        , TextView nameText
        , TextView subtitleText
        , TextView actionText
        , View lineView) {
        // UserGoodBinding passes localFieldCount 1, reserving the slot it uses to observe the good
        // model.
        super(bindingComponent, root_, localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.lineView = lineView;
    }
    // variables
    protected UserGoodItemViewModel viewModel;

}
