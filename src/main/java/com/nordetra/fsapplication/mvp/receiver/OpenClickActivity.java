/*
 * Handles a notification open that arrives as an activity launch. It reads the push payload from
 * the intent's data URI or from its JMessageExtra extra, parses it, and starts MainActivity with
 * the same value_1, value_2, value_3 and title keys the receiver uses. It then logs the message
 * details, reports the open back to the push service with the message id and channel code, and
 * finishes itself. Touch events are also passed to a tracking hook.
 */
package com.nordetra.fsapplication.mvp.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {

    private TextView contentView;
    private String tag = OpenClickActivity.class.getSimpleName();

    private void handleOpenClick() {
        Log.d(tag,"用户点击打开了通知");
        String data = null;
        // The data URI string is preferred; the JMessageExtra extra is read only when the URI
        // gives nothing.
        if(getIntent().getData() != null)
            data = getIntent().getData().toString();
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null)
            data = getIntent().getExtras().getString("JMessageExtra");
        Log.w(tag, "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            String msg_id = json.optString("msg_id");
            // optInt gives 0 when rom_type is absent, and platformName maps 0 to "jpush".
            byte rom_type = (byte) json.optInt("rom_type");
            String n_title = json.optString("n_title");
            String n_content = json.optString("n_content");
            String n_extras = json.optString("n_extras");

            String msgId = String.valueOf(msg_id);
            String title = String.valueOf(n_title);
            String content = String.valueOf(n_content);
            String extra = String.valueOf(n_extras);
            String pt = platformName(rom_type);

            // If n_extras is missing or not a JSON object, empty extras are used so MainActivity
            // is still started and the open is still reported.
            JSONObject extrasJson;
            try {
                extrasJson = new JSONObject(n_extras);
            } catch (JSONException e) {
                extrasJson = new JSONObject();
            }
            // Absent keys give 0 or an empty string, so with empty extras MainActivity gets
            // value_1=0, value_2=0 and value_3="".
            int value_1 = extrasJson.optInt("id");
            int value_2 = extrasJson.optInt("type");
            String value_3 = extrasJson.optString("url");
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("value_1", value_1);
            bundle.putInt("value_2", value_2);
            bundle.putString("value_3", value_3);
            bundle.putString("title", n_title);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The string-converted copies made above are used only for this log line.
            StringBuilder sb = new StringBuilder();
            sb.append("msgId:" + msgId);
            sb.append("\ntitle:" + title);
            sb.append("\ncontent:" + content);
            sb.append("\nextras:" + extra);
            sb.append("\nplatform:" + pt);
            Log.e(tag, "handleOpenClick: "+sb.toString());
            //上报点击事件
            JPushInterface.reportNotificationOpened(this,msg_id,rom_type);
        } catch (JSONException e) {
            Log.w(tag, "parse notification error");
        } finally {
            // Runs after both success and a parse failure, so the activity closes once the payload
            // has been handled.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A blank TextView is the only content; the activity shows nothing of its own before it
        // finishes.
        contentView = new TextView(this);
        setContentView(contentView);

        handleOpenClick();
    }

    //根据平台标记返回平台名称
    private String platformName(byte type) {
        // Stays "jpush" when rom_type is 0, 7 or any code outside the listed cases.
        String name = "jpush";
        switch (type) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
        }
        return name;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to the tracker first; the return value still comes from normal dispatch.
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
