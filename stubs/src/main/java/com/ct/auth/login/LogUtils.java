// Stand-in for the carrier one-tap sign-in SDK's log switch (the SDK is not served), written from
// OneKeyLoginManager: logs to logcat while enabled.
package com.ct.auth.login;

import android.util.Log;

public final class LogUtils {
    private static volatile boolean enabled;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
