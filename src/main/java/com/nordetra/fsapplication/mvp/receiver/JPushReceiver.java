/*
 * Handles push-service callbacks. For custom messages and opened notifications,
 * processCustomMessage parses the JSON extras and may start MainActivity with the parsed fields.
 * The arrival, connection and command callbacks only log or defer to the base class. onRegister
 * saves the registration id to shared preferences under a fixed key so other code can read it
 * later.
 */
package com.nordetra.fsapplication.mvp.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;

import me.jessyan.art.utils.SharedPrefsHelper;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    //判断Intent是调用哪些自定义消息
    private void processCustomMessage(Context context, String extras) {
        try {
            JSONObject json = new JSONObject(extras);
            // optInt yields 0 for a missing or non-numeric type, which sends the message to the
            // tid branch.
            int type = json.optInt("type");
            if(type > 0){
                int id = json.optInt("id");
                String url = json.optString("url");
                String title = json.optString("title");
                String image = json.optString("image");
                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("value_1", id);
                bundle.putInt("value_2", type);
                bundle.putString("value_3", url);
                bundle.putString("title", title);
                bundle.putString("image", image);
                intent.putExtras(bundle);
                // NEW_TASK is needed because the receiver's context is not an activity; CLEAR_TOP
                // drops any activities above an existing MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                // 缺失或非数字的tid按0处理
                int tid = json.optInt("tid");
                if(tid > 0){
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tid", tid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            // Extras that cannot be parsed are only logged, and no activity is started.
            Timber.e("Get message extra JSON error!");
        }
    }

    @Override
    public void onConnected(Context context, boolean state) {
        super.onConnected(context, state);
        Timber.e("[JPushReceiver] connected state change to " + state);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

    // 推送，自定义消息
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Timber.e("[JPushReceiver] 接收到推送下来的自定义消息: " + customMessage);
        processCustomMessage(context, customMessage.extra);
    }


    //推送、通知，收到原生的消息通知。
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Timber.e("[JPushReceiver] 接收到推送下来的通知的: " + notificationMessage);
    }

    //推送、通知，用户点击打开通知
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Timber.e("[JPushReceiver] 用户点击打开了通知: " + notificationMessage);
        // Navigation happens only here and in onMessage; onNotifyMessageArrived just logs the
        // notification.
        processCustomMessage(context, notificationMessage.notificationExtras);
    }

    //获取registrationId
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // Each new id replaces the previous one stored under this key.
        SharedPrefsHelper.getInstance().putString("foshan_key_jiguang_registerid", registrationId);
        Timber.e("[JPushReceiver] 接收Registration Id : " + registrationId);
    }

}
