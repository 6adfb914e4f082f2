package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.DeliveryOrderItemViewModel;

/**
 * Holds the summary text. The subclass assigns the view model in setViewModel.
 */
public abstract class DeliveryOrderBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView summaryText;
    // variables
    protected DeliveryOrderItemViewModel viewModel;

    protected DeliveryOrderBindingBase(final android.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final TextView summaryText
    ) {
        // localFieldCount 0 here: nothing inside the view model is observed.
        super(bindingComponent, root, localFieldCount);
        this.summaryText = summaryText;
    }
}
