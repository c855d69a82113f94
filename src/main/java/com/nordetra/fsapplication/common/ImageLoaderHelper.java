/*
 * Wraps the application's image loader with fixed sets of placeholder and error drawables, so a
 * view can load a URL in one call. Each load method first checks isActivityAlive and returns
 * without loading when the Activity behind the context is finishing. It then builds an ImageConfig
 * and hands it to the loader together with the stored context.
 */
package com.nordetra.fsapplication.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ImageConfig;

import me.jessyan.art.base.BaseApplication;

public class ImageLoaderHelper {

    public Context context;
    private me.jessyan.art.http.imageloader.ImageLoader imageLoader;

    /**
     * Uses the application instance as context, so loads through this helper are gated only by
     * what ContextUtils.getActivity finds for it.
     */
    public ImageLoaderHelper() {
        this.context = BaseApplication.getInstance();
        imageLoader = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).imageLoader();
    }


    /**
     * Pass an Activity context to have loads skipped once that Activity is finishing.
     */
    public ImageLoaderHelper(Context context) {
        this.context = context;
        imageLoader = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    /**
     * Uses the same drawables as loadPlaceholderImage, plus rounded corners of the given radius.
     */
    public void loadImageWithPlaceholder(String data, int radius, ImageView into) {
        if (!isActivityAlive()) return;
        imageLoader.loadImage(context,
                ImageConfig.builder()
                        .setCornerRadius(radius)
                        .url(data)
                        .placeholder(R.drawable.placeholder_round)
                        .error(R.drawable.placeholder_round)
                        .into(into)
                        .build());
    }

    /**
     * The gray shape shows both while loading and when loading fails.
     */
    public void loadDefaultImage(String data, ImageView into) {
        if (!isActivityAlive()) return;
        imageLoader.loadImage(context,
                ImageConfig.builder()
                        .url(data)
                        .placeholder(R.drawable.shape_gray_bg)
                        .error(R.drawable.shape_gray_bg)
                        .into(into)
                        .build());
    }

    /**
     * The caller's drawable serves as both the placeholder and the error image.
     */
    public void loadImageWithResource(String data, ImageView into, int resId) {
        if (!isActivityAlive()) return;
        imageLoader.loadImage(context,
                ImageConfig.builder()
                        .url(data)
                        .placeholder(resId)
                        .error(resId)
                        .into(into)
                        .build());
    }

    /**
     * Sets no placeholder or error drawable, only the URL and the target view.
     */
    public void loadImage(String data, ImageView into) {
        if (!isActivityAlive()) return;
        imageLoader.loadImage(context,
                ImageConfig.builder()
                        .url(data)
                        .into(into)
                        .build());
    }

    public void loadPlaceholderImage(String data, ImageView into) {
        if (!isActivityAlive()) return;
        imageLoader.loadImage(context,
                ImageConfig.builder()
                        .url(data)
                        .placeholder(R.drawable.placeholder_round)
                        .error(R.drawable.placeholder_round)
                        .into(into)
                        .build());
    }

    /**
     * Returns true when no Activity is found for the context, so such loads are never blocked. It
     * returns false only when an Activity is found and it is finishing.
     */
    public boolean isActivityAlive() {
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) return !activity.isFinishing();
        return true;
    }

    /**
     * Sets a placeholder but no error drawable, unlike the other methods that set a placeholder.
     */
    public void loadCircleImage(String data, ImageView into) {
        if (!isActivityAlive()) return;
        imageLoader.loadImage(context,
                ImageConfig.builder()
                        .circle(true)
                        .url(data)
                        .placeholder(R.drawable.placeholder)
                        .into(into)
                        .build());
    }

}
