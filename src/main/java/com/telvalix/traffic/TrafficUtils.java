/*
 * Wraps the application's analytics tracker to record screens and events and to set visitor and
 * user ids. Each public method fetches the tracker from the application object, stamps it with the
 * cached user's id, queues the hit through TrackHelper where there is one, and calls dispatch
 * right away. getTracker casts the application from ApplicationHolder to TrafficApplication, so
 * that cast must hold for any of these calls to work.
 */
package com.telvalix.traffic;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvalix.common.entity.UserEntity;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.traffic.sdk.Tracker;
import com.telvalix.traffic.sdk.extra.TrackHelper;
import com.telvalix.traffic.sdk.extra.TrafficApplication;

public class TrafficUtils {
    public static final String API_URL = "https://analytics.example/traffic.php";

    public static void screen(String screenName) {
        Tracker tracker = getTracker();
        // The user id is set again on every call, so if the cached user is gone, later hits carry
        // an empty user id instead of the earlier one.
        if (CacheUtils.getUser() != null) {
            tracker.setUserId(CacheUtils.getUser().getUserId());
        } else {
            tracker.setUserId("");
        }
        TrackHelper.track().screen(screenName).with(tracker);
        tracker.dispatch();
    }

    public static void screen(String title, String screenName) {
        Tracker tracker = getTracker();
        if (CacheUtils.getUser() != null) {
            tracker.setUserId(CacheUtils.getUser().getUserId());
        } else {
            tracker.setUserId("");
        }
        TrackHelper.track().screen(screenName).title(title).with(tracker);
        tracker.dispatch();
    }

    public static void event(String category, String action) {
        Tracker tracker = getTracker();
        if (CacheUtils.getUser() != null) {
            tracker.setUserId(CacheUtils.getUser().getUserId());
        } else {
            tracker.setUserId("");
        }
        TrackHelper.track().event(category, action).with(tracker);
        tracker.dispatch();

    }

    public static void setUserId() {
        Tracker tracker = getTracker();
        String mIMEI = PhoneUtils.getDeviceId();
        // The device id is cut to at most 15 characters, with a fixed fallback when empty; a
        // 17-character id keeps its first 15, and the "0" appended below gives a 16-character
        // visitor id.
        String deviceId = StringUtils.isEmpty(mIMEI) ? "000000000000000" : (mIMEI.length() > 15 ? mIMEI.substring(0, 15) : mIMEI);
        tracker.setVisitorId(deviceId + "0");
        LogUtils.i("tracker", "deviceId=" + deviceId);
        UserEntity entity = CacheUtils.getUser();
        if (entity != null) {
            tracker.setUserId(entity.getUserId());
        } else {
            tracker.setUserId("");
        }
        tracker.dispatch();
    }

    private static Tracker getTracker() {
        return ((TrafficApplication)ApplicationHolder.getApplication()).getTracker();
    }
}
