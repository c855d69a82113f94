// Stand-in for the carrier one-tap sign-in SDK's HTTP client (the SDK is not served). The carrier's
// sign-in exchange is a sign-in service and is not rebuilt here: every request is answered, on the
// main thread, with a failure saying the service is unavailable, so the sign-in reports that it can't
// sign in.
package com.ct.auth.http;

import android.os.Handler;
import android.os.Looper;

public final class HttpClient {
    private HttpClient() {
    }

    public static void post(final String url, Object request, final HttpCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("one-tap sign-in service unavailable: " + url);
            }
        });
    }
}
