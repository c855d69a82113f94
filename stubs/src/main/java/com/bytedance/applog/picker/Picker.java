// Stand-in for ByteDance AppLog's visual event picker (the SDK is not served), written from this project's
// callers (`com.bytedance.applog.picker.a(application, config)`). It only holds what it is given; there is
// no picker overlay on the JVM.
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

public class Picker {
    private final Application application;
    private final InitConfig config;

    public Picker(Application application, InitConfig config) {
        this.application = application;
        this.config = config;
    }

    public Application getApplication() { return application; }
    public InitConfig getConfig() { return config; }
}
