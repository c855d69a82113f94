/*
 * Streams a url's body into a file under FileUtils.externalStorageRoot plus dir, reporting
 * whole-percent progress. One lazily created instance shares a single OkHttpClient. download
 * enqueues the call and returns at once, and results arrive through the callback's onDownload*
 * methods. An empty url fails at once on the caller's thread.
 */
package com.nordetra.fsapplication.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video into a folder under external storage (FileUtils.externalStorageRoot + dir),
 * named after the last part of its url. The callback hears progress, success (the local path) or
 * failure on the download thread.
 */
public class VideoDownloader {

    /**
     * Two vocabularies of the same three events: the downloader reports through onDownload*,
     * whose defaults hand on to onFailure/onSuccess/onProgress. Implement either set.
     */
    public interface DownloadCallback {
        /**
         * The empty defaults let an implementer override only the events it cares about.
         */
        default void onFailure() {
        }

        default void onSuccess(String path) {
        }

        default void onProgress(int progress) {
        }

        /**
         * Overriding this stops onFailure from being called.
         */
        default void onDownloadFailed() {
            onFailure();
        }

        default void onDownloadSucceeded(String path) {
            onSuccess(path);
        }

        default void onDownloadProgress(int progress) {
            onProgress(progress);
        }
    }

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance.
     */
    private static volatile VideoDownloader instance;
    /**
     * A single client serves all downloads, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static VideoDownloader getInstance() {
        if (instance == null) {
            synchronized (VideoDownloader.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new VideoDownloader();
                }
            }
        }
        return instance;
    }

    /** The last part of the url's path ("a/b/c.mp4?x=1" gives "c.mp4"). */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // getLastPathSegment drops the query and fragment. When it yields nothing, the text after
        // the last slash is used as is, including any query.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            int slash = url.lastIndexOf('/');
            name = slash >= 0 ? url.substring(slash + 1) : url;
        }
        return name;
    }

    public void download(String url, String dir, final DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onDownloadFailed();
            return;
        }
        // The path is built by string concatenation, so any separator between the root and dir has
        // to be in one of them.
        final File folder = new File(FileUtils.externalStorageRoot + dir);
        // Urls whose last segments match write the same file, and FileOutputStream overwrites an
        // existing one.
        final File target = new File(folder, getFileName(url));
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on a connection failure or a cancelled call; no file has been opened
                // yet.
                callback.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx response or a missing body is closed and reported without touching the
                // disk.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onDownloadFailed();
                    return;
                }
                // The folder is only created once a usable response has arrived; a failed mkdirs
                // on a still-missing folder counts as a download failure.
                if (!folder.exists() && !folder.mkdirs()) {
                    response.close();
                    callback.onDownloadFailed();
                    return;
                }
                // contentLength is -1 when the server gives no length; then no progress is
                // reported, only the final result.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // Arithmetic is in long, so done * 100 cannot overflow for large
                            // files. 5 MB of 20 MB gives 25, and since only changes are reported
                            // there are at most 101 progress calls.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                callback.onDownloadProgress(percent);
                            }
                        }
                    }
                } catch (IOException e) {
                    // The partial file is deleted before the failure is reported.
                    target.delete();
                    callback.onDownloadFailed();
                    return;
                } finally {
                    // The response is closed whether the copy succeeded or not, after
                    // try-with-resources has closed both streams.
                    response.close();
                }
                // Only reached after both streams have closed, so the whole body has been written
                // to the file.
                callback.onDownloadSucceeded(target.getAbsolutePath());
            }
        });
    }
}
