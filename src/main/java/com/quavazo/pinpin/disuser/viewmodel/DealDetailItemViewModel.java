/*
 * Holds one DealDetailModel for a list row whose parent is a PanelDataViewModel. It adds no
 * behaviour beyond exposing the model to the layout binding.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.support.annotation.NonNull;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.model.DealDetailModel;

public class DealDetailItemViewModel extends BaseItemViewModel<PanelDataViewModel> {

    public DealDetailModel dealDetail;

    public DealDetailItemViewModel(@NonNull PanelDataViewModel viewModel, DealDetailModel dealDetail) {
        super(viewModel);
        this.dealDetail = dealDetail;
    }

}
