/*
 * Holds the settle record row's views that are exposed by name and the view model the row is bound
 * to. SettleRecordBinding supplies the views from its mapBindings slots and assigns the view model
 * in setViewModel.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordItemViewModel;

public abstract class SettleRecordBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View lineView;

    protected SettleRecordBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView titleText
        , TextView moneyText
        , TextView numText
        , TextView timeText
        , View lineView) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve;
        // SettleRecordBinding passes 0.
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.moneyText = moneyText;
        this.numText = numText;
        this.timeText = timeText;
        this.lineView = lineView;
    }
    // variables
    protected GroupSettleRecordItemViewModel viewModel;

}
