/*
 * Reads and writes strings and booleans in the private shared preferences file APP_FLAG of the
 * application in AppConfig. When that application is unset, writes are dropped and most reads
 * return the caller's default.
 */
package com.melrevia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrevia.common.config.AppConfig;

public class PreferenceUtils {

    /**
     * Returns null before AppConfig.application is set; every caller checks for it.
     */
    private static SharedPreferences getPreferences() {
        if (AppConfig.application != null) {
            return AppConfig.application.getSharedPreferences("APP_FLAG", Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    /**
     * 设置字符串
     */
    public static void putString(String key, String value) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // commit writes to disk synchronously on the calling thread; its success flag is
            // ignored.
            editor.commit();
        }
    }

    /**
     * 获取字符串
     */
    public static String getStringOrDefault(String key, String defValue) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            return sp.getString(key, defValue);
        }
        return defValue;
    }

    public static String getString(String key) {
        // Gives an empty string for a missing key but null when no application is set.
        return getPreferences() != null ? getPreferences().getString(key, "") : null;
    }

    /**
     * 设置boolean类型
     */
    public static void putBoolean(String key, boolean value) {
        if (getPreferences() != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * 获取boolean类型
     */
    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            return sp.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }
}
