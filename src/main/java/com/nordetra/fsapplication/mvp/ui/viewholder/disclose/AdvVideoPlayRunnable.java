/*
 * Runs a delayed single tap. If the holder has a player callback, it hands over the advert's
 * video_url, the holder's current video surface, the cover view, the play icon and the fullscreen
 * icon.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

class AdvVideoPlayRunnable implements Runnable {
    final AdvVideoClickListener clickListener;
    AdvVideoPlayRunnable(AdvVideoClickListener advVideoClickListener) {
        this.clickListener = advVideoClickListener;
    }

    @Override
    public void run() {
        if (clickListener.holder.mIVideoPlayer != null) {
            clickListener.holder.mIVideoPlayer.bindPlayerViews(clickListener.item.video_url,clickListener.holder.mVideoView,clickListener.view,clickListener.holder.mPlayIcon,clickListener.holder.mFullscreenIcon);
        }
    }
}
