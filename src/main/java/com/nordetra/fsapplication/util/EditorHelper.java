/*
 * Decodes an editor item's image file on one shared background thread and reports back on the main
 * thread. processImageInfo calls showProgressBar, then queues a decode, then calls setCoverImage
 * or setImage, and finally calls hideProgressBar. The callback field is read at each report, so it
 * should be set before processImageInfo runs.
 */
package com.nordetra.fsapplication.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nordetra.fsapplication.tcvideo.data.ImageInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the picture of an editor item off the main thread, scaled down to at most MAX_SIZE
 * pixels a side. A video item (or its thumbnail) is shown as a cover: its thumbnail file, or else
 * the video's first frame. The callback hears of it on the main thread, with the item's position.
 */
public class EditorHelper {

    /**
     * The longest side allowed after sampling; decodeScaled doubles the sample size until both
     * sides fit.
     */
    private static final int MAX_SIZE = 1080;
    /**
     * Static and single-threaded, so the decodes of all instances run one at a time, in the order
     * they were queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageInfoCallback callback;

    public void setImageInfoCallback(ImageInfoCallback callback) {
        this.callback = callback;
    }

    public void processImageInfo(final ImageInfo info, final int position) {
        if (info == null || TextUtils.isEmpty(info.path)) {
            return;
        }
        // Decided before the decode. A thumb, or any positive duration, makes the result a cover
        // instead of a plain image.
        final boolean video = info.isThumb || info.duration > 0;
        // On the main thread this runs at once. From another thread it is posted to the same
        // handler before the result is, so the bar is always shown before it is hidden.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.showProgressBar(position);
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeScaled(info.path);
                // The plain decode is tried first even for a video, so a thumbnail file wins; a
                // frame is read only when that decode fails.
                if (bitmap == null && video) {
                    bitmap = decodeFrame(info.path);
                }
                final BitmapDrawable drawable = bitmap == null ? null
                        : new BitmapDrawable(Resources.getSystem(), bitmap);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback nothing is reported, not even hideProgressBar.
                        if (callback == null) return;
                        if (drawable != null) {
                            if (video) {
                                callback.setCoverImage(drawable, info, position);
                            } else {
                                callback.setImage(drawable, info, position);
                            }
                        }
                        // Runs after a failed decode too, so the bar does not stay up when there
                        // is no picture.
                        callback.hideProgressBar(position);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000x3000 photo tries sample 2 (2000x1500), then sample 4 (1000x750), which fits. If
        // the bounds cannot be read the sizes are -1, and the sample stays 1.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap decodeFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Every step is optional: a caller overrides only what it shows. */
    public interface ImageInfoCallback {
        default void setCoverImage(BitmapDrawable drawable, ImageInfo imageInfo, int position) {
        }

        default void setImage(BitmapDrawable drawable, ImageInfo imageInfo, int position) {
        }

        default void showProgressBar(int position) {
        }

        default void hideProgressBar(int position) {
        }
    }
}
