/*
 * Hides the soft keyboard. The Activity overload finds a view to use and passes it to the View
 * overload, which asks the InputMethodManager to hide the keyboard for that view's window.
 */
package com.quavazo.pinpin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtils {

    public static void hideKeyboard(View view) {
        // Uses the view's window token, so the view should be attached; a detached view has a null
        // token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, because getCurrentFocus then
        // returns null and hideKeyboard(View) would throw on view.getContext().
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
