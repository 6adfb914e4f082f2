/*
 * Base for a list item binding that keeps an avatar image and a description text, both handed in
 * by a subclass at construction, plus a view model field that the subclass fills.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.GroupUserRecordItemViewModel;

/**
 * Avatar image and description text, both fixed at construction and marked non-null. The view
 * model field is typed as a user record item and is set by the subclass.
 */
public abstract class GroupUserRecordItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView descText;
    protected GroupUserRecordItemViewModel viewModel;

    protected GroupUserRecordItemBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, TextView descText) {
        // _localFieldCount fixes how many observable slots the subclass may pass to
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.descText = descText;
    }

}
