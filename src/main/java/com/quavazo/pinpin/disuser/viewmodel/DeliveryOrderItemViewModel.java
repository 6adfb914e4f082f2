/*
 * Backs one delivery order row in a GroupReceiveOrderListViewModel list. A detail click opens
 * GroupReceiveOrderDetailActivity with the order id in a Bundle. A call click hands the driver's
 * phone to the parent's driverPhone LiveData. Two text helpers format the order id and a timestamp
 * for the layout.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.DeliveryOrderModel;
import com.quavazo.pinpin.disuser.view.activity.GroupReceiveOrderDetailActivity;
import com.quavazo.pinpin.utils.DateUtils;

public class DeliveryOrderItemViewModel extends BaseItemViewModel<GroupReceiveOrderListViewModel> {


    public DeliveryOrderModel order;

    public DeliveryOrderItemViewModel(@NonNull GroupReceiveOrderListViewModel viewModel, DeliveryOrderModel order) {
        super(viewModel);
        this.order = order;
    }

    public View.OnClickListener detailClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle data = new Bundle();
            // The key "orderId" must match the key the opened activity reads from its extras.
            data.putString("orderId", order.getOrderId());
            viewModel.startActivity(GroupReceiveOrderDetailActivity.class, data);
        }
    };

    /**
     * Does not dial. It writes the driver's phone into the parent's driverPhone LiveData and leaves
     * the action to its observers.
     */
    public View.OnClickListener callClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.driverPhone.setValue(order.getDriverTelPhone());
        }
    };

    public String getOrderNumText() {
        return String.format(viewModel.getContext().getString(R.string.du_order_num), order.getOrderId());
    }

    public String formatTime(long time) {
        // Uses DateUtils' default pattern, whereas other rows in this package pass an explicit
        // yyyy-MM-dd format.
        return DateUtils.format(time);
    }

}
