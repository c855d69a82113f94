// Stand-in for JPush's JPushInterface (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers. It accepts initialisation and keeps the stopped/resumed state and the opened
// notification reports; nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JPushInterface {
    private static volatile boolean debugMode;
    private static volatile boolean initialized;
    private static volatile boolean stopped;
    private static final List<String> openedReports = new ArrayList<>();

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** No device registers with JPush here, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        synchronized (openedReports) {
            openedReports.add(msgId + "/" + romType);
        }
    }

    /** The opened-notification reports accepted so far, as "msgId/romType". */
    public static List<String> getOpenedReports() {
        synchronized (openedReports) {
            return Collections.unmodifiableList(new ArrayList<>(openedReports));
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
