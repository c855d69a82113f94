// Stand-in for the carrier one-tap sign-in SDK's string helpers (the SDK is not served), written from
// OneKeyLoginManager.
package com.ct.auth.login;

import org.json.JSONObject;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getExceptionMessage(Exception e) {
        return e == null ? "" : e.getClass().getSimpleName() + ": " + e.getMessage();
    }

    /** The key's value as text, "" when it is missing or null. */
    public static String optString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
