/*
 * Receives CosUploader results for one video upload and moves each outcome onto the activity's UI
 * thread. On success it publishes with the cover image URL kept here, and on failure it shows an
 * error toast. Progress updates are ignored.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader;

class UploadUploadListener implements CosUploader.UploadListener {
    final UploadVideoActivity activity;
    final String imageUrl;

    /**
     * imageUrl is the cover URL that was already uploaded; it is carried to uploadVideo once the
     * video finishes.
     */
    UploadUploadListener(UploadVideoActivity uploadVideoActivity, String imageUrl) {
        this.activity = uploadVideoActivity;
        this.imageUrl = imageUrl;
    }

    @Override // com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader.UploadListener
    public void onSuccess() {
        this.activity.runOnUiThread(new PostUploadRunnable(this));
    }

    @Override // com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader.UploadListener
    public void onFailure() {
        this.activity.runOnUiThread(new UploadFailureRunnable(this));
    }

    @Override // com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader.UploadListener
    public void onProgress(int i) {
    }
}
