package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.GroupUserRecordItemViewModel;

/**
 * Status image and text, both fixed at construction and marked non-null. The view model field is
 * typed as a user record item and is set by the subclass.
 */
public abstract class StatusBgBinding extends ViewDataBinding {

    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView statusText;
    protected GroupUserRecordItemViewModel viewModel;

    protected StatusBgBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = imageView;
        this.statusText = textView;
    }

}
