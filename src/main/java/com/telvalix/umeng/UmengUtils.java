package com.telvalix.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the share and login screens.
 */
public final class UmengUtils {

    private UmengUtils() {
    }

    public static boolean isInstallQQ(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
    }

    public static boolean isInstallWeiXin(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Revokes the app's authorisation on the login platforms, at logout.
     */
    public static void deleteOauth(Activity activity) {
        UMShareAPI api = UMShareAPI.get(activity);
        api.deleteOauth(activity, SHARE_MEDIA.QQ, null);
        api.deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * The app's name as the launcher shows it.
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(pm.getApplicationLabel(info));
    }

    /**
     * The id of the named mipmap of the app; 0 when there is none.
     */
    public static int getMipMapDrawableId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * The text of an asset file; null when it cannot be read.
     */
    public static String readAssetsFile(Context context, String fileName, String charset) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
