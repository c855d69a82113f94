// Stand-in for the device OAID helper that app.openid.OaidProvider calls (a wrapper over the phone
// makers' advertising-id services, which no registry serves). The OAID comes from a maker's system
// service that this device (and Robolectric) doesn't have, so it reports "not supported" and no id.
package oaid;

import android.content.Context;

public final class OaidHelper {
    private OaidHelper() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
