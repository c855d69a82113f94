// Stand-in for Umeng's MobclickAgent, written from this project's callers (UmengAnalytics, MainActivity). The
// served com.umeng.umsdk:common AAR can't run on the JVM (see UMConfigure). There is no Umeng server here: an
// event is only logged, once UMConfigure.init has run and logging is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        if (UMConfigure.isInit() && UMConfigure.isDebugLog()) {
            Log.d("MobclickAgent", "event " + eventId + " " + params);
        }
    }

    /** Nothing is kept for a later session, so there is nothing to save before the process ends. */
    public static void onKillProcess(Context context) {
    }
}
