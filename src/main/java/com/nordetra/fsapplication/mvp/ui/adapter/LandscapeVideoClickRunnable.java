/*
 * Delayed single-tap action. If a player is set, it passes the first attachment's URL and the
 * holder's video, poster, play and fullscreen views to bindPlayerViews. It reads them at run time,
 * not when the tap happened.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

class LandscapeVideoClickRunnable implements Runnable {
  final LandscapeVideoClickListener listener;

  LandscapeVideoClickRunnable(LandscapeVideoClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (listener.holder.mIVideoPlayer != null) {
      listener.holder.mIVideoPlayer.bindPlayerViews(listener.item.attach.get(0).url, listener.holder.mVideoView, listener.image, listener.holder.mPlayIcon, listener.holder.mFullscreenIcon);
    }
  }
}
