/*
 * Join-request callback for the watching screen. All four outcome handlers are empty, so accept,
 * reject, timeout and error leave the activity untouched.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;

class OAYDZBWatchLiveJoinCallback implements IMLVBLiveRoomListener.RequestJoinAnchorCallback {
    final OAYDZBWatchLiveActivity activity;

    OAYDZBWatchLiveJoinCallback(OAYDZBWatchLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onError(int errCode, String errInfo) {
    }

    @Override
    public void onTimeOut() {
    }

    @Override
    public void onReject(String reason) {
    }
}
