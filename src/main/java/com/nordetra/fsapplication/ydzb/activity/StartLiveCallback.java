/*
 * Continues the start-live flow after a session login attempt. Success asks the activity to
 * request its push URL. Failure hides the loading indicator and shows a network-error toast.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ui.login.SessionManager;

class StartLiveCallback implements SessionManager.LoginCallback {

    final YDZBStartLiveActivity activity;

    StartLiveCallback(YDZBStartLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.requestLivePushUrl();
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
        activity.shortToast("网络错误，请重试");
    }
}
