/*
 * Static wrappers over android.util.Log at info, debug and error level; the private constructor
 * keeps the class from being instantiated.
 */
package com.telvalix.common.utils;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
