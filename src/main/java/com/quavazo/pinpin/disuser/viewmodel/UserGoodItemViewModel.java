package com.quavazo.pinpin.disuser.viewmodel;

import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.UserGoodModel;

public class UserGoodItemViewModel extends BaseItemViewModel<UserPickUpFragmentViewModel> {

    public UserGoodModel good;

    public UserGoodItemViewModel(@NonNull UserPickUpFragmentViewModel viewModel, UserGoodModel good) {
        super(viewModel);
        this.good = good;
    }

    /**
     * refreshTime is set before selectedGood, so observers of selectedGood already find the new
     * time. The timestamp also tells two clicks on the same good apart.
     */
    public View.OnClickListener onSelectClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.refreshTime.setValue(System.currentTimeMillis());
            viewModel.selectedGood.setValue(good);
        }
    };

    public String getSpecText() {
        // The format string takes spec first and description second.
        return String.format(viewModel.getContext().getString(R.string.du_commodity_spec_pickup), good.getGoodSpect(), good.getGoodDesc());
    }

    /**
     * Fills du_goog_num with the good's count.
     */
    public String getNumText() {
        return String.format(viewModel.getContext().getString(R.string.du_goog_num), good.getGoodNum());
    }

}
