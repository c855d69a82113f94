/*
 * Runs on the UI thread after a video download fails. It closes the owning fragment's loading
 * view, then shows a short download-failed message.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import com.nordetra.fsapplication.R;

class DownloadFailureTask implements Runnable {
  final VideoDownloadCallback callback;

  DownloadFailureTask(VideoDownloadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.fragment.hideLoadingFragment();
    callback.fragment.shortToast(R.string.download_failed);
  }
}
