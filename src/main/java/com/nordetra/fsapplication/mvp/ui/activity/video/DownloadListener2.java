/*
 * Receives download callbacks for a VideoDetailActivity, which may arrive off the UI thread, and
 * posts each one to the UI thread as a small Runnable for failure, progress or success. Those
 * runnables reach back through this listener's activity and recordAfter fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import com.nordetra.fsapplication.util.VideoDownloader;
import com.tencent.liteav.basic.log.TXCLog;

class DownloadListener2 implements VideoDownloader.DownloadCallback {
    final VideoDetailActivity activity;
    // When true the downloaded file is passed on for recording instead of being saved to the gallery.
    final boolean recordAfter;

    DownloadListener2(VideoDetailActivity activity, boolean recordAfter) {
        this.activity = activity;
        this.recordAfter = recordAfter;
    }


    @Override
    public void onFailure() {
        activity.runOnUiThread(new FailureRunnable(this));
    }

    @Override
    public void onSuccess(String localPath) {
        activity.runOnUiThread(new SaveFinishedRunnable(this, localPath));
    }

    @Override
    public void onProgress(int percent) {
        TXCLog.i(activity.getClass().getSimpleName(), "downloadVideo, progress = " + percent);
        activity.runOnUiThread(new ProgressRunnable(this, percent));
    }
}
