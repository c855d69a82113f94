/*
 * Captures utm_ campaign parameters from the deep link that opens the app. Resume and pause move a
 * static counter, and an activity created while that counter is zero has its intent URI query
 * scanned. Each utm_key=value pair, and the full URI under "_dlink", goes into a static map
 * guarded by lock, which getUtmParams exposes. This class only adds or replaces entries.
 */
package app.openid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quick.qt.commonsdk.log.TrackLog;

import java.util.HashMap;
import java.util.Map;

public class UtmTracker implements LifecycleListener {
    private static Object lock = new Object();
    private static Map<String, String> utmParams = new HashMap<>();
    /**
     * Incremented on resume and decremented on pause; zero means no activity is between those two
     * calls.
     */
    private static int activityCount = 0;

    @Override
    public void onForeground() {

    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only activities created while no other one is resumed have their links parsed.
        if (activityCount == 0) {
            try {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String scheme = uri.getScheme();
                        String query = uri.getQuery();
                        if (!TextUtils.isEmpty(query)) {
                            // Example: "utm_source=mail&id=7&utm_medium=" stores only
                            // utm_source=mail, since id lacks the prefix and the empty trailing
                            // value leaves a one-element split.
                            String[] params = query.split("&");
                            if (params != null) {
                                int len = params.length;
                                synchronized (lock) {
                                    for (int i = 0; i < len; i++) {
                                        String[] arr = parseUtmParam(params[i]);
                                        if (arr != null) {
                                            utmParams.put(arr[0], arr[1]);
                                        }
                                    }
                                    String uri_str = uri.toString();
                                    // The full URI is stored only when the query is non-empty, and
                                    // a later link replaces the earlier one.
                                    utmParams.put("_dlink", uri_str);
                                    TrackLog.d("QtTrackRT", "--->>> utm query: " + utmParams);
                                }
                            }
                        } else {
                            TrackLog.d("QtTrackRT", "--->>> utm scheme: " + scheme);
                        }
                        TrackLog.d("QtTrackRT", "--->>> utm uri: " + uri);
                    } else {
                        TrackLog.d("QtTrackRT", "--->>> utm intent: " + intent);
                    }
                }
            } catch (Throwable err) {

            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityCount++;
    }

    /**
     * Returns the two-element key/value split only for a single '=' and a utm_ key; "utm_a=b=c"
     * splits into three parts and yields null.
     */
    private String[] parseUtmParam(final String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            String[] params = param.split("=");
            if (params != null && params.length == 2 && params[0].startsWith("utm_")) {
                TrackLog.d("QtTrackRT", "--->>> utm key: " + params[0] + "; value: " + params[1]);
                if (!TextUtils.isEmpty(params[1])) {
                    return params;
                }
            }
        } catch (Throwable t) {

        }
        return null;
    }


    public static Map<String, String> getUtmParams() {
        Map<String, String> utmParamsCpy;
        synchronized (lock) {
            // Callers receive the same map instance that onActivityCreated fills, not a snapshot.
            utmParamsCpy = utmParams;
        }
        return utmParamsCpy;
    }

}
