/*
 * Receives Huawei Mobile Services push callbacks and passes each one, unchanged, to JPush's Huawei
 * platform service, so JPush handles tokens, messages and send results that arrive through
 * Huawei's channel.
 */
package com.nordetra.fsapplication.mvp.receiver;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHWPushService extends HmsMessageService {

    /**
     * One delegate is created per service instance and receives every callback; none of the
     * overrides adds handling of its own.
     */
    final PluginHuaweiPlatformsService pushDelegate = new PluginHuaweiPlatformsService();

    @Override
    public void onDeletedMessages() {
        pushDelegate.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        pushDelegate.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String msgId) {
        pushDelegate.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        pushDelegate.onNewToken(token);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        pushDelegate.onSendError(msgId, e);
    }
}
