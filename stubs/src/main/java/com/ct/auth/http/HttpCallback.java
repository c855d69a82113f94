// Stand-in for the carrier one-tap sign-in SDK's HTTP callback (the SDK is not served), written from
// OneKeyLoginManager.
package com.ct.auth.http;

public interface HttpCallback {
    void onSuccess(Object response);

    void onFailure(String errorMsg);
}
