/*
 * Message-manager callback for the watching screen that ignores both results: success arguments
 * and error codes are discarded without touching the stored activity.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.im.IMMessageMgr;

class OAYDZBWatchLiveMsgCallback implements IMMessageMgr.Callback {
    final OAYDZBWatchLiveActivity activity;

    OAYDZBWatchLiveMsgCallback(OAYDZBWatchLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(Object... args) {
    }
}
