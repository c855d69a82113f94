package com.nordetra.fsapplication.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.Map;

/**
 * Hands an order that the server prepared to the pay SDK. WeChat answers through
 * WXPayEntryActivity; Alipay's answer (its result map) goes to the caller's handler as what 1.
 * Nothing here decides that an order is paid.
 */
public class PayManager {

    /** order: the server's WeChat prepay fields (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    public static void wxPay(Context context, JSONObject order) {
        String appId = order.optString("appid", AppConstants.WX_APP_ID);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.packageValue = order.optString("package");
        req.sign = order.optString("sign");
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            // WeChat took no order: report the failure code, as its own answer would, once the
            // caller has set its listener.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WXPayEntryActivity.notifyResult("-1");
                }
            });
        }
    }

    public static void aliPay(final Activity activity, final String orderString, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                Message msg = handler.obtainMessage(1, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
