/*
 * Holds the count row's public views and the view model field that the subclass fills in and
 * reads; the constructor only stores the views and passes the observed-slot count to
 * ViewDataBinding.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.CommodityItemViewModel;

public abstract class CommodityCountBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText countEdit;
    @NonNull
    public final TextView nameText;
    // variables
    protected CommodityItemViewModel viewModel;

    /**
     * localFieldCount sizes the observation slots, and the subclass passes 1 for its commodity
     * model.
     */
    protected CommodityCountBindingBase(final android.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final EditText countEdit, final TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countEdit = countEdit;
        this.nameText = nameText;
    }
}
