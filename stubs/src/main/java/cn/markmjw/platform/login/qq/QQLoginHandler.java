// Stand-in for the markmjw "platform" share/login library's login.qq.QQLoginHandler (published on no registry), written from
// this project's callers.
package cn.markmjw.platform.login.qq;

import android.app.Activity;
import android.content.Intent;

import cn.markmjw.platform.login.BaseLoginHandler;
import cn.markmjw.platform.login.ILoginListener;

public class QQLoginHandler extends BaseLoginHandler {
    private final Activity activity;

    public QQLoginHandler(Activity activity) {
        this.activity = activity;
    }

    public void login(Activity activity, ILoginListener listener) {
        reportNotInstalled(listener, "QQ");
    }

    /** No QQ activity was started, so no result is QQ's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
