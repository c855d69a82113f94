// Stand-in for the markmjw "platform" share/login library's PlatformApps (published on no registry), written from
// this project's callers. Whether a platform's app is installed, asked of the package manager.
package cn.markmjw.platform;

import android.content.Context;
import android.content.pm.PackageManager;

final class PlatformApps {
    static final String QQ = "com.tencent.mobileqq";
    static final String WECHAT = "com.tencent.mm";

    private PlatformApps() {
    }

    static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
