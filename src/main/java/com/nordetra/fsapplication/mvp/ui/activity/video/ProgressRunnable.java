/*
 * Carries one progress value from the download callback to the UI thread and hands it to the
 * activity's loading fragment.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

class ProgressRunnable implements Runnable {
    final DownloadListener2 listener;
    final int progress;

    ProgressRunnable(DownloadListener2 listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.activity.loadingFragment.setProgress(progress);
    }
}
