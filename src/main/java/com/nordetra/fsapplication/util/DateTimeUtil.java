/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label such as "5分钟前" when it lies less
 * than a day in the past, and otherwise into its date part. getTime parses the string and asks
 * formatDate for a label; a null label tells it to fall back to the text before the first space.
 */
package com.nordetra.fsapplication.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理类
 */

public class DateTimeUtil {
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    private static String formatDate(Date date) {
        // A timestamp in the future gives a negative delta, which lands in the first branch and
        // shows as "1秒前" because non-positive counts are clamped to 1.
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        // From 45 minutes on, the label switches to hours, so 50 minutes gives toHours = 0, which
        // is clamped to "1小时前".
        if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        // At 24 hours or more, every branch returns null and getTime prints the date part.
        if (delta < (24L * 2L) * ONE_HOUR) {
            return null;
        }
        if (delta < 30L * ONE_DAY) {
            return null;
        }
        return null;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    public static String getTime(String time) {
        if (!StringUtil.isNoNullOrNoBlank(time)) {
            return "";
        }
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdr.parse(time);
            String strDate = formatDate(date);
            if (strDate == null) {
                // 超过一天只显示日期部分
                strDate = time.split(" ")[0];
            }
            return strDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that does not parse is logged and reported as "未知".
        return "未知";
    }
}
