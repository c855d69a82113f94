/*
 * Holds key names as constants. The blacklist and whitelist keys are read from
 * WatchLiveLoginCallback when the class loads. The deep-link and reserved key arrays are fixed
 * literals.
 */
package app.openid;

public class ConfigKeys {
    /**
     * Runs in the static initializer, so any exception from getInstance or getValue fails class
     * initialization.
     */
    public static final String blacklistKey = WatchLiveLoginCallback.getInstance().getValue("bl");
    public static final String whitelistKey = WatchLiveLoginCallback.getInstance().getValue("wl");
    public static final String[] deepLinkKeys = new String[]{"_$!deep_link", "_$!link"};
    public static final String[] reservedKeys = new String[]{"id", "ts", "du", "\u0024\u0073\u0074\u005f\u0066\u006c", "ds", "pn", "\u005f\u0024\u0073\u0070", "\u005f\u0024\u0073\u0074\u0061\u0074\u0075\u0073"};
}
