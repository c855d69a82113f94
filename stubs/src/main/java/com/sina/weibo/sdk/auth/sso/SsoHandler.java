// Stand-in for the old Sina Weibo SDK's SsoHandler (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers. Weibo is never installed here, so authorize reports a WeiboException on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onWeiboException(new WeiboException("Weibo is not installed")));
    }

    /** No Weibo activity was started, so no result is Weibo's. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
