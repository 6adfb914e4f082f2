/*
 * Declares the four text views of a stats row and a slot for its DealDetailItemViewModel, filled
 * in by a subclass that locates the views.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.DealDetailItemViewModel;

public abstract class AbstractOrderStatsBinding extends ViewDataBinding {

    protected DealDetailItemViewModel viewModel;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvPrecommission;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvValidMoney;

    /**
     * The order here is order number, precommission, time, valid money; OrderStatsBinding passes
     * its mapped slots 2, 4, 1, 3 to match it.
     */
    protected AbstractOrderStatsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvOrderNum
        , TextView tvPrecommission
        , TextView tvTime
        , TextView tvValidMoney
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvOrderNum = tvOrderNum;
        this.tvPrecommission = tvPrecommission;
        this.tvTime = tvTime;
        this.tvValidMoney = tvValidMoney;
    }
}
