// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/** How the viewer loads, caches and saves images. */
public interface ImageLoader {
    interface SourceCallback {
        void onStart();

        void onProgress(int progress);

        void onFinish();

        /** 1 loaded, 0 failed, -1 cleared. */
        void onDelivered(int status);
    }

    interface ThumbnailCallback {
        void onFinish(Drawable drawable);
    }

    void showImage(String srcUrl, ImageView imageView, Drawable placeholder, SourceCallback sourceCallback);

    void loadImageAsync(String srcUrl, ThumbnailCallback callback);

    Drawable loadImageSync(String url);

    boolean isLoaded(String url);

    void clearCache();

    File save(String url);
}
