// Stand-in for the MSA device-identifier helper that app.openid.MsaOaidProvider calls (the MSA SDK
// binds to the phone makers' id services and is not served). No such service exists here, so init
// reports the device as unsupported (1 would mean supported) and no id becomes ready.
package msa.oaid;

import android.content.Context;

public class MsaIdHelper {
    /** init's result when the device offers no identifier service. */
    public static final int DEVICE_NOSUPPORT = 1008612;

    private String oaid;

    /** The listener, if any, would be told once the id is ready; here it never is. */
    public int init(Context context, Runnable onReady) {
        return DEVICE_NOSUPPORT;
    }

    public boolean isReady() {
        return oaid != null;
    }

    public String getOaid() {
        return oaid;
    }
}
