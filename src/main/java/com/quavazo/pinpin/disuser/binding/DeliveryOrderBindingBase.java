/*
 * Gives the delivery order row binding its public call-driver text view and the protected view
 * model slot; the constructor stores the view and hands the observed-slot count to
 * ViewDataBinding.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.DeliveryOrderItemViewModel;

/**
 * Holds the call-driver text. The subclass assigns the view model in setViewModel.
 */
public abstract class DeliveryOrderBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView callDriverText;
    // variables
    protected DeliveryOrderItemViewModel viewModel;

    /**
     * The subclass passes 0 slots, since it observes nothing.
     */
    protected DeliveryOrderBindingBase(final android.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final TextView callDriverText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callDriverText = callDriverText;
    }
}
