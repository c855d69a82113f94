/*
 * Reports app launches when the SDK signals a move to the foreground. The first foreground seen
 * while the SDK is initialized counts as a cold launch, and later ones count as hot launches; each
 * is dispatched as an "$$_app_start" event through EventDispatcher. A cold launch also sends
 * "$$_app_install" while an empty flag file in the app's files directory is absent, then creates
 * that file. All other lifecycle callbacks do nothing, and state is per process in one eagerly
 * built instance with a static context.
 */
package app.openid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quick.qt.commonsdk.QtConfigure;
import com.quick.qt.commonsdk.context.SdkContext;
import com.quick.qt.commonsdk.log.TrackLog;
import com.quick.qt.commonsdk.sender.EventSender;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.EventDispatcher;
import app.store.StampStore;

public class ColdLaunchTracker implements LifecycleListener {
    private static Context appContext = null;
    private static boolean firstLaunch = true;
    /**
     * Static initialisers run in textual order, so appContext is nulled before this constructor
     * sets it; flagFileName is assigned only after INSTANCE, so the constructor must not read it.
     */
    private static ColdLaunchTracker INSTANCE = new ColdLaunchTracker();
    private boolean firstTrigger = true;
    public static final String flagFileName = NameResolver.getInstance().resolve("fl");

    private ColdLaunchTracker() {
        appContext = SdkContext.get();
    }

    public static ColdLaunchTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onForeground() {
        // isInitialized is checked on every foreground, not cached.
        if (QtConfigure.isInitialized()) {
            // When the SDK is not yet initialized the whole call is skipped, so firstTrigger stays
            // true and the first initialized foreground is still reported as cold.
            trackLaunch();
            if (QtConfigure.recordLifecycleStamps) {
                // This is the same stamp send ForegroundStayTracker makes on background, so both
                // transitions can be stamped with wall-clock time.
                EventSender.send(appContext, 36945, StampStore.getInstance(appContext), System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onAppExit() {
    }

    @Override
    public void onBackground() {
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

    /**
     * True while the flag file is absent; createFlagFile makes it after the install event, so
     * later processes see false.
     */
    public static boolean isFirstLaunch(Context context) {
        File filesDir = context.getFilesDir();
        return !new File(filesDir.getAbsolutePath() + File.separator + flagFileName).exists();
    }

    private static void createFlagFile(Context context) {
        File filesDir = context.getFilesDir();
        File markFile = new File(filesDir.getAbsolutePath() + File.separator + flagFileName);
        if (!markFile.exists()) {
            try {
                // Errors are swallowed; if the file cannot be made, the next cold launch sends the
                // install event again.
                markFile.createNewFile();
            } catch (Throwable t) {
            }
        }
    }

    private void trackLaunch() {
        if (appContext == null || !firstLaunch) {
            return;
        }
        // firstTrigger belongs to the singleton, so at most one cold launch is reported per
        // process; e.g. three initialized foregrounds yield cold, hot, hot.
        if (this.firstTrigger) {
            trackColdLaunch();
            this.firstTrigger = false;
            return;
        }
        trackHotLaunch();
    }

    private void trackColdLaunch() {
        if (appContext != null) {
            if (isFirstLaunch(appContext)) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("track_type", Integer.toString(1));
                Map<String, Object> systemProperties = new HashMap<>();
                systemProperties.put("$$_ignore", "1");
                // The install event goes out before the flag file is written and before the start
                // event, so a new install yields install, then start with start_type 1.
                EventDispatcher.getInstance().trackEvent(appContext, "$$_app_install", systemProperties, -1, properties, null, null);
                createFlagFile(appContext);
            }
            TrackLog.d("QtTrackRT", "--->>> ekv 1023: cold launch.");
            Map<String, Object> properties = new HashMap<>();
            properties.put("start_type", 1);
            properties.put("track_type", Integer.toString(1));
            Map<String, Object> systemProperties = new HashMap<>();
            systemProperties.put("$$_ignore", "1");
            EventDispatcher.getInstance().trackEvent(appContext, "$$_app_start", systemProperties, -1, properties, null, null);
        }
    }

    private void trackHotLaunch() {
        if (appContext != null) {
            TrackLog.d("QtTrackRT", "--->>> ekv 1023: hot launch.");
            Map<String, Object> properties = new HashMap<>();
            properties.put("start_type", 0);
            properties.put("track_type", Integer.toString(1));
            Map<String, Object> systemProperties = new HashMap<>();
            systemProperties.put("$$_ignore", "1");
            EventDispatcher.getInstance().trackEvent(appContext, "$$_app_start", systemProperties, -1, properties, null, null);
        }
    }
}
