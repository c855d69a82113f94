// Stand-in for Tencent IM's V2TIMSDKListener (see V2TIMManager): told whether the IM server answers.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
