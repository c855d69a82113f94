/*
 * Runs the delayed single-tap action of VideoDoubleClickListener: if the holder has a player
 * callback, it binds the item's video, the holder's video view, the listener's view and both icons
 * to it.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class PlayVideoRunnable implements Runnable {
    final VideoDoubleClickListener listener;

    PlayVideoRunnable(VideoDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.replyHolder.mIVideoPlayer != null) {
            listener.replyHolder.mIVideoPlayer.bindPlayerViews(listener.item.video, listener.replyHolder.mVideoView,
                    listener.view, listener.replyHolder.mPlayIcon, listener.replyHolder.mFullscreenIcon);
        }
    }
}
