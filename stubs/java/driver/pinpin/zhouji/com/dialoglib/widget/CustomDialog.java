// Stand-in for the dialog library (driver.pinpin.zhouji.com.dialoglib).
package driver.pinpin.zhouji.com.dialoglib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** A Dialog showing a given view. create builds it at once, so its window can be set before show. */
public class CustomDialog {

    /**
     * Wraps one untitled Dialog holding the given view; create runs the listener on that view
     * before it returns.
     */
    private final Dialog dialog;

    private CustomDialog(Context context, View content) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public static CustomDialog create(Context context, View content, OnViewCreatedListener listener) {
        CustomDialog customDialog = new CustomDialog(context, content);
        listener.onViewCreated(content);
        return customDialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show(boolean cancelableOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnViewCreatedListener {

        void onViewCreated(View v);
    }
}
