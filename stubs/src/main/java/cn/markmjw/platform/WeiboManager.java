// Stand-in for the markmjw "platform" share/login library's WeiboManager (published on no registry), written from
// this project's callers. Weibo answers come only from the Weibo app; without it an intent carries
// none, so handleResponse hands nothing to the handler.
package cn.markmjw.platform;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class WeiboManager {
    private static WeiboManager instance;

    private WeiboManager() {
    }

    public static synchronized WeiboManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeiboManager();
        }
        return instance;
    }

    public boolean handleResponse(Intent intent, IWeiboHandler.Response handler) {
        return false;
    }
}
