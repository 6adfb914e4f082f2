// Stand-in for the dialog library (driver.pinpin.zhouji.com.dialoglib).
package driver.pinpin.zhouji.com.dialoglib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Wraps the platform Toast in one static call.
 */
public class ToastView {

    /** A plain Toast with the text; type (the library's icon choice) is not shown. */
    public static void show(Context context, String text, int duration, int type) {
        Toast.makeText(context, text, duration).show();
    }
}
