// Stand-in for QuickTracking's QtConfigure (the SDK is not served; only three of its util classes are in
// the tree), written from this project's callers (`com.quick.qt.commonsdk.b` in QuickTracker): it keeps the
// collection domains, the app key and channel, the log switch and a per-install device id; the
// app.openid trackers read its named switches and its lifecycle-stamp switch. The events
// themselves go out through QtTrackAgent.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quick.qt.commonsdk.util.LogUtils;

import java.util.UUID;

public final class QtConfigure {
    private static final String DEFAULT_STORE = "quick_tracking";
    static volatile String storeName = DEFAULT_STORE;
    private static volatile String primaryDomain;
    private static volatile String standbyDomain;
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile Context context;
    private static volatile boolean initialized;
    /**
     * When on, the time of each app start and app end event is also handed to the SDK's stamp store
     * (app.store.StampStore). Off unless the app switches it on.
     */
    public static volatile boolean recordLifecycleStamps;

    private QtConfigure() {
    }

    /** Keeps this SDK's stored values apart from another SDK of the same family in the same app. */
    public static void resetStorePath() {
        storeName = DEFAULT_STORE + "_qt";
    }

    /** The standby domain falls back to the primary one when it is empty. */
    public static void setCustomDomain(String primary, String standby) {
        if (TextUtils.isEmpty(primary)) {
            LogUtils.errorWithTag("QtConfigure", "The domain cannot be empty", null);
            return;
        }
        primaryDomain = primary;
        standbyDomain = TextUtils.isEmpty(standby) ? primary : standby;
    }

    public static void setLogEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    /** Records the key and channel; nothing is collected before init (the user's consent). */
    public static void preInit(Context ctx, String key, String channelName) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key;
        channel = channelName;
    }

    public static void init(Context ctx, String key, String channelName, int deviceType, String pushSecret) {
        preInit(ctx, key, channelName);
        initialized = true;
        LogUtils.debugWithTag("QtConfigure", "init key=" + key + " channel=" + channelName
                + " deviceType=" + deviceType, null);
    }

    /** A random id made on first use and kept in this SDK's preferences. */
    public static String getUMIDString(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** A named switch kept in the SDK's stored cloud settings (CloudConfig): on when its value is "true". */
    public static boolean isSwitchOn(String name) {
        Context ctx = context;
        return ctx != null && Boolean.parseBoolean(CloudConfig.get(ctx).getString(name, "false"));
    }

    public static boolean isInitialized() { return initialized; }
    public static Context getContext() { return context; }
    public static String getAppKey() { return appKey; }
    public static String getChannel() { return channel; }
    public static String getPrimaryDomain() { return primaryDomain; }
    public static String getStandbyDomain() { return standbyDomain; }
}
