package com.nordetra.fsapplication.base;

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

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
