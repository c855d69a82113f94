// Stand-in for the carrier one-tap sign-in SDK's report encoding (the SDK is not served), written from
// OneKeyLoginManager: the report fields are sent Base64-encoded (UTF-8, no line breaks).
package com.ct.auth.login;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
