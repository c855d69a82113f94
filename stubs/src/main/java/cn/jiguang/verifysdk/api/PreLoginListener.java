// Stand-in for JVerification's api.PreLoginListener (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String desc);
}
