/*
 * Declares the waiting row's avatar, action, name and phone views for access by name, and holds
 * the UserWaitingItemViewModel being shown. UserWaitingBinding fills the views from its
 * mapBindings slots and keeps titleText and the root to itself.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.UserWaitingItemViewModel;

public abstract class UserWaitingBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;

    protected UserWaitingBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView avatarImage
        , TextView actionText
        , TextView nameText
        , TextView phoneText) {
        // UserWaitingBinding passes localFieldCount 0, since it observes nothing.
        super(bindingComponent, root_, localFieldCount);
        this.avatarImage = avatarImage;
        this.actionText = actionText;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }
    // variables
    protected UserWaitingItemViewModel viewModel;

}
