/*
 * Runs a delayed single tap on a landscape video. If the holder has a player callback, it passes
 * the first attachment's url, the holder's latest surface, the cover view, the play icon and the
 * fullscreen icon.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

class LandscapeVideoPlayRunnable implements Runnable {
    final LandscapeVideoClickListener clickListener;
    LandscapeVideoPlayRunnable(LandscapeVideoClickListener landscapeVideoClickListener) {
        this.clickListener = landscapeVideoClickListener;
    }

    @Override
    public void run() {
        if (clickListener.holder.mIVideoPlayer != null) {
            clickListener.holder.mIVideoPlayer.bindPlayerViews(clickListener.item.attach.get(0).url,clickListener.holder.mVideoView,clickListener.view,clickListener.holder.mPlayIcon,clickListener.holder.mFullscreenIcon);
        }
    }
}
