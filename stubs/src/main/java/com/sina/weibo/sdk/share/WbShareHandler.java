// Stand-in for the old Sina Weibo SDK's WbShareHandler (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers. Weibo is never installed here: shareMessage opens nothing, so the result intent
// carries no Weibo answer and doResultIntent reports a failed share.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean registered;
    private WeiboMultiMessage lastMessage;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
