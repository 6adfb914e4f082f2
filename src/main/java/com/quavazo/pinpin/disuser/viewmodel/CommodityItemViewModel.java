/*
 * Row state for one commodity under a GroupReceiveOrderDetailViewModel. The two click listeners
 * change the quantity on the CommodityModel object itself, so anything else holding that same
 * model sees the new count.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.model.CommodityModel;

public class CommodityItemViewModel extends BaseItemViewModel<GroupReceiveOrderDetailViewModel> {

    public CommodityModel commodity;

    public CommodityItemViewModel(@NonNull GroupReceiveOrderDetailViewModel viewModel, CommodityModel commodity) {
        super(viewModel);
        this.commodity = commodity;
    }

    public View.OnClickListener minusClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int num = commodity.getNum() - 1;
            // The count never goes below zero: a minus click at 0 computes -1 and stores 0. A plus
            // click has no upper bound.
            commodity.setNum(num <= 0 ? 0 : num);
        }
    };

    public View.OnClickListener plusClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int num = commodity.getNum() + 1;
            commodity.setNum(num);
        }
    };

}
