/*
 * Receives the four outcomes of a join-anchor request (accept, reject, timeout and error) for the
 * watch activity it holds. Each handler has no body, so every outcome leaves that activity
 * unchanged.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;

class WatchJoinCallback implements IMLVBLiveRoomListener.RequestJoinAnchorCallback {

    final YDZBWatchLiveActivity activity;

    WatchJoinCallback(YDZBWatchLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {

    }

    @Override
    public void onReject(String reason) {

    }

    @Override
    public void onTimeOut() {
    }

    @Override
    public void onError(int errCode, String errInfo) {
    }
}
