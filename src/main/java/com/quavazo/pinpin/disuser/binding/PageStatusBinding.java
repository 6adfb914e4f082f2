/*
 * Abstract binding for a status panel made of an image and a text view. Holders can supply a
 * PageStatusModel through the abstract setter without knowing the concrete class. The concrete
 * class decides the panel's image, text, visibility and click behaviour.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.model.PageStatusModel;

public abstract class PageStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView statusText;

    protected PageStatusModel pageStatusModel;

    protected PageStatusBinding(DataBindingComponent _bindingComponent, View _root,
                                int _localFieldCount, ImageView statusImage, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = statusImage;
        this.statusText = statusText;
    }

    /**
     * The implementation also registers for the model's property changes, so the panel follows
     * later updates without another call to this setter.
     */
    public abstract void setPageStatusModel(@Nullable PageStatusModel pageStatusModel);

}
