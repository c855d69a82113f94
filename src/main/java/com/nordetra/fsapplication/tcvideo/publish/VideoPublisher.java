package com.nordetra.fsapplication.tcvideo.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

/**
 * Uploads a video (and its cover) to the cloud video service with a signature the app's server
 * signed, and tells the listener how it went. The cloud video upload SDK is not part of this build,
 * so after the checks below every upload ends with ERR_SERVICE_UNAVAILABLE; nothing is reported as
 * uploaded unless it was.
 */
public class VideoPublisher {
    public static final int ERR_SIGNATURE_EMPTY = 1001;
    public static final int ERR_FILE_NOT_FOUND = 1002;
    public static final int ERR_BUSY = 1003;
    public static final int ERR_SERVICE_UNAVAILABLE = 1004;
    /** The upload was cancelled; the screens show nothing for it. */
    public static final int ERR_CANCELLED = 1017;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PublishListener listener;
    private boolean publishing;

    public VideoPublisher(Context context) {
        this.context = context;
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }

    public void setPublishListener(PublishListener listener) {
        setListener(listener);
    }

    /** Starts the upload; 0 when it was started, else the error code also sent to the listener. */
    public int publish(PublishParams params) {
        int code;
        String message;
        if (publishing) {
            code = ERR_BUSY;
            message = "an upload is already running";
        } else if (params == null || TextUtils.isEmpty(params.signature())) {
            code = ERR_SIGNATURE_EMPTY;
            message = "upload signature is empty";
        } else if (TextUtils.isEmpty(params.videoPath()) || !new File(params.videoPath()).isFile()) {
            code = ERR_FILE_NOT_FOUND;
            message = "video file not found: " + (params.videoPath() == null ? "" : params.videoPath());
        } else {
            publishing = true;
            complete(PublishResult.failure(ERR_SERVICE_UNAVAILABLE, "cloud video upload service unavailable"));
            return 0;
        }
        complete(PublishResult.failure(code, message));
        return code;
    }

    public int publishVideo(PublishParams params) {
        return publish(params);
    }

    /** Stops the running upload; the listener hears ERR_CANCELLED. */
    public void cancel() {
        if (publishing) {
            handler.removeCallbacksAndMessages(null);
            publishing = false;
            complete(PublishResult.failure(ERR_CANCELLED, "upload cancelled"));
        }
    }

    public void cancelPublish() {
        cancel();
    }

    private void complete(PublishResult result) {
        handler.post(() -> {
            publishing = false;
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
    }
}
