/*
 * Shows toasts through DeviceUtils.showToast; the resource overload resolves its text with
 * DeviceUtils.getString, then goes through the text overload.
 */
package com.quavazo.pinpin.utils;

import android.support.annotation.StringRes;

import com.melrevia.common.util.DeviceUtils;

/**
 * Short toasts; empty text shows nothing.
 */
public class ToastUtils {

    public static void show(String text) {
        DeviceUtils.showToast(text, false);
    }

    public static void show(@StringRes int resId) {
        show(DeviceUtils.getString(resId));
    }
}
