// Stand-in for QuickTracking's QtTrackAgent (the SDK is not served), written from this project's callers
// (QuickTracker): it keeps the signed-in account and the page properties, and posts each event as JSON to
// the domain given to QtConfigure.setCustomDomain, then to the standby domain. With no server there the
// post fails and is only logged. Nothing is sent before QtConfigure.init.
package com.quick.qt.analytics;

import android.content.Context;

import com.quick.qt.commonsdk.QtConfigure;
import com.quick.qt.commonsdk.util.LogUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class QtTrackAgent {
    public enum PageMode { AUTO, MANUAL }

    private static final String TAG = "QtTrackAgent";
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static final Map<String, Map<String, Object>> pageProperties = new HashMap<>();
    private static volatile PageMode pageMode = PageMode.AUTO;
    private static volatile String userId;
    private static volatile String currentPage;
    private static volatile long pageStart;

    private QtTrackAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) { pageMode = mode; }
    public static PageMode getPageCollectionMode() { return pageMode; }

    public static void onProfileSignIn(String uid) { userId = uid; }
    public static void onProfileSignOff() { userId = null; }
    public static String getUserId() { return userId; }

    /** Properties sent with the next page view of that page. */
    public static void setPageProperty(Context context, String page, Map<String, ?> properties) {
        synchronized (pageProperties) {
            pageProperties.put(page, properties == null ? null : new HashMap<>(properties));
        }
    }

    public static void onPageStart(String page) {
        currentPage = page;
        pageStart = System.currentTimeMillis();
    }

    /** Reports the page view with its stay time and the properties set for it. */
    public static void onPageEnd(String page) {
        Map<String, Object> props;
        synchronized (pageProperties) {
            props = pageProperties.remove(page);
        }
        Map<String, Object> params = props == null ? new HashMap<>() : new HashMap<>(props);
        if (page != null && page.equals(currentPage) && pageStart > 0) {
            params.put("duration", System.currentTimeMillis() - pageStart);
        }
        send("$$_page_view", params, page);
        currentPage = null;
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> params, String page) {
        send(eventId, params, page);
    }

    private static void send(String eventId, Map<String, ?> params, String page) {
        if (!QtConfigure.isInitialized()) {
            LogUtils.debugWithTag(TAG, "not initialized, dropped " + eventId, null);
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            body.put("appkey", QtConfigure.getAppKey());
            body.put("channel", QtConfigure.getChannel());
            body.put("device_id", QtConfigure.getUMIDString(QtConfigure.getContext()));
            body.put("user_id", userId);
            body.put("event", eventId);
            body.put("page", page);
            body.put("time", System.currentTimeMillis());
            body.put("params", params == null ? new JSONObject() : new JSONObject(params));
        } catch (Exception e) {
            LogUtils.errorWithTag(TAG, "bad event " + eventId, e);
            return;
        }
        sender.execute(() -> {
            if (!post(QtConfigure.getPrimaryDomain(), body)) {
                post(QtConfigure.getStandbyDomain(), body);
            }
        });
    }

    private static boolean post(String domain, JSONObject body) {
        if (domain == null) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(domain).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            LogUtils.errorWithTag(TAG, "send to " + domain + " failed: " + e.getMessage(), null);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
