// Stand-in for JPush's ups.JPushUPSManager (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers. Turning push on or off sets the JPushInterface state and answers 0.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.resumePush(context);
        if (callBack != null) {
            callBack.onResult(new TokenResult(null, 0));
        }
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.stopPush(context);
        if (callBack != null) {
            callBack.onResult(new TokenResult(null, 0));
        }
    }
}
