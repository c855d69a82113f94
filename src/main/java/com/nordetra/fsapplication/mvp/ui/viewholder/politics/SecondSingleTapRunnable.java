/*
 * Delayed single-tap action posted by SecondVideoTapListener; when it fires, it passes the item's
 * video and the holder's current video, cover, play and fullscreen views to mIVideoPlayer, if set.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class SecondSingleTapRunnable implements Runnable {
    final SecondVideoTapListener listener;

    SecondSingleTapRunnable(SecondVideoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(listener.item.video,
                    listener.holder.mVideoView, listener.imageView,
                    listener.holder.mPlayIcon, listener.holder.mFullscreenIcon);
        }
    }
}
