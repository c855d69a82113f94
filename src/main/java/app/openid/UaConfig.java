/*
 * Holds the user-agent key, read once from WatchLiveLoginCallback when the class initializes.
 */
package app.openid;

import android.annotation.SuppressLint;

@SuppressLint("SdCardPath")
public class UaConfig {
    public static final String userAgentKey = WatchLiveLoginCallback.getInstance().getValue("ua");
}
