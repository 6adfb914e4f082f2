/*
 * Supplies a web view screen's top bar: title colour 333333, a white bar and the black back icon.
 * getTitleRes is not overridden, so the title comes from PPBaseViewModel.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;

public class GroupCommonWebViewViewModel extends PPBaseViewModel {

    public GroupCommonWebViewViewModel(@NonNull Application application) {
        super(application);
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
