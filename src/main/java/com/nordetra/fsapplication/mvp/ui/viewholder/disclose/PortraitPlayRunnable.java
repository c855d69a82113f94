/*
 * When run, gives the holder's player callback the first attachment's URL, the holder's video
 * view, the listener's cover image and the holder's play and fullscreen icons, and does nothing
 * while no callback is set.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

class PortraitPlayRunnable implements Runnable {
    final PortraitVideoClickListener listener;
    PortraitPlayRunnable(PortraitVideoClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.viewHolder.mIVideoPlayer != null) {
            listener.viewHolder.mIVideoPlayer.bindPlayerViews(listener.item.attach.get(0).url, listener.viewHolder.mVideoView, listener.coverImg, listener.viewHolder.mPlayIcon, listener.viewHolder.mFullscreenIcon);
        }
    }
}
