/*
 * Formats one GroupAllOrderModel as a row in the commission list of a
 * GroupCommissionFragmentViewModel. It has no click handling. Each getter reads the order and the
 * parent context at call time to build the check date, a status label, the order amount and a
 * two-part styled commission text.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.widget.span.SpanBuilder;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;

public class GroupCommissionItemViewModel extends BaseItemViewModel<GroupCommissionFragmentViewModel> {

    public GroupAllOrderModel order;

    public GroupCommissionItemViewModel(@NonNull GroupCommissionFragmentViewModel viewModel, GroupAllOrderModel order) {
        super(viewModel);
        this.order = order;
    }

    public String getCheckTimeText() {
        // Shows the order's create time under the check-time label. The yyyy-MM-dd pattern drops
        // the time of day.
        return viewModel.getContext().getString(R.string.du_group_check_time,
                DateUtils.format(order.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
    }

    public String getStatusText() {
        String str = "";
        // Codes 1 to 4 map to the verify, waiting-verify, settled and invalid labels. Any other
        // code returns an empty string.
        switch (order.getOrderStatus()) {
            case 1:
                str = viewModel.getContext().getString(R.string.du_group_commission_tab_verify);
                break;
            case 2:
                str = viewModel.getContext().getString(R.string.du_group_commission_tab_waiting_verify);
                break;
            case 3:
                str = viewModel.getContext().getString(R.string.du_group_commission_tab_settled);
                break;
            case 4:
                str = viewModel.getContext().getString(R.string.du_group_commission_tab_invalid);
                break;
            default:
                break;
        }
        return str;
    }

    public String getOrderMoneyText() {
        return String.format(viewModel.getContext().getString(R.string.du_group_commission_order_money), order.getOrderMoney());
    }

    /**
     * Silences Lint's string-format check for the resource-based format call in this method.
     */
    @SuppressLint("StringFormatInvalid")
    public SpannableStringBuilder getCommissionSpan() {
        // Call order: the label text, then a 12 size span and the du_color_aaaaaa colour; then the
        // formatted amount, then the du_color_FF6557 colour and a 16 size span. The true flag
        // makes AbsoluteSizeSpan measure in dip rather than pixels.
        return SpanBuilder.of(viewModel.getContext().getString(R.string.du_group_commission))
                .addSpan(new AbsoluteSizeSpan(12, true))
                .addSpan(new ForegroundColorSpan(viewModel.getContext().getResources().getColor(R.color.du_color_aaaaaa)))
                .setText(String.format(viewModel.getContext().getString(R.string.du_money_rmb), order.getOrderCommission()))
                .addSpan(new ForegroundColorSpan(viewModel.getContext().getResources().getColor(R.color.du_color_FF6557)))
                .addSpan(new AbsoluteSizeSpan(16, true))
                .build();
    }

}
