package com.nordetra.fsapplication.tcvideo.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Uploads a video (and its cover) to the cloud video service with a signature the app's server
 * signed, and tells the listener how it went. Each file is POSTed as it is to the upload address
 * (system property fs.vodUploadUrl, the file's name appended) with the signature as Authorization;
 * the service answers {id, url}, which become the video's id and url (the cover's url).
 */
public class VideoPublisher {
    public static final int ERR_SIGNATURE_EMPTY = 1001;
    public static final int ERR_FILE_NOT_FOUND = 1002;
    public static final int ERR_BUSY = 1003;
    public static final int ERR_SERVICE_UNAVAILABLE = 1004;
    /** The upload was cancelled; the screens show nothing for it. */
    public static final int ERR_CANCELLED = 1017;

    private static final String DEFAULT_UPLOAD_URL = "https://vod.tencentcloudapi.com/";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PublishListener listener;
    private boolean publishing;
    /** The running upload; cleared by cancel, so its thread reports nothing more. */
    private volatile Thread worker;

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
            Thread thread = new Thread(() -> upload(params), "VideoPublisher");
            worker = thread;
            thread.start();
            return 0;
        }
        complete(null, PublishResult.failure(code, message));
        return code;
    }

    public int publishVideo(PublishParams params) {
        return publish(params);
    }

    /** Stops the running upload; the listener hears ERR_CANCELLED. */
    public void cancel() {
        if (publishing) {
            Thread running = worker;
            worker = null;
            if (running != null) {
                running.interrupt();
            }
            handler.removeCallbacksAndMessages(null);
            publishing = false;
            complete(null, PublishResult.failure(ERR_CANCELLED, "upload cancelled"));
        }
    }

    public void cancelPublish() {
        cancel();
    }

    /** On the worker thread: the video, then the cover when there is one. */
    private void upload(PublishParams params) {
        Thread self = Thread.currentThread();
        PublishResult result = new PublishResult();
        try {
            JSONObject video = send(new File(params.videoPath()), params.signature(), true);
            result.videoId = result.fileId = video.getString("id");
            result.videoURL = result.videoUrl = video.getString("url");
            if (!TextUtils.isEmpty(params.coverPath) && new File(params.coverPath).isFile()) {
                result.coverUrl = send(new File(params.coverPath), params.signature(), false).getString("url");
            }
            result.descMsg = result.errMsg = result.errorMsg = result.errorMessage = "";
        } catch (UploadException e) {
            result = PublishResult.failure(e.code, e.getMessage());
        } catch (IOException | JSONException e) {
            result = PublishResult.failure(ERR_SERVICE_UNAVAILABLE, e.toString());
        }
        complete(self, result);
    }

    /** Sends one file and returns the service's answer; video bytes are reported as they go. */
    private JSONObject send(File file, String signature, boolean reportProgress) throws IOException, JSONException {
        String base = System.getProperty("fs.vodUploadUrl", DEFAULT_UPLOAD_URL);
        URL url = new URL((base.endsWith("/") ? base : base + "/") + URLEncoder.encode(file.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            long total = file.length();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Authorization", signature);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[16 * 1024];
                long sent = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (worker != Thread.currentThread()) {
                        throw new UploadException(ERR_CANCELLED, "upload cancelled");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (reportProgress) {
                        progress(sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream answer = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = answer == null ? "" : read(answer);
            if (status < 200 || status >= 300) {
                throw new UploadException(status, "HTTP " + status + " " + connection.getResponseMessage() + " " + body);
            }
            return new JSONObject(body);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void progress(long sent, long total) {
        Thread self = Thread.currentThread();
        handler.post(() -> {
            if (worker == self && listener != null) {
                listener.onPublishProgress(sent, total);
            }
        });
    }

    /**
     * Reports on the main thread: a refused or cancelled start at once, an upload's end only while
     * that upload still runs (it then ends).
     */
    private void complete(Thread from, PublishResult result) {
        handler.post(() -> {
            if (from != null) {
                if (worker != from) {
                    return;
                }
                worker = null;
                publishing = false;
            }
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
    }

    /** An upload the service refused (its HTTP status) or that was cancelled. */
    private static class UploadException extends IOException {
        final int code;

        UploadException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
