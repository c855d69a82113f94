/*
 * Click listener that passes the click to Tracker and then sets operationPending to false on the
 * fragment reached through the given VideoPagerAdapter.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

class ClearFlagClickListener implements View.OnClickListener {
    final ShortVideoPlayFragment.VideoPagerAdapter owner;

    ClearFlagClickListener(ShortVideoPlayFragment.VideoPagerAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        owner.fragment.operationPending = false;
    }
}
