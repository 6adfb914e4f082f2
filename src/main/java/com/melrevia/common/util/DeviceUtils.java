/*
 * Static device and app helpers; many read the static AppConfig.application and need it set before
 * they are called. They cover strings and colors from resources, identity values such as Android
 * id, model and OS version, screen size and dp conversion, storage paths and free space, and a
 * styled toast. All three identity getters swallow failures and return an empty string instead of
 * null.
 */
package com.melrevia.common.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melrevia.common.R;
import com.melrevia.common.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceUtils {

    private static long freeSpace = 0L;
    private static int mode;

    public static String getString(int id) {
        return AppConfig.application.getString(id);
    }

    public static String getPackageName() {
        return AppConfig.application.getPackageName();
    }

    public static String getAndroidId() {
        try {
            // Reads the Settings.Secure android_id; a null result or any exception falls through
            // to the empty string below.
            String id = Settings.Secure.getString(AppConfig.application.getContentResolver(), "android_id");
            if (id != null) {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCurrentTime() {

        Date date = new Date();
        // A new formatter per call, since SimpleDateFormat is not thread-safe; gives a 24-hour
        // local time to the second in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return formatter.format(date);
    }

    public static String getStorageDir() {

        // Uses external storage only when it is mounted and its root is writable; otherwise falls
        // back to the app's files directory under the data partition.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {
            return getExternalStoragePath();
        } else {
            return getDataStoragePath();
        }
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getDataStoragePath() {
        // Concatenates the data directory path, /data/, the package name and /files, with no
        // trailing separator.
        return Environment.getDataDirectory() + "/data/" + getPackageName() + "/files";
    }

    public static int dpToPx(float dp) {
        final float scale = AppConfig.application.getResources().getDisplayMetrics().density;
        // Rounds half up for non-negative dp: 20 dp at density 2.75 gives 55.0 + 0.5 = 55.5, cast
        // to 55.
        return (int) (dp * scale + 0.5f);
    }

    public static String getDeviceModel() {
        try {
            String model = Build.MODEL;
            if (model != null) {
                return model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth() {
        return AppConfig.application.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {

        boolean fullScreenGestures = false;

        try {
            // When the global setting force_fsg_nav_bar is non-zero, returns the real display
            // height, which counts system decorations; otherwise, or on any exception, the app's
            // display metrics height.
            fullScreenGestures = Settings.Global.getInt(AppConfig.application.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
            if (fullScreenGestures) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) AppConfig.application.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getRealMetrics(metrics);
                return metrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppConfig.application.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static long getAvailableSpace(String path) {

        StatFs statFs = new StatFs(path);
        @SuppressWarnings("deprecation")
        long blockSize = statFs.getBlockSize();
        @SuppressWarnings("deprecation")
        long availableBlocks = statFs.getAvailableBlocks();
        // Both factors are long, so the product does not overflow int: 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 bytes.
        return availableBlocks * blockSize;
    }

    public static String getOsVersion() {
        try {
            String version = Build.VERSION.RELEASE;
            if (version != null) {
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void showToast(String text, boolean longDuration) {
        Application context = AppConfig.application;
        // Null or empty text, or an unset application, returns without showing anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text != null && context != null) {
            Toast toast = Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            View messageView = toast.getView();
            // Adds 20dp of horizontal padding and replaces the background; the text turns white
            // only if the standard message view is found. From target SDK 30 on (and under
            // Robolectric) a text toast has no view, and the system draws it plainly.
            if (messageView != null) {
                messageView.setPadding(dpToPx(20),messageView.getPaddingTop(),dpToPx(20),messageView.getPaddingBottom());
                messageView.setBackgroundResource(R.drawable.cs_shape_toast_bg);
                TextView message = messageView.findViewById(android.R.id.message);
                if (message != null) {
                    message.setTextColor(Color.WHITE);
                }
            }
            toast.show();
        }
    }

    /**
     * 获取color
     */
    public static int getColor(int id) {
        // Uses the theme-less Resources.getColor(int); an unknown id throws
        // Resources.NotFoundException.
        return AppConfig.application.getResources().getColor(id);

    }
}
