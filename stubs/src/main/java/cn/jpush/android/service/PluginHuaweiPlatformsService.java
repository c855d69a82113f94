// Stand-in for JPush's PluginHuaweiPlatformsService (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers. The Huawei-channel plug-in: it keeps the latest HMS token.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {
    private static volatile String token;

    public void onNewToken(String newToken) {
        token = newToken;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception e) {
    }

    public void onDeletedMessages() {
    }

    public static String getToken() {
        return token;
    }
}
