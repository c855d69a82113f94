// Stand-in for JVerification's api.JVerificationInterface (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers. One-tap login needs the carrier's verification, which is
// not available here: checkVerifyEnable answers false, pre-login and login report failure codes (never
// 6000, success) on the main thread, and no auth page is shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The verification environment is not supported. */
    public static final int CODE_NOT_SUPPORTED = 2016;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static volatile JVerifyUIConfig uiConfig;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onResult(CODE_NOT_SUPPORTED, "verification is not available"));
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onResult(CODE_NOT_SUPPORTED, "verification is not available", null));
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NOT_SUPPORTED, "no auth page is shown");
        }
    }
}
