package com.nordetra.fsapplication.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: today's date and its parts, formatting and parsing, and the publish/offline range
 * checks of the editing screens. Dates of the cards are "yyyy-MM-dd"; times sent with tracking
 * events are "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static int field(int field) {
        return Calendar.getInstance().get(field);
    }

    // ---- now ----

    public static Date getNowDate() {
        return new Date();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return format(new Date(), DAY);
    }

    public static String now() {
        return getToday();
    }

    public static String getCurrentTime() {
        return getToday();
    }

    /** The current moment as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTime() {
        return format(new Date(), DATE_TIME);
    }

    /**
     * The current moment as "yyyy-MM-dd HH:mm:ss". The tracking callers name it so and pass it
     * where the events take their enter/play time.
     */
    public static String currentUserId() {
        return currentTime();
    }

    public static int getYear() {
        return field(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        return field(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return field(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return field(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return field(Calendar.MINUTE);
    }

    public static int getCurrentYear() {
        return getYear();
    }

    public static int getCurrentMonth() {
        return getMonth();
    }

    public static int getCurrentDay() {
        return getDay();
    }

    public static int getCurrentHour() {
        return getHour();
    }

    public static int getCurrentMinute() {
        return getMinute();
    }

    // ---- formatting ----

    /** "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return format(date, DAY);
    }

    public static String formatEndDate(Date date) {
        return format(date, DAY);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String getDateTime(Date date, String pattern) {
        return format(date, pattern);
    }

    /** The text read with the pattern, or null when it does not fit. */
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Seconds since the epoch. */
    public static long toTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    // ---- ranges of "yyyy-MM-dd HH:mm:ss" times ----

    /** True when start comes before end, or when either is not set yet. */
    public static boolean isBefore(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        Date s = parseDate(start, DATE_TIME);
        Date e = parseDate(end, DATE_TIME);
        if (s == null || e == null) {
            return start.compareTo(end) < 0;
        }
        return s.before(e);
    }

    public static boolean isValidTimeRange(String publishTime, String offlineTime) {
        return isBefore(publishTime, offlineTime);
    }
}
