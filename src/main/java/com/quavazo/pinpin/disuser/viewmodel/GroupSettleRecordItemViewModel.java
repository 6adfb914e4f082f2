/*
 * Row model for one GroupSettleRecordModel under a GroupSettleRecordViewModel. A detail click
 * opens GroupSettleDetailActivity with the settle id. Getters give the amount, id and date strings
 * shown in the row.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupSettleRecordModel;
import com.quavazo.pinpin.disuser.view.activity.GroupSettleDetailActivity;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;

public class GroupSettleRecordItemViewModel extends BaseItemViewModel<GroupSettleRecordViewModel> {

    public GroupSettleRecordModel settleRecord;

    public GroupSettleRecordItemViewModel(@NonNull GroupSettleRecordViewModel viewModel, GroupSettleRecordModel settleRecord) {
        super(viewModel);
        this.settleRecord = settleRecord;
    }

    public View.OnClickListener detailClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle data = new Bundle();
            // The same settle id is shown by getSettleIdText and passed here under the key
            // "settleId", which the opened activity must read with the same spelling.
            data.putString("settleId", settleRecord.getSettleId());
            viewModel.startActivity(GroupSettleDetailActivity.class, data);
        }
    };

    public String getMoneyText() {
        // Uses the same du_money_rmb format as the commission row, so both lists show amounts in
        // one style.
        return String.format(viewModel.getContext().getString(R.string.du_money_rmb), settleRecord.getSettleMoney());
    }

    @SuppressLint("StringFormatInvalid")
    public String getSettleIdText() {
        return String.format(viewModel.getContext().getString(R.string.du_settle_record_id), settleRecord.getSettleId());
    }

    public String getSettleTimeText() {
        // Returns only the yyyy-MM-dd date, with no label resource wrapped around it, unlike the
        // other getters here.
        return DateUtils.format(settleRecord.getSettleTime(), new SimpleDateFormat("yyyy-MM-dd"));
    }

}
