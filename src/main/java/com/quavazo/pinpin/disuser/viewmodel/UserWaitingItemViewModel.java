/*
 * One row of the list of users waiting to pick up goods, under a UserWaitingPickUpViewModel. A
 * detail click copies name, Avart, phone and user id from the UserWaitingModel into a new
 * UserModel and opens UserPickUpActivity with it. A select click publishes the waiting model to
 * the parent's selectedUser.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.model.UserWaitingModel;
import com.quavazo.pinpin.disuser.view.activity.UserPickUpActivity;

public class UserWaitingItemViewModel extends BaseItemViewModel<UserWaitingPickUpViewModel> {

    public UserWaitingModel waitingModel;

    public UserWaitingItemViewModel(@NonNull UserWaitingPickUpViewModel viewModel, UserWaitingModel waitingModel) {
        super(viewModel);
        this.waitingModel = waitingModel;
    }


    public String getOrderNumText() {
        // The order count is passed as the format argument of du_order_num_trip through getString.
        return viewModel.getContext().getString(R.string.du_order_num_trip, waitingModel.getOrderNum());
    }


    public View.OnClickListener onDetailClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle data = new Bundle();
            // The new UserModel gets only these four fields, and the rest stay at their defaults.
            // It travels as a Serializable under "userInfo", which the opened activity must read
            // with the same key.
            UserModel user = new UserModel();
            user.setName(waitingModel.getName());
            user.setAvart(waitingModel.getAvart());
            user.setPhone(waitingModel.getPhone());
            user.setUserId(waitingModel.getUserId());
            data.putSerializable("userInfo", user);
            viewModel.startActivity(UserPickUpActivity.class, data);
        }
    };

    public View.OnClickListener onSelectClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.selectedUser.setValue(waitingModel);
        }
    };

}
