/*
 * Delayed single-tap action of VideoDoubleClickListener, created only by its
 * PoliticsHallViewHolder constructor, so holder is set; it passes the player callback the item's
 * video and the holder's views.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class VideoPlayRunnable implements Runnable {

    final VideoDoubleClickListener listener;

    VideoPlayRunnable(VideoDoubleClickListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(listener.item.video, listener.holder.mVideoView, listener.view, listener.holder.mPlayIcon, listener.holder.mFullscreenIcon);
        }
    }

}
