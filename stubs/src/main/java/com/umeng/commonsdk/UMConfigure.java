// Stand-in for Umeng's UMConfigure, written from this project's callers (UmengAnalytics, UmengApp). The served
// com.umeng.umsdk:common AAR can't run on the JVM (its classes carry no stack map frames and fail
// verification), so it is left out. This keeps the app key, channel and device type given to init, and the log
// switch; MobclickAgent records events only once init has run (the user's consent).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean logEnabled;
    private static volatile boolean initialized;
    private static volatile String appKey;
    private static volatile String channel;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
        if (logEnabled) {
            Log.d("UMConfigure", "init key=" + key + " channel=" + channelName + " deviceType=" + deviceType);
        }
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }
}
