/*
 * Measures how long the app stays in the foreground and reports it. onForeground stamps the
 * monotonic elapsedRealtime clock, and onBackground subtracts that stamp and dispatches an
 * "$$_app_end" event carrying the milliseconds spent. The SDK's initialized state is latched on
 * the first background and gates every later report. The activity and exit callbacks do nothing.
 */
package app.openid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.quick.qt.commonsdk.QtConfigure;
import com.quick.qt.commonsdk.context.SdkContext;
import com.quick.qt.commonsdk.log.TrackLog;
import com.quick.qt.commonsdk.sender.EventSender;

import java.util.HashMap;
import java.util.Map;

import app.EventDispatcher;
import app.store.StampStore;

/**
 * 记录应用在前台停留的时长
 */
public class ForegroundStayTracker implements LifecycleListener {
    private long foregroundStartTime = 0;
    private boolean firstForeground = true;
    private boolean foregroundEnabled = false;
    private static boolean disabled = false;
    private static Context appContext = null;
    /**
     * appContext is declared before INSTANCE, so the constructor's assignment is not overwritten
     * by its null initialiser.
     */
    private static ForegroundStayTracker INSTANCE = new ForegroundStayTracker();

    private ForegroundStayTracker() {
        appContext = SdkContext.get();
    }

    public static ForegroundStayTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onForeground() {
        // elapsedRealtime is unaffected by wall-clock changes, so the difference stays a true
        // span.
        foregroundStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void onBackground() {
        // Example: foreground at 10,000 ms and background at 25,500 ms give a duration of 15,500.
        long duration = SystemClock.elapsedRealtime() - foregroundStartTime;
        recordStay(duration);
        SystemClock.elapsedRealtime();
    }

    private void recordStay(final long duration) {
        if (appContext != null) {
            // The static disabled flag stops reporting before the initialization latch is
            // consulted, so while it is set the latch stays unread.
            if (disabled) {
                return;
            }
            // isInitialized is read only once, on the first background; later changes are not seen.
            if (firstForeground) {
                firstForeground = false;
                foregroundEnabled = QtConfigure.isInitialized();
            }
            if (!foregroundEnabled) {
                return;
            }
            TrackLog.d("QtTrackRT", "--->>> ekv 1010: ForegroundStay : " + duration);
            Map<String, Object> properties = new HashMap<>();
            properties.put("duration", duration);
            properties.put("track_type", Integer.toString(1));
            Map<String, Object> systemProperties = new HashMap<>();
            systemProperties.put("$$_ignore", "1");
            EventDispatcher.getInstance().trackEvent(appContext, "$$_app_end", systemProperties, -1, properties, null, null);
            // When recordLifecycleStamps is on, the stamp store follows the stay event with the
            // current wall-clock time.
            if (QtConfigure.recordLifecycleStamps) {
                EventSender.send(appContext, 36945, StampStore.getInstance(appContext), System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }
}
