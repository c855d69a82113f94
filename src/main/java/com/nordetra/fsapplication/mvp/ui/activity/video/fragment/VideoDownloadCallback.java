/*
 * Receives download events for a ShortVideoPlayFragment and passes each one to the UI thread as a
 * task object. It also carries the openRecord flag that the finish task reads to choose between
 * opening recording and saving to the gallery.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import com.nordetra.fsapplication.util.VideoDownloader;
import com.tencent.liteav.basic.log.TXCLog;

class VideoDownloadCallback implements VideoDownloader.DownloadCallback {
  final ShortVideoPlayFragment fragment;
  final boolean openRecord;

  VideoDownloadCallback(ShortVideoPlayFragment fragment, boolean openRecord) {
    this.fragment = fragment;
    this.openRecord = openRecord;
  }

  @Override
  public void onDownloadFailed() {
    // When the fragment has no activity the event is dropped, and every callback here applies the
    // same check.
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new DownloadFailureTask(this));
    }
  }

  @Override
  public void onDownloadSucceeded(String path) {
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new DownloadFinishTask(this, path));
    }
  }

  @Override
  public void onDownloadProgress(int progress) {
    // Progress is logged even when the fragment has no activity and the UI update is skipped.
    TXCLog.i(fragment.getClass().getSimpleName(), "downloadVideo, progress = " + progress);
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new DownloadProgressTask(this, progress));
    }
  }
}
