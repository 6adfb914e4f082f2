/*
 * Formats dates with SimpleDateFormat. The long overload wraps the time in a Date, and the
 * one-argument overload adds a fixed pattern in the default locale.
 */
package com.quavazo.pinpin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times are milliseconds since the epoch.
 */
public class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, so a format passed in must not be used by two threads
     * at once.
     */
    public static String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String format(long time, SimpleDateFormat format) {
        return format(new Date(time), format);
    }

    public static String format(long time) {
        // Makes a new format on each call, so no instance is shared between threads. Output uses
        // the default time zone; for example, 0 gives 1970-01-01 00:00 when that zone is UTC.
        return format(time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }
}
