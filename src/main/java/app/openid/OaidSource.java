/*
 * Contract for objects that return an OAID for a context; MsaOaidProvider implements it and
 * returns null when none is available.
 */
package app.openid;

import android.content.Context;

public interface OaidSource {
    String getOaid(Context context);
}
