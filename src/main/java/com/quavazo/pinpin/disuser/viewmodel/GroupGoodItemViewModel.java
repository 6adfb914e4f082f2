/*
 * Wraps one good from an AllOrderDetailModel's good list under a GroupAllOrderDetailViewModel. A
 * detail click opens GroupRecordActivity carrying the good's id. Three getters format the spec and
 * description, the joined-people count and the sale count from string resources.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.AllOrderDetailModel;
import com.quavazo.pinpin.disuser.view.activity.GroupRecordActivity;

public class GroupGoodItemViewModel extends BaseItemViewModel<GroupAllOrderDetailViewModel> {

    public AllOrderDetailModel.GoodListBean good;

    public GroupGoodItemViewModel(@NonNull GroupAllOrderDetailViewModel viewModel, AllOrderDetailModel.GoodListBean good) {
        super(viewModel);
        this.good = good;
    }

    public View.OnClickListener onDetailClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle data = new Bundle();
            // The key "good_id" is snake case, unlike "orderId" and "settleId" elsewhere in this
            // package. The opened activity must read exactly this spelling.
            data.putString("good_id", good.getGoodId());
            viewModel.startActivity(GroupRecordActivity.class, data);
        }
    };

    public String getSpecText() {
        return String.format(viewModel.getContext().getString(R.string.du_commodity_spec_pickup), good.getGoodSpect(), good.getGoodDesc());
    }

    public String getJoinNumText() {
        return String.format(viewModel.getContext().getString(R.string.du_group_join_person_num), good.getJoinNum());
    }

    public String getSaleNumText() {
        return String.format(viewModel.getContext().getString(R.string.du_group_sell_num), good.getSaleNum());
    }

}
