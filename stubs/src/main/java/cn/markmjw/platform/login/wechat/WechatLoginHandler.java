// Stand-in for the markmjw "platform" share/login library's login.wechat.WechatLoginHandler (published on no registry), written from
// this project's callers. A WeChat answer that reaches handleResponse is reported as
// cancelled or failed: turning its code into a token needs the app secret, which the stand-in has not.
package cn.markmjw.platform.login.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.markmjw.platform.login.BaseLoginHandler;
import cn.markmjw.platform.login.ILoginListener;

public class WechatLoginHandler extends BaseLoginHandler {
    private final Context context;
    private ILoginListener listener;

    public WechatLoginHandler(Context context) {
        this.context = context;
    }

    public void login(ILoginListener listener) {
        this.listener = listener;
        reportNotInstalled(listener, "WeChat");
    }

    public void handleResponse(SendAuth.Resp resp) {
        if (listener == null || resp == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.loginStatus(ILoginListener.STATUS_CANCEL, null);
        } else {
            listener.loginStatus(ILoginListener.STATUS_FAILURE, resp.errStr);
        }
    }
}
