package com.melrevia.common.mvvm.binding;

import android.widget.LinearLayout;

import com.melrevia.common.util.DeviceUtils;

public class LinearLayoutBindings {
    public static void bindBackgroundColor(LinearLayout linearLayout, int colorRes) {
        // colorRes is a color resource id that is resolved to a color value first.
        linearLayout.setBackgroundColor(DeviceUtils.getColor(colorRes));
    }
}
