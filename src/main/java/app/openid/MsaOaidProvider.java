/*
 * Fetches the OAID through MsaIdHelper. The helper is initialised on the first call that has a
 * context, and the provider remembers whether init returned 1, which it treats as support.
 */
package app.openid;

import android.content.Context;

import msa.oaid.MsaIdHelper;

class MsaOaidProvider implements OaidSource {
    private MsaIdHelper msaHelper;
    private boolean initialized = false;
    private boolean supported = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }

        // The helper is initialised only once; later calls reuse the cached support flag.
        if (!this.initialized) {
            this.msaHelper = new MsaIdHelper();
            int start = msaHelper.init(context, null);
            this.supported = (start == 1);
            this.initialized = true;
        }

        Logger.log("getOAID", "isSupported", supported);
        // Readiness is rechecked on every call, so a call that returns null early can return a
        // value later.
        if (this.supported && this.msaHelper.isReady()) {
            return this.msaHelper.getOaid();
        }

        return null;
    }
}
