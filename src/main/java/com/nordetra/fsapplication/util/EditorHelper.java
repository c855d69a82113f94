package com.nordetra.fsapplication.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nordetra.fsapplication.tcvideo.data.ImageInfo;

/**
 * Loads the picture of an article editor's image item off the main thread and hands it back to
 * the ImageInfoCallback on the main thread, with the item's position.
 */
public class EditorHelper {

    /** The longer side a loaded picture is scaled down to, at most. */
    private static final int MAX_SIDE = 1080;

    /** Every method has an empty default, so a screen overrides only what it shows. */
    public interface ImageInfoCallback {
        /** A video item's cover (imageInfo.isThumb) was loaded. */
        default void setCoverImage(BitmapDrawable drawable, ImageInfo imageInfo, int position) {
        }

        /** A picture item was loaded. */
        default void setImage(BitmapDrawable drawable, ImageInfo imageInfo, int position) {
        }

        default void showProgressBar(int position) {
        }

        default void hideProgressBar(int position) {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageInfoCallback callback;

    public void setImageInfoCallback(ImageInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Decodes imageInfo.path (the thumb path for a video item, when it has one) scaled down to
     * MAX_SIDE. A file that can't be decoded only hides the progress bar.
     */
    public void processImageInfo(final ImageInfo imageInfo, final int position) {
        if (imageInfo == null) {
            return;
        }
        final ImageInfoCallback target = callback;
        if (target != null) {
            target.showProgressBar(position);
        }
        final String path = imageInfo.isThumb && !TextUtils.isEmpty(imageInfo.thumb) ? imageInfo.thumb : imageInfo.path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target == null) {
                            return;
                        }
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
                            if (imageInfo.isThumb) {
                                target.setCoverImage(drawable, imageInfo, position);
                            } else {
                                target.setImage(drawable, imageInfo, position);
                            }
                        }
                        target.hideProgressBar(position);
                    }
                });
            }
        }, "EditorHelper").start();
    }

    private static Bitmap decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
