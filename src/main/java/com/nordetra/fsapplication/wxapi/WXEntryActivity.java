/*
 * Receives WeChat callbacks: each launch or new intent is handed to WechatManager with this
 * activity as the event handler. onReq opens the main screen and, from the extra text of a message
 * shown from WeChat, a home card. onResp forwards codes to the static listener, then posts or
 * toasts the outcome and closes the activity.
 */
package com.nordetra.fsapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.markmjw.platform.WechatManager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.interfaces.WxSuccessListener;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

import me.jessyan.art.integration.EventBusManager;

import timber.log.Timber;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The older app's screens wait here for WeChat's answer: a sign-in's code, or a payment's
     * result code ("0" when paid).
     */
    public static WxSuccessListener mListener;

    private void handleResponseIntent() {
        WechatManager.getInstance(this).handleResponse(getIntent(), this);
    }

    /**
     * Maps WeChat error codes to a toast: -4 is denied, -2 is canceled, and any other nonzero code
     * is failed. Code 0 shows nothing and posts "17" on the event bus instead.
     */
    private void showResultMessage(BaseResp baseResp) {
        int messageId;
        int errCode = baseResp.errCode;
        if (errCode == -4) {
            messageId = R.string.share_denied;
        } else if (errCode == -2) {
            messageId = R.string.share_canceled;
        } else if (errCode != 0) {
            messageId = R.string.share_failed;
        } else {
            messageId = 0;
            EventBusManager.getInstance().post("17", "17");
        }
        if (messageId != 0) {
            Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.room_activity);
        handleResponseIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come first, since handleResponseIntent reads getIntent() and would otherwise handle
        // the intent that created the activity again.
        setIntent(intent);
        handleResponseIntent();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only a ShowMessageFromWX request with a non-null message is handled, and only that case
        // closes the activity here.
        if ((baseReq instanceof ShowMessageFromWX.Req) && ((ShowMessageFromWX.Req) baseReq).message != null) {
            // The main screen is started before the payload is read, so it opens even when the
            // payload yields no card.
            startActivity(new Intent(this, MainActivity.class));
            String messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            // messageExt is a JSON-like object; strip the surrounding braces
            String substring = (messageExt != null && messageExt.length() >= 2) ? messageExt.substring(1, messageExt.length() - 1) : "";
            Timber.e("test==msg=" + substring);
            if (!TextUtils.isEmpty(substring)) {
                HashMap hashMap = new HashMap();
                // Key/value split: {"id":"12","url":"u"} becomes "id":"12","url":"u". That is cut
                // into pairs on commas, each pair is cut at the quote-colon and stripped of
                // quotes, giving id=12 and url=u. A pair without that separator is skipped.
                for (String pair : substring.split(",")) {
                    String[] split = pair.split("\":");
                    if (split.length < 2) {
                        continue;
                    }
                    hashMap.put(split[0].replace("\"", ""), split[1].replace("\"", ""));
                }
                HomeCardEntity homeCardEntity = new HomeCardEntity();
                String id = (String) hashMap.get("id");
                String cid = (String) hashMap.get("cid");
                String url = (String) hashMap.get("url");
                // id falls back to cid, so a payload with only cid sets both id and cid to that
                // value.
                if (TextUtils.isEmpty(id)) {
                    id = cid;
                }
                if (!TextUtils.isEmpty(id)) {
                    homeCardEntity.setId(id);
                }
                if (!TextUtils.isEmpty(cid)) {
                    homeCardEntity.setCid(cid);
                }
                if (!TextUtils.isEmpty(url)) {
                    homeCardEntity.setUrl(url);
                }
                // redirectPath is set even when absent, which leaves modelid null.
                homeCardEntity.setModelid((String) hashMap.get("redirectPath"));
                TypeEnum.onCardClick(this, homeCardEntity, false);
            }
            finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Type 1 responses skip the first block: they are posted to the event bus whole, and the
        // listener gets the SendAuth code only on ERR_OK. For other types, a SendAuth response
        // passes its code whatever errCode is, and a type-5 response passes errCode as text.
        int type = baseResp.getType();
        if (mListener != null && type != 1) {
            if (baseResp instanceof SendAuth.Resp) {
                mListener.onWxSuccess(((SendAuth.Resp) baseResp).code);
            } else if (type == 5) {
                mListener.onWxSuccess(String.valueOf(baseResp.errCode));
            }
        }
        if (type != 1) {
            // Only type 2 responses get the toast from showResultMessage; other types besides 1
            // show nothing.
            if (type == 2) {
                showResultMessage(baseResp);
            }
        } else {
            EventBusManager.getInstance().post(baseResp);
            if (mListener != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
                mListener.onWxSuccess(((SendAuth.Resp) baseResp).code);
            }
        }
        // Every response closes the activity, whether or not anything was delivered.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        com.bytedance.applog.tracker.Tracker.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
