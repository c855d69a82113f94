/*
 * Runs on the UI thread when the video upload fails: it shows a retry toast and hides the loading
 * view that onClickRight showed.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

class UploadFailureRunnable implements Runnable {
    final UploadUploadListener listener;

    UploadFailureRunnable(UploadUploadListener uploadListener) {
        this.listener = uploadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.shortToast("上传视频失败，请稍后重试");
        this.listener.activity.hideLoading();
    }
}
