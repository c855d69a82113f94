// Stand-in for the markmjw "platform" share/login library's WeiboManager (published on no registry), written from
// this project's callers. handleResponse hands the handler the answer code a Weibo answer carries (WbShareHandler
// answers a share the Weibo app took); an intent without one hands nothing.
package cn.markmjw.platform;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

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
        if (intent == null || !intent.hasExtra(WbShareHandler.ANSWER_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(WbShareHandler.ANSWER_CODE, -1);
        handler.onResponse(response);
        return true;
    }
}
