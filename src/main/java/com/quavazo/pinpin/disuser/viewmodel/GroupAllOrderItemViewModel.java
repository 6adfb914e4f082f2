/*
 * Presents one GroupAllOrderModel in the parent fragment's all-orders list. A click publishes this
 * order into the parent's order LiveData. The getters build the row's date, status,
 * people-and-money, count-and-commission and name-and-spec lines from string resources, reading
 * the parent context at call time.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.melrevia.common.util.DeviceUtils;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;

public class GroupAllOrderItemViewModel extends BaseItemViewModel<GroupAllOrderFragmentViewModel> {

    public GroupAllOrderModel order;

    public GroupAllOrderItemViewModel(@NonNull GroupAllOrderFragmentViewModel viewModel, GroupAllOrderModel order) {
        super(viewModel);
        this.order = order;
    }

    public View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The model instance held by this row is the one handed to the parent, so observers of
            // order get this same object.
            viewModel.order.setValue(order);
        }
    };

    public String getCreateTimeText() {
        return viewModel.getContext().getString(R.string.du_group_create_time,
                DateUtils.format(order.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
    }

    public String getStatusText() {
        String str = "";
        // Status codes 1, 2 and 3 map to the waiting, receiving and complete tab labels. Any other
        // code leaves str as the empty string, so the status view shows nothing.
        switch (order.getOrderStatus()) {
            case 1:
                str = viewModel.getContext().getString(R.string.du_order_tab_waiting);
                break;
            case 2:
                str = viewModel.getContext().getString(R.string.du_order_tab_receiving);
                break;
            case 3:
                str = viewModel.getContext().getString(R.string.du_order_tab_complete);
                break;
            default:
                break;
        }
        return str;
    }

    public String getPersonMoneyText() {
        return String.format(viewModel.getContext().getString(R.string.du_order_all_person_money), order.getJoinNum(), order.getOrderMoney());
    }

    public String getCommissionText() {
        return String.format(viewModel.getContext().getString(R.string.du_order_all_num_commission),
                order.getOrderGoodNum(), order.getOrderCommission());
    }

    public String getNameSpecText() {
        // Uses DeviceUtils.getString instead of the parent's context, unlike the other getters.
        // The arguments fill the format in the order name, spec, description.
        return String.format(DeviceUtils.getString(R.string.du_commodity_spec_desc), order.getOrderName(),
                order.getOrderSpect(), order.getOrderDesc());
    }

}
