// Stand-in for QuickTracking's SdkContext (the SDK is not served), written from app.openid.HttpClient:
// the application context the SDK was set up with (QtConfigure.preInit/init), or null before that.
package com.quick.qt.commonsdk.context;

import android.content.Context;

import com.quick.qt.commonsdk.QtConfigure;

public final class SdkContext {
    private SdkContext() {
    }

    public static Context get() {
        return QtConfigure.getContext();
    }
}
