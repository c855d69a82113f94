package com.nordetra.fsapplication.common2;

import android.widget.ImageView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A list row hands its video views to the screen that owns the player.
 */
public interface PlayerViewCallback {
    void bindPlayerViews(String url, TXCloudVideoView videoView, ImageView coverView, ImageView playView,
                         ImageView pauseView);
}
