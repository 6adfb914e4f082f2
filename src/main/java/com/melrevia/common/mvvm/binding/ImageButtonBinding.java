/*
 * Sets an image button's drawable from a resource id, with no checks.
 */
package com.melrevia.common.mvvm.binding;

import android.widget.ImageButton;

public class ImageButtonBinding {
    public static void bindImageResource(ImageButton imageButton, int resId) {
        imageButton.setImageResource(resId);
    }
}
