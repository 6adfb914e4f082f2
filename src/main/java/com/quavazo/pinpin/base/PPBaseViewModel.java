/*
 * Builds a TitleBarViewModel once in the constructor from four overridable getters, wires its
 * return button to finish(), hides the right button and divider, and publishes it through
 * titleBarModel.
 */
package com.quavazo.pinpin.base;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.DataBindBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Base of the view models of screens with the common title bar. The bar is built in the
 * constructor from the getters below, so overrides must return constants.
 */
public class PPBaseViewModel extends DataBindBaseViewModel {
    public final ObservableField<TitleBarViewModel> titleBarModel = new ObservableField<>();

    public PPBaseViewModel(@NonNull Application application) {
        super(application);
        TitleBarViewModel titleBar = new TitleBarViewModel();
        // Resource 0 is skipped because getString throws for an id that does not exist.
        titleBar.setTitle(getTitleRes() == 0 ? "" : application.getString(getTitleRes()));
        titleBar.setTitleColor(getTitleColorRes());
        titleBar.setBackgroudColor(getTopBarColorRes());
        titleBar.setReturnResId(getBackIconRes());
        // finish() posts a UiEvent with a null target, which the bound screen turns into finishing
        // itself; a fragment finishes its host activity.
        titleBar.setOnReturnClickListener(v -> finish());
        titleBar.setRightButtonVisibility(View.GONE);
        titleBar.setDividerVisible(false);
        titleBarModel.set(titleBar);
    }

    /**
     * String resource of the title; 0 leaves the title empty.
     */
    public int getTitleRes() {
        return 0;
    }

    public int getTitleColorRes() {
        return R.color.white;
    }

    public int getTopBarColorRes() {
        return R.color.du_topbar_bg;
    }

    public int getBackIconRes() {
        return R.mipmap.common_btn_back;
    }
}
