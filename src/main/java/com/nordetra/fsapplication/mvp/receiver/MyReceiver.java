/*
 * Handles JPush broadcasts by logging their extras and, for custom messages and opened
 * notifications, opening MainActivity based on JSON carried in the extras. onReceive chooses a
 * branch by intent action. describeExtras only builds a log string, while launchFromMessageExtras
 * parses the extra JSON and starts the activity. Opened notifications first report the open back
 * to JPush when the intent carries a data URI, then launch the same way as custom messages. Any
 * exception thrown inside onReceive is logged rather than rethrown.
 */
package com.nordetra.fsapplication.mvp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import java.util.Iterator;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Builds one line per bundle key, reading notification IDs as int and connection flags as
     * boolean so they print their real value. The extra JSON is expanded into one line per JSON
     * key, e.g. {"id":"7"} gives "key:cn.jpush.android.EXTRA, value: [id - 7]". An empty or
     * malformed extra adds no line, only a debug log.
     */
    private static String describeExtras(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        for (String s : bundle.keySet()) {
            if (s.equals("cn.jpush.android.NOTIFICATION_ID")) {
                builder.append("\nkey:" + s + ", value:" + bundle.getInt(s));
                continue;
            }
            if (s.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                builder.append("\nkey:" + s + ", value:" + bundle.getBoolean(s));
                continue;
            }
            if (s.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Timber.d("This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String jsonKey = it.next();
                        builder.append("\nkey:" + s + ", value: [" +
                                jsonKey + " - " + json.optString(jsonKey) + "]");
                    }
                    continue;
                } catch (JSONException e) {
                    Timber.d("Get message extra JSON error!");
                }
                continue;
            }
            builder.append("\nkey:" + s + ", value:" + bundle.get(s));
        }
        return builder.toString();
    }

    private void launchFromMessageExtras(Context context, Bundle bundle) {

        bundle.getString("cn.jpush.android.MESSAGE");

        String extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // Both branches below depend on this parse; a malformed extra throws JSONException,
            // which is logged, and nothing is launched.
            JSONObject json = new JSONObject(extra);
            int newsType = json.optInt("type");
            // A positive type selects the news route. For example, {"type":2,"id":15,"url":"u"}
            // puts 15 under value_1, 2 under value_2 and "u" under value_3. Missing fields become
            // 0 or an empty string through optInt and optString.
            if(newsType > 0){
                int newsid = json.optInt("id");
                String url = json.optString("url");
                String title = json.optString("title");
                String image = json.optString("image");
                Intent intent = new Intent(context, MainActivity.class);

                Bundle extras = new Bundle();
                extras.putInt("value_1", newsid);
                extras.putInt("value_2", newsType);
                extras.putString("value_3", url);
                extras.putString("title", title);
                extras.putString("image", image);

                intent.putExtras(extras);
                // NEW_TASK is needed because the context belongs to a receiver, not an activity.
                // CLEAR_TOP reuses an existing MainActivity and removes activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                // optString yields an empty string when tid is absent, so parseInt then throws
                // NumberFormatException. That exception is not caught here and is logged by
                // onReceive's catch instead. A tid of 0 or less launches nothing.
                int uId = Integer.parseInt(json.optString("tid"));
                if(uId > 0) {
                    Intent it = new Intent(context, MainActivity.class);
                    it.putExtra("tid", uId);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            }
        } catch (JSONException e) {
            Timber.d("Get message extra JSON error!");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
     try {
            Bundle bundle = intent.getExtras();
            Timber.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Timber.d("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Timber.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                launchFromMessageExtras(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Timber.d("[MyReceiver] 接收到推送下来的通知");
                Timber.d("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Timber.d("[MyReceiver] 用户点击打开了通知");

                String msgId = null;
                Uri data = intent.getData();
                // The open is reported only when the intent carries a data URI, whose string form
                // serves just as a non-empty check.
                if (data != null) {
                    msgId = data.toString();
                }

                Bundle extras = intent.getExtras();
                if (!TextUtils.isEmpty(msgId) && extras != null) {
                    // Report the open to JPush for notifications delivered through a vendor channel
                    try {
                        String extraMsg = extras.getString("JMessageExtra");
                        JSONObject json = new JSONObject(extraMsg);
                        // rom_type defaults to 0 when absent and is narrowed to the byte that
                        // reportNotificationOpened takes. Any failure here, including a missing
                        // JMessageExtra, is only logged, and the launch below still runs.
                        byte romType = (byte) json.optInt("rom_type");
                        JPushInterface.reportNotificationOpened(context, json.optString("msg_id"), romType);
                    } catch (Exception e) {
                        Timber.d(e, "[MyReceiver] Get JMessageExtra error!");
                    }
                }
                launchFromMessageExtras(context, bundle);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing flag reads as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Timber.d("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Timber.d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catches every exception so that a malformed broadcast produces only an error log.
            Timber.e(e, "[MyReceiver] onReceive failed");
        }
    }

}
