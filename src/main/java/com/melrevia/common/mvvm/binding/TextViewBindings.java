package com.melrevia.common.mvvm.binding;

import android.widget.TextView;

import com.melrevia.common.util.DeviceUtils;

public class TextViewBindings {
    public static void bindTextColor(TextView textView, int colorRes) {
        // colorRes is a color resource id that is resolved to a color value first.
        textView.setTextColor(DeviceUtils.getColor(colorRes));
    }
}
