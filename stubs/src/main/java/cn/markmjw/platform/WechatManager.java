// Stand-in for the markmjw "platform" share/login library's WechatManager (published on no registry), written from
// this project's callers. handleResponse decodes a WeChat answer through the served WeChat SDK and hands it to the
// handler; here the answers come from the WeChat app's stand-in (com.tencent.mm.plugin.base.stub.WXEntryActivity),
// which answers shares only.
package cn.markmjw.platform;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatManager {
    private static WechatManager instance;
    private final Context context;

    private WechatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WechatManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatManager(context);
        }
        return instance;
    }

    public boolean isInstalled() {
        return PlatformApps.isInstalled(context, PlatformApps.WECHAT);
    }

    public boolean handleResponse(Intent intent, IWXAPIEventHandler handler) {
        return WXAPIFactory.createWXAPI(context, null, false).handleIntent(intent, handler);
    }
}
