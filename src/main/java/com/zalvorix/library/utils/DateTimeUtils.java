/*
 * Formats a Date or an epoch-millisecond value as a local date-time string in the device's default
 * time zone.
 */
package com.zalvorix.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * e.g. "2021-03-05 08:30:00"
     */
    public static String getString_YMD_HMS(Date date) {
        // A new SimpleDateFormat is made on each call, because the class is not thread-safe to
        // share.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * e.g. "2021-03-05 08:30"
     */
    public static String getString_YMD_HM(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
