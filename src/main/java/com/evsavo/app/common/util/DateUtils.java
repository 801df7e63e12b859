package com.evsavo.app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private DateUtils() {
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDay(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM
     */
    public static String formatYearMonth(long time) {
        return format(time, "yyyy-MM");
    }

    /**
     * yyyy年MM月
     */
    public static String formatYearMonthCn(long time) {
        return format(time, "yyyy年MM月");
    }

    /**
     * 是否为有效的 yyyy-MM-dd 日期
     */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
