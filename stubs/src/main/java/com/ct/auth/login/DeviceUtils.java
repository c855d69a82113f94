// Stand-in for the carrier one-tap sign-in SDK's device description (the SDK is not served), written
// from OneKeyLoginManager: the report carries the device model and the Android version.
package com.ct.auth.login;

import android.content.Context;
import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemInfo(Context context) {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
