package com.nordetra.fsapplication.base;

import android.content.pm.ApplicationInfo;

import com.garlevel.tracker.TrackManager;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.analytics.AppLogTracker;
import com.nordetra.fsapplication.util.analytics.QuickTracker;
import com.tencent.map.geolocation.TencentLocationManager;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: Hilt's application class, and through {@link BaseApplication} the MVPArt
 * application, whose delegate reads {@code app.GlobalConfiguration} from the manifest.
 */
@HiltAndroidApp
public class BaseApp extends Hilt_BaseApp {

    /** Set when the application is created; Kotlin callers read it as {@code BaseApp.instance}. */
    public static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    private TencentLocationManager locationManager;

    /** The Tencent location manager, made on first use. */
    public TencentLocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        return locationManager;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // The two tracking handlers that TrackEvents and TrackEvents2 report to; they start
        // collecting only once the user has accepted the agreement (KeyboardUtils.onAgreementConfirmed).
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        TrackManager.register(new QuickTracker(this, "QUICK_TRACKING_APP_KEY", debug));
        TrackManager.register(new AppLogTracker(this, debug));
        TrackManager.preInit();
        if (!KeyboardUtils.isAnalyticsDisabled()) {
            TrackManager.init();
            KeyboardUtils.agreeMapPrivacy();
        }
    }
}
