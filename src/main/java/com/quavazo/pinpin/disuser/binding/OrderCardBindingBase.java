/*
 * Holds the order card's public views and the protected view model that the subclass sets and
 * reads; the constructor only stores what the subclass maps and passes the observed-slot count to
 * ViewDataBinding.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.GroupCommissionItemViewModel;

public abstract class OrderCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    /**
     * Located by id in the subclass, and nothing in OrderCardBinding writes a value to it.
     */
    @NonNull
    public final View divider;
    // variables
    protected GroupCommissionItemViewModel viewModel;

    /**
     * Parameters arrive in a fixed order, which the subclass matches by index into its mapped
     * views array.
     */
    protected OrderCardBindingBase(final android.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final ImageView coverImage, final TextView nameText, final TextView priceText
            , final TextView countText, final TextView dateText, final View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.divider = divider;
    }
}
