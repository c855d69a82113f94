// Stand-in for JVerification's api.JVerifyUIClickCallback (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers.
package cn.jiguang.verifysdk.api;

public interface JVerifyUIClickCallback {
    void onClicked(android.content.Context context, android.view.View view);
}
