/*
 * Delayed single-tap action of AltVideoDoubleClickListener: if the holder has a player callback,
 * it passes it the item's video and the holder's video, cover, play and fullscreen views.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class AltVideoPlayRunnable implements Runnable {

    final AltVideoDoubleClickListener listener;

    AltVideoPlayRunnable(AltVideoDoubleClickListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(listener.item.video, listener.holder.mVideoView, listener.view, listener.holder.mPlayIcon, listener.holder.mFullscreenIcon);
        }
    }

}
