/*
 * The delayed single-tap action for AltDoubleTapClickListener: when it fires, it passes the item's
 * video and the holder's current video, cover, play and fullscreen views to the player callback.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class AltPlaybackStartRunnable implements Runnable {
    final AltDoubleTapClickListener listener;

    AltPlaybackStartRunnable(AltDoubleTapClickListener parent) {
        listener = parent;
    }

    @Override
    public void run() {
        // Nothing plays until setIVideoPlayer has supplied a player.
        if (listener.holder.mIVideoPlayer != null) {
            listener.holder.mIVideoPlayer.bindPlayerViews(
                    listener.playItem.video,
                    listener.holder.mVideoView,
                    listener.playImage,
                    listener.holder.mPlayIcon,
                    listener.holder.mFullscreenIcon);
        }
    }
}
