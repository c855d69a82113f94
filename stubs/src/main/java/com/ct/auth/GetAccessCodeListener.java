// Stand-in for the carrier one-tap sign-in SDK's listener (the SDK is not served), written from
// OneKeyLoginManager, its only caller.
package com.ct.auth;

public interface GetAccessCodeListener {
    void onGetAccessCodeSucc(String accessCode, String number);

    void onGetAccessCodeFail();
}
