// Stand-in for the dialog library (driver.pinpin.zhouji.com.dialoglib).
package driver.pinpin.zhouji.com.dialoglib.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Forwards showConfirm to ConfirmDialog.show unchanged.
 */
public class DialogHelper {

    public static void showConfirm(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        ConfirmDialog.show(context, title, message, onConfirm);
    }
}
