/*
 * Returns the device OAID through OaidHelper, or null when the context is null or the device is
 * not supported, and logs the support check.
 */
package app.openid;

import android.content.Context;

import oaid.OaidHelper;

class OaidProvider implements OaidSource {

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean isSupported = OaidHelper.isSupported();
        Logger.log("getOAID", "isSupported", isSupported);
        if (!isSupported) { // 仅对已支持的标准设备进行处理
            return null;
        }
        return OaidHelper.getOaid(context);
    }
}
