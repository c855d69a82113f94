package com.nordetra.fsapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nordetra.fsapplication.interfaces.WxSuccessListener;
import com.nordetra.fsapplication.util.AppConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the payment's answer; its error code ("0" paid, "-1" failed,
 * "-2" cancelled) goes to mListener, which the paying page set, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static WxSuccessListener mListener;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        notifyResult(String.valueOf(resp.errCode));
        finish();
    }

    /** Hands a payment's error code to the page that asked, once. */
    public static void notifyResult(String errCode) {
        WxSuccessListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onWxSuccess(errCode);
        }
    }
}
