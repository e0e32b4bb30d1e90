/*
 * Checks that DateUtils formats a timestamp string in the JVM default time zone, temporarily
 * pinned to GMT+8.
 */
package com.velrara.notebook.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class DateUtilsTest {

    @Test
    public void timeStampFormatsInLocalTime() {
        TimeZone timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            assertEquals("2023-11-15 06:13", DateUtils.timeStamp2Date("1700000000000", null));
        } finally {
            // Restoring in finally keeps a failed assertion from leaking GMT+8 into later tests.
            TimeZone.setDefault(timeZone);
        }
    }
}
