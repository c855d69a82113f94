/*
 * Reacts to the login attempt made before going live: success goes on to request the push URL, and
 * failure hides the loading indicator and shows an error toast.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ui.login.SessionManager;

class OAYDZBStartLiveCallback implements SessionManager.LoginCallback {
    final OAYDZBStartLiveActivity activity;

    OAYDZBStartLiveCallback(OAYDZBStartLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.requestPushUrl();
    }

    @Override
    public void onFailure() {
        this.activity.hideLoading();
        this.activity.shortToast("网络错误，请重试");
    }
}
