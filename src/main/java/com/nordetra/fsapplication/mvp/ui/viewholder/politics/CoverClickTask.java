/*
 * Runs once the tap window passes. When the holder has a player callback, it hands it the item's
 * video together with the holder's current video, cover, play and fullscreen views.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class CoverClickTask implements Runnable {

    final CoverClickListener listener;

    CoverClickTask(CoverClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(listener.item.video,
                    listener.holder.mVideoView, listener.imageView, listener.holder.mPlayIcon,
                    listener.holder.mFullscreenIcon);
        }
    }
}
