// Stand-in for ByteDance AppLog (DataRangers), which no registry serves; written from this project's callers.
// It accepts the configuration, the user id and the events and keeps the events in memory (the last 500);
// nothing is sent anywhere. Obfuscated names the project calls: d = init, f = onEventV3(String, JSONObject),
// g = setEncryptAndCompress, h = setUserUniqueID.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class AppLog {
    private static final int MAX_EVENTS = 500;

    /** One accepted event. */
    public static final class Event {
        public final String name;
        public final JSONObject params;
        public final String userUniqueId;
        public final long time;

        Event(String name, JSONObject params, String userUniqueId) {
            this.name = name;
            this.params = params;
            this.userUniqueId = userUniqueId;
            this.time = System.currentTimeMillis();
        }
    }

    private static final LinkedList<Event> events = new LinkedList<>();
    private static volatile InitConfig config;
    private static volatile Context context;
    private static volatile String userUniqueId;
    private static volatile boolean encryptAndCompress = true;

    private AppLog() {
    }

    public static void init(Context ctx, InitConfig initConfig) {
        context = ctx == null ? null : ctx.getApplicationContext();
        config = initConfig;
        log("init aid=" + (initConfig == null ? null : initConfig.getAid()), null);
    }

    public static boolean hasStarted() {
        return config != null;
    }

    public static InitConfig getInitConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static boolean getEncryptAndCompress() {
        return encryptAndCompress;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        log("setUserUniqueID " + id, null);
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    public static void onEventV3(String event, JSONObject params) {
        if (event == null || event.isEmpty()) {
            log("onEventV3: empty event name", null);
            return;
        }
        synchronized (events) {
            events.add(new Event(event, params, userUniqueId));
            while (events.size() > MAX_EVENTS) {
                events.removeFirst();
            }
        }
        log("onEventV3 " + event + " " + params, null);
    }

    /** The events accepted so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    static void log(String msg, Throwable error) {
        InitConfig c = config;
        if (c != null && c.isLogEnable() && c.getLogger() != null) {
            c.getLogger().log(msg, error);
        }
    }
}
