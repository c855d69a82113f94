// Stand-in for the markmjw "platform" share/login library's QQManager (published on no registry), written from
// this project's callers.
package cn.markmjw.platform;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQManager {
    private static QQManager instance;
    private final Tencent tencent;

    private QQManager(Context context) {
        tencent = Tencent.createInstance(null, context.getApplicationContext());
    }

    public static synchronized QQManager getInstance(Context context) {
        if (instance == null) {
            instance = new QQManager(context);
        }
        return instance;
    }

    public static boolean isInstalled(Context context) {
        return PlatformApps.isInstalled(context, PlatformApps.QQ);
    }

    public Tencent getTencent() {
        return tencent;
    }
}
