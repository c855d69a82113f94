// Stand-in for the markmjw "platform" share/login library's login.weibo.WeiboLoginHandler (published on no registry), written from
// this project's callers.
package cn.markmjw.platform.login.weibo;

import android.app.Activity;
import android.content.Intent;

import cn.markmjw.platform.login.BaseLoginHandler;
import cn.markmjw.platform.login.ILoginListener;

public class WeiboLoginHandler extends BaseLoginHandler {
    public void login(Activity activity, ILoginListener listener) {
        reportNotInstalled(listener, "Weibo");
    }

    /** No Weibo activity was started, so no result is Weibo's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
