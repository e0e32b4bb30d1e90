package com.velrara.notebook.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Formats a time in milliseconds, given as text. A null format means "yyyy-MM-dd HH:mm".
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        if (format == null) {
            format = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(timeStamp)));
    }
}
