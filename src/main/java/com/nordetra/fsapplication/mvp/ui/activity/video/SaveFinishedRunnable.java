/*
 * Finishes a successful download on the UI thread by dismissing the loading fragment, then either
 * starts recording with the file or announces it to the media scanner and toasts.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.ugc.TXVideoEditConstants;

import java.io.File;

class SaveFinishedRunnable implements Runnable {
    final DownloadListener2 listener;
    final String path;

    SaveFinishedRunnable(DownloadListener2 listener, String path) {
        this.listener = listener;
        this.path = path;
    }
    @Override
    public void run() {
        listener.activity.loadingFragment.dismiss();
        if (listener.recordAfter) {
            // Frame rate and audio sample rate are read from the downloaded file so recording can
            // match them; fps is truncated by the cast, e.g. 29.97 becomes 29.
            TXVideoEditConstants.TXVideoInfo info = listener.activity.videoInfoReader.getVideoFileInfo(path);
            listener.activity.startRecord(path, (int)info.fps, info.audioSampleRate);
        } else {
            // A media-scanner broadcast for the file's URI lets gallery apps index the new video.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            listener.activity.sendBroadcast(intent);
            Toast.makeText(listener.activity, "保存成功", Toast.LENGTH_SHORT).show();
        }

    }
}
