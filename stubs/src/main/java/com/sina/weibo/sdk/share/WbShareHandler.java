// Stand-in for the old Sina Weibo SDK's WbShareHandler (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers. shareMessage hands the message's text (EXTRA_TEXT) and image (a Bitmap
// extra "image") to the Weibo app when it is installed, else opens nothing. Weibo answers a share it took as posted
// (code 0, ANSWER_CODE) at the app's Weibo entry activity (wxapi.WBEntryActivity); doResultIntent reports the answer
// an intent carries (0 posted, 1 cancelled, else failed).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String ANSWER_CODE = "_weibo_resp_errcode";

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
        try {
            activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
        } catch (PackageManager.NameNotFoundException notInstalled) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo");
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        if (message.imageObject != null) {
            intent.putExtra("image", message.imageObject.image);
        }
        activity.startActivity(intent);
        activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WBEntryActivity")
                .putExtra(ANSWER_CODE, 0));
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int code = intent == null ? -1 : intent.getIntExtra(ANSWER_CODE, -1);
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
