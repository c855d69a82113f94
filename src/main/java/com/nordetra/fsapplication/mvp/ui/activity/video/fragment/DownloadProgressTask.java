/*
 * Runs on the UI thread to pass one download progress value from the callback into the fragment's
 * loading view.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

class DownloadProgressTask implements Runnable {
  final VideoDownloadCallback callback;
  final int progress;

  DownloadProgressTask(VideoDownloadCallback callback, int progress) {
    this.callback = callback;
    this.progress = progress;
  }

  @Override
  public void run() {
    callback.fragment.loadingFragment.setProgress(progress);
  }
}
