// Stand-in for JPush's JCommonService (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers. The SDK's long-lived service; here it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
