/*
 * Runs on the UI thread after the video upload succeeds and passes the listener's cover image URL
 * and the activity's upload key to uploadVideo.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

class PostUploadRunnable implements Runnable {
    final UploadUploadListener listener;

    PostUploadRunnable(UploadUploadListener uploadListener) {
        this.listener = uploadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        UploadVideoActivity activity = this.listener.activity;
        activity.uploadVideo(this.listener.imageUrl, activity.uploadKey);
    }
}
