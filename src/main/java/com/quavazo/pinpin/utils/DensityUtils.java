/*
 * Converts density-independent pixels to pixels by handing the value straight to
 * DeviceUtils.dpToPx.
 */
package com.quavazo.pinpin.utils;

import com.melrevia.common.util.DeviceUtils;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return DeviceUtils.dpToPx(dp);
    }
}
