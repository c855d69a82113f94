// Stand-in for QQ Connect's IUiListener (the QQ open SDK is not served), written from this project's
// callers. Some callers implement onWarning and some don't, so it has a default.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
