/*
 * Holds one process-wide user model, created lazily under the class lock. The model is loaded from
 * the JSON stored under the preference key userInfo and written back there on each non-null
 * setUserModel call.
 */
package com.quavazo.pinpin.disuser.manager;

import android.text.TextUtils;

import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.utils.JsonUtils;

/**
 * 功能：用户信息
 */
public class UserSession {

    private static UserSession instance;
    private UserModel userModel;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }


    public UserSession() {
        if (userModel == null) {
            String userInfo = PreferenceUtils.getString("userInfo");
            // A missing or empty stored string yields a fresh UserModel instead of parsing.
            if (!TextUtils.isEmpty(userInfo)) {
                userModel = JsonUtils.fromJson(userInfo, UserModel.class);
            } else {
                userModel = new UserModel();
            }
        }
    }


    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        // A null argument is ignored, leaving both the held model and the stored JSON as they
        // were.
        if (userModel == null) {
            return;
        }
        this.userModel = userModel;
        PreferenceUtils.putString("userInfo", JsonUtils.toJson(this.userModel));
    }
}
