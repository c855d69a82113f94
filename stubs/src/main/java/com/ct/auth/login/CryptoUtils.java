// Stand-in for the carrier one-tap sign-in SDK's crypto helpers (the SDK is not served), written from
// OneKeyLoginManager. It makes the per-request session key; the carrier's response cipher is not
// rebuilt, so decrypt always fails and the sign-in reports that it can't sign in.
package com.ct.auth.login;

import java.security.SecureRandom;

public final class CryptoUtils {
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom random = new SecureRandom();

    private CryptoUtils() {
    }

    public static String randomKey(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    public static String decrypt(String data, String key) throws Exception {
        throw new UnsupportedOperationException("one-tap sign-in response decryption is not available");
    }
}
