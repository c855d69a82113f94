// Stand-in for QuickTracking's CustomProviderManager (the SDK is not served), written from
// app.openid.HttpClient. The app registers no CustomProvider (no call in the tree does), so there is
// none to hand out and requests go plain.
package com.quick.qt.commonsdk;

import android.content.Context;

import com.quick.qt.commonsdk.provider.CustomProvider;

public final class CustomProviderManager {
    private CustomProviderManager() {
    }

    public static CustomProvider getProvider(Context context) {
        return null;
    }
}
