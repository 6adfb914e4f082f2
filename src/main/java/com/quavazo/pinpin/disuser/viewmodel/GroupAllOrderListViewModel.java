/*
 * Supplies the group order list screen's top bar: the du_title_group_all_order title in colour
 * 333333 on a white bar, with the black back icon. It holds no state.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;

public class GroupAllOrderListViewModel extends PPBaseViewModel {

    public GroupAllOrderListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getTitleRes() {
        return R.string.du_title_group_all_order;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.du_color_333333;
    }

    @Override
    public int getTopBarColorRes() {
        return R.color.white;
    }

    @Override
    public int getBackIconRes() {
        return R.mipmap.common_btn_back_black;
    }
}
