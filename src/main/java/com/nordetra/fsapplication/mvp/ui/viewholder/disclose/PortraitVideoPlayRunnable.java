/*
 * Runs a delayed single tap on a portrait video. If the holder has a player callback, it passes
 * the first attachment's url, the holder's latest surface, the cover view, the play icon and the
 * fullscreen icon.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

class PortraitVideoPlayRunnable implements Runnable {
    final PortraitVideoClickListener clickListener;
    PortraitVideoPlayRunnable(PortraitVideoClickListener portraitVideoClickListener) {
        this.clickListener = portraitVideoClickListener;
    }

    @Override
    public void run() {
        if (clickListener.holder.mIVideoPlayer != null) {
            clickListener.holder.mIVideoPlayer.bindPlayerViews(clickListener.item.attach.get(0).url,clickListener.holder.mVideoView,clickListener.view,clickListener.holder.mPlayIcon,clickListener.holder.mFullscreenIcon);
        }
    }
}
