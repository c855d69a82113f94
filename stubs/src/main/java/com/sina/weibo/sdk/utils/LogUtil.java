// Stand-in for the old Sina Weibo SDK's LogUtil (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers. It writes to android.util.Log unless disabled.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static volatile boolean enabled = true;

    public static void enableLog() { enabled = true; }

    public static void disableLog() { enabled = false; }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
