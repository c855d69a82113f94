// Stand-in for JVerification's api.AuthPageEventListener (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int code, String message);
}
