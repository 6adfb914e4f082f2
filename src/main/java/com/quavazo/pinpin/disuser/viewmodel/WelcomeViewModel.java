/*
 * Welcome-screen helpers. saveConfig stores a ConfigModel as JSON under the preference key
 * "config" and skips null. fillTestUser builds a fixed test user and installs it as the
 * UserSession user.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.melrevia.common.mvvm.base.DataBindBaseViewModel;
import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.utils.JsonUtils;

public class WelcomeViewModel extends DataBindBaseViewModel {

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }


    public void saveConfig(ConfigModel config) {
        if (config != null) {
            // A null config leaves any value stored earlier under "config" in place rather than
            // clearing it.
            PreferenceUtils.putString("config", JsonUtils.toJson(config));
        }
    }

    /**
     * 写入调试用的虚构用户
     */
    public void fillTestUser() {
        // Fixed test user. It replaces whatever user model UserSession held before.
        UserModel user = new UserModel();
        user.setToken("33223232");
        user.setAvart("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3061616864,2115715489&fm=26&gp=0.jpg");
        user.setOnline(true);
        user.setPhone("13800000000");
        user.setUserId("12823823838343");
        user.setName("测试用户");
        user.setAddress("示例市示例区示例路1号楼");
        UserSession.getInstance().setUserModel(user);
    }

}
