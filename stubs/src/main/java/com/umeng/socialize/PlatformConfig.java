// Stand-in for Umeng share's PlatformConfig (share-core and link are on no registry here), written from this project's
// callers. It keeps each platform's app id and key.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setWeixin(String id, String key) {
        CONFIGS.put("weixin", new String[]{id, key});
    }

    public static void setSinaWeibo(String id, String key, String redirectUrl) {
        CONFIGS.put("sina", new String[]{id, key, redirectUrl});
    }

    public static void setQQZone(String id, String key) {
        CONFIGS.put("qq", new String[]{id, key});
    }

    /** The id, key (and for Weibo the redirect URL) set for a platform, or null. */
    public static String[] getConfig(String platform) {
        return CONFIGS.get(platform);
    }
}
