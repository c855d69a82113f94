// Stand-in for the markmjw "platform" share/login library's login handlers' shared part (published on no registry), written from
// this project's callers. The platform app is never there to sign in with, so
// login reports a failure on the main thread and no AuthResult is ever made.
package cn.markmjw.platform.login;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseLoginHandler {
    protected boolean requestUserInfo = true;

    public void setRequestUserInfo(boolean requestUserInfo) {
        this.requestUserInfo = requestUserInfo;
    }

    protected void reportNotInstalled(ILoginListener listener, String platform) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.loginStatus(ILoginListener.STATUS_FAILURE, platform + " is not installed"));
    }
}
