/*
 * Runs the delayed single-tap action. If the holder has a player, it hands item.video_url and the
 * holder's current video, picture, play and fullscreen views to bindPlayerViews.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

class AdvVideoClickRunnable implements Runnable {
    final AdvVideoClickListener listener;

    AdvVideoClickRunnable(AdvVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(listener.item.video_url, listener.holder.mVideoView, listener.image, listener.holder.mPlayIcon, listener.holder.mFullscreenIcon);
        }
    }
}
