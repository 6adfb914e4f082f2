// Stand-in for the dialog library (driver.pinpin.zhouji.com.dialoglib).
package driver.pinpin.zhouji.com.dialoglib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Builds and shows a platform AlertDialog from one static call.
 */
public class ConfirmDialog {

    /** A cancel/confirm dialog; the message is left out when empty, confirm calls onConfirm. */
    public static void show(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onConfirm);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.show();
    }
}
