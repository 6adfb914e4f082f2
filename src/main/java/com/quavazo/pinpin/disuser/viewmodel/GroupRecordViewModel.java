/*
 * Supplies only this screen's top-bar look: a title string, a dark title colour, a white bar and a
 * black back icon, where the other screens here use the shared top-bar colour and the default back
 * icon.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;

public class GroupRecordViewModel extends PPBaseViewModel {

    public GroupRecordViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getTitleRes() {
        return R.string.du_title_group_all_order_detail;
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
