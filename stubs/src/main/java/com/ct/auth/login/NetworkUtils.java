// Stand-in for the carrier one-tap sign-in SDK's network checks (the SDK is not served), written from
// OneKeyLoginManager: it reads the SIM state and the active network from Android.
package com.ct.auth.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** A SIM is ready and mobile data is switched on. */
    public static boolean isDataNetworkAvailable(Context context) {
        return hasSim(context) && isMobileDataOn(context);
    }

    /** The state in the words OneKeyLoginManager compares with ("插卡且开启数据开关" when usable). */
    public static String getNetworkState(Context context) {
        if (!hasSim(context)) {
            return "未插卡";
        }
        return isMobileDataOn(context) ? "插卡且开启数据开关" : "插卡未开启数据开关";
    }

    private static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static boolean isMobileDataOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
        }
        return false;
    }
}
