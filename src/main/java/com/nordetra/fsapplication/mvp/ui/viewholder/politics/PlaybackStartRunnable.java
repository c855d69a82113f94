/*
 * Runs after an unanswered single tap from DoubleTapClickListener and starts inline playback by
 * handing the video and the holder's views to the player callback.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

class PlaybackStartRunnable implements Runnable {
    final DoubleTapClickListener listener;

    PlaybackStartRunnable(DoubleTapClickListener parent) {
        listener = parent;
    }

    @Override
    public void run() {
        // The views are read at run time, so it uses whatever bindData assigned last.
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
