// Stand-in for the old Sina Weibo SDK's WbSdk (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers. It records the app's AuthInfo.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
