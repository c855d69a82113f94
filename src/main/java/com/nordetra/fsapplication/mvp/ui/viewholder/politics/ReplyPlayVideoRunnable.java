/*
 * Runs the delayed single-tap action of ReplyVideoDoubleClickListener, binding the item's video,
 * holder views, preview image and icons to the holder's player callback if set.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class ReplyPlayVideoRunnable implements Runnable {
    final ReplyVideoDoubleClickListener listener;

    ReplyPlayVideoRunnable(ReplyVideoDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(listener.politicsItem.video, listener.holder.mVideoView, listener.imageView, listener.holder.mPlayIcon, listener.holder.mFullscreenIcon);
        }
    }
}
