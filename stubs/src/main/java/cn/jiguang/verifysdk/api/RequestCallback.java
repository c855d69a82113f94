// Stand-in for JVerification's api.RequestCallback (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
