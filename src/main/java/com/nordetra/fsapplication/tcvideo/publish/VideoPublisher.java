package com.nordetra.fsapplication.tcvideo.publish;

import android.content.Context;
import android.text.TextUtils;

import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader;

import java.io.File;

/**
 * Uploads a video, and its cover when one is given, to the app's cloud storage through
 * CosUploader, reporting byte progress and then one PublishResult. The video's storage key is
 * its id. A cancelled publish reports nothing more.
 */
public class VideoPublisher {

    /** No video file at the given path. */
    public static final int ERR_FILE_NOT_FOUND = 1013;
    /** The storage refused or failed the upload. */
    public static final int ERR_UPLOAD_FAILED = 1015;

    private final Context context;
    private PublishListener listener;
    private volatile boolean cancelled;

    public VideoPublisher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }

    public void setPublishListener(PublishListener listener) {
        setListener(listener);
    }

    public void publishVideo(PublishParams params) {
        publish(params);
    }

    public void publish(PublishParams params) {
        cancelled = false;
        String videoPath = params.video();
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).isFile()) {
            complete(PublishResult.failure(ERR_FILE_NOT_FOUND, "video file not found: " + videoPath));
            return;
        }
        CosUploader uploader = CosUploader.getInstance(context);
        String videoKey = uploader.buildVideoPath(context, videoPath);
        if (TextUtils.isEmpty(videoKey)) {
            // buildVideoPath has asked for the storage settings; a later publish can go through.
            complete(PublishResult.failure(ERR_UPLOAD_FAILED, "upload settings not loaded yet"));
            return;
        }
        long totalBytes = new File(videoPath).length();
        uploader.uploadVideo(context, videoPath, videoKey, new CosUploader.UploadListener() {
            @Override
            public void onProgress(int percent) {
                if (!cancelled && listener != null) {
                    listener.onPublishProgress(totalBytes * percent / 100, totalBytes);
                }
            }

            @Override
            public void onSuccess() {
                uploadCover(uploader, params.coverPath, videoKey);
            }

            @Override
            public void onFailure() {
                complete(PublishResult.failure(ERR_UPLOAD_FAILED, "video upload failed"));
            }
        });
    }

    /**
     * The cover goes beside the video, under the video's key with the cover file's extension.
     */
    private void uploadCover(CosUploader uploader, String coverPath, String videoKey) {
        String videoUrl = uploader.objectUrl(videoKey);
        if (TextUtils.isEmpty(coverPath) || !new File(coverPath).isFile()) {
            complete(PublishResult.success(videoKey, videoUrl, ""));
            return;
        }
        int dot = coverPath.lastIndexOf('.');
        String coverKey = videoKey + "_cover" + (dot >= 0 ? coverPath.substring(dot) : ".jpg");
        uploader.uploadVideo(context, coverPath, coverKey, new CosUploader.UploadListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess() {
                complete(PublishResult.success(videoKey, videoUrl, uploader.objectUrl(coverKey)));
            }

            @Override
            public void onFailure() {
                complete(PublishResult.failure(ERR_UPLOAD_FAILED, "cover upload failed"));
            }
        });
    }

    private void complete(PublishResult result) {
        if (!cancelled && listener != null) {
            listener.onPublishComplete(result);
        }
    }

    /**
     * Stops reporting for the running publish; bytes already sent stay in storage.
     */
    public void cancel() {
        cancelled = true;
    }

    public void cancelPublish() {
        cancel();
    }
}
