/*
 * Loads an image from a URI into an ImageView through a Glide request manager, and reports
 * progress and outcome to an optional callback. Each instance creates its request manager once,
 * from the Context it was given. showImage first registers a progress listener keyed by the URI
 * with ProgressInterceptor. It then issues a Glide load into a custom target whose lifecycle hooks
 * become start, finish, clear and failure notifications.
 */
package com.hitomi.tilibrary.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hitomi.tilibrary.glide.GlideApp;
import com.hitomi.tilibrary.glide.GlideRequests;
import com.hitomi.tilibrary.glide.ProgressInterceptor;
import com.hitomi.tilibrary.glide.ProgressListener;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    private Context context;
    private GlideRequests mGlideRequests;


    /**
     * Private, so instances come only from with(); the request manager built here is reused by
     * every showImage call on this instance.
     */
    private GlideImageLoader(Context context) {
        this.context = context;
        this.initImageLoader(context);
    }


    /**
     * Returns a new loader on each call, so each caller gets its own request manager bound to the
     * Context passed.
     */
    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }


    private void initImageLoader(Context context) {
        mGlideRequests = GlideApp.with(context);
    }


    @Override
    public boolean isLoaded(String url) {
        return false;
    }


    @Override
    public void clearCache() {

    }

    @Override
    public File save(String url) {
        return null;
    }


    @Override
    public void loadImageAsync(String uri, ThumbnailCallback callback) {

    }
    @Override
    public Drawable loadImageSync(String uri) {
        return null;
    }

    @Override
    public void showImage(String uri, ImageView imageView, Drawable failDrawable, final SourceCallback sourceCallback) {
        // Progress reported for this URI string is forwarded to the callback; the callback may be
        // null, hence the checks in every hook.
        ProgressInterceptor.addListener(uri, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (sourceCallback != null) {
                    sourceCallback.onProgress(progress);
                }
            }
        });

        CustomTarget<Drawable> mTarget  = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (sourceCallback != null) {
                    sourceCallback.onFinish();
                    // Delivered codes used by this target: 1 for a loaded image, 0 for a failure
                    // and -1 when the load is cleared.
                    sourceCallback.onDelivered(1);
                }
                // The callbacks run before the drawable is set, so onFinish fires before the image
                // appears.
                imageView.setImageDrawable(drawable);

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (sourceCallback != null) {
                    sourceCallback.onDelivered(-1);
                }
            }
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (sourceCallback != null) {
                    sourceCallback.onStart();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                imageView.setImageDrawable(errorDrawable);
                if (sourceCallback != null) {
                    sourceCallback.onDelivered(0);
                }
            }
        };
        // failDrawable serves as both placeholder and error image, so onLoadFailed receives it as
        // errorDrawable and puts it in the view.
        mGlideRequests.
                load(uri).placeholder(failDrawable).error(failDrawable).into(mTarget);
    }
}
