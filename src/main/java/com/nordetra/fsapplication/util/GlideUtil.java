package com.nordetra.fsapplication.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of the older screens: plain, as a bitmap, in a circle, with rounded corners, or
 * with a drawable while loading and on failure.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageAsBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    public static void loadImageInCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImageWithDefaultDrawable(Context context, String url, int resId, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(resId).error(resId))
                .into(imageView);
    }

    /** Centre-cropped with corners of radius px, the drawable while loading and on failure. */
    public static void loadImageInRoundCircle(Context context, String url, ImageView imageView, int resId, int radius) {
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .placeholder(resId)
                .error(resId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
