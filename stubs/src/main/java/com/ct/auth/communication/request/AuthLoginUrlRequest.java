// Stand-in for the carrier one-tap sign-in SDK's auth-URL request body (the SDK is not served),
// written from OneKeyLoginManager.
package com.ct.auth.communication.request;

public class AuthLoginUrlRequest {
    private String sessionKey;
    private String loginParam;

    public String getSessionKey() { return sessionKey; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public String getLoginParam() { return loginParam; }
    public void setLoginParam(String loginParam) { this.loginParam = loginParam; }
}
