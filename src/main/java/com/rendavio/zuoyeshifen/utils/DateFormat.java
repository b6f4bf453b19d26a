/*
 * Converts between Date objects and text in the year-month-day hour:minute:second pattern, and
 * formats a time-of-day variant. A null argument returns null. Text that does not fit the pattern
 * also returns null instead of throwing.
 */
package com.rendavio.zuoyeshifen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串的转换，格式 yyyy-MM-dd HH:mm:ss
 */
public class DateFormat {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME = "HH:mm:ss";

    /**
     * 当前时间的字符串
     */
    public static String format() {
        return DateToString(getDate());
    }

    /**
     * 当前时间
     */
    public static Date getDate() {
        return new Date();
    }

    public static String DateToString(Date date) {
        if (date == null) return null;
        // Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static Date StringToDate(String str) {
        if (str == null) return null;
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 一天中的时间 HH:mm:ss
     */
    public static String DateToTime(Date date) {
        if (date == null) return null;
        return new SimpleDateFormat(TIME, Locale.CHINA).format(date);
    }
}
