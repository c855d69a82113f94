/*
 * Runs on the UI thread after a failed download, hiding the activity's loading fragment and
 * showing a short failure toast.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import com.nordetra.fsapplication.R;

class FailureRunnable implements Runnable {
    final DownloadListener2 listener;

    FailureRunnable(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideLoadingFragment();
        listener.activity.shortToast(R.string.toast_video_upload_failed);
    }
}
