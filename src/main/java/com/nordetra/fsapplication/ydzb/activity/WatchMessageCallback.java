/*
 * Receives the result of an IM message call for the watch activity it holds. Success carries any
 * number of result arguments and error carries a code and text; both handlers have no body.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.im.IMMessageMgr;

class WatchMessageCallback implements IMMessageMgr.Callback {

    final YDZBWatchLiveActivity activity;

    WatchMessageCallback(YDZBWatchLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... args) {

    }

    @Override
    public void onError(int errCode, String errInfo) {

    }
}
