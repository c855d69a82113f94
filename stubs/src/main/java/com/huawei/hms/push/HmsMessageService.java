// Stand-in for Huawei HMS Push's HmsMessageService (HMS is on no registry here), written from this
// project's callers: a Service whose callbacks do nothing until a subclass overrides them.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception e) {
    }

    public void onDeletedMessages() {
    }
}
