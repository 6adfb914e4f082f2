/*
 * Colours an Activity's status bar from a colour resource. Both setStatusBar overloads pass
 * through to setStatusBarColor, which checks the API level and then sets the window flags, the
 * colour and, for a light bar, the icon flag.
 */
package com.quavazo.pinpin.disuser.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavazo.pinpin.disuser.R;

public class StatusBarUtil {

    /**
     * Colours the status bar like the top bar, with the default light icons.
     */
    public static void setStatusBar(Activity activity) {
        setStatusBarColor(activity, false, R.color.du_topbar_bg);
    }

    /**
     * Same as setStatusBarColor; it lets callers keep one method name for the default and custom
     * forms.
     */
    public static void setStatusBar(Activity activity, boolean lightBar, @ColorRes int colorRes) {
        setStatusBarColor(activity, lightBar, colorRes);
    }

    /**
     * lightBar asks for dark icons on a light bar. Those need API 23, so below it a light bar is
     * left uncoloured rather than hide the white icons; below API 21 nothing changes.
     */
    public static void setStatusBarColor(Activity activity, boolean lightBar, @ColorRes int colorRes) {
        // The minimum API depends on lightBar. For example, on API 22 a light bar compares 22 < 23
        // and returns at once, while a dark bar compares 22 < 21 and goes on to colour the bar.
        if (Build.VERSION.SDK_INT < (lightBar ? Build.VERSION_CODES.M : Build.VERSION_CODES.LOLLIPOP)) {
            return;
        }
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds, and must not be translucent, for
        // setStatusBarColor to show the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (lightBar) {
            View decor = window.getDecorView();
            // ORs in the light flag so other system UI flags stay set. Nothing here clears the
            // flag, so a later call with lightBar false keeps the dark icons.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
