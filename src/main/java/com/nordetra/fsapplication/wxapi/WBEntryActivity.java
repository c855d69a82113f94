/*
 * Receives Weibo share results: each launch or new intent goes to WeiboManager with this activity
 * as the response handler. onResponse turns the result code into an event or a toast, then closes
 * the activity.
 */
package com.nordetra.fsapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.markmjw.platform.WeiboManager;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import me.jessyan.art.integration.EventBusManager;

public class WBEntryActivity extends Activity implements IWeiboHandler.Response {
    private void handleResponseIntent() {
        WeiboManager.getInstance(this).handleResponse(getIntent(), this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.room_activity);
        handleResponseIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed before handling, because handleResponseIntent reads getIntent() and would
        // otherwise handle the first intent again.
        setIntent(intent);
        handleResponseIntent();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        int messageId;
        int errCode = baseResponse.errCode;
        // Code 0 is success: no toast, and "17" goes on the event bus. Code 1 shows canceled, and
        // any other code shows failed.
        if (errCode != 0) {
            messageId = errCode != 1 ? R.string.share_failed : R.string.share_canceled;
        } else {
            messageId = 0;
            EventBusManager.getInstance().post("17", "17");
        }
        if (messageId != 0) {
            Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported to the analytics tracker before normal dispatch.
        Tracker.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
