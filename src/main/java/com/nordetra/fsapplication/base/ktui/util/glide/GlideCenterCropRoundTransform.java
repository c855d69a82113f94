/*
 * Center-crops the bitmap to the requested size, then rounds its corners using a pixel radius
 * worked out from the system display density. Two instances are equal, hash the same and write the
 * same disk cache key exactly when their tag and radius match, which lets Glide reuse cached
 * results. The class name at the front of the key text keeps these keys apart from other
 * transformations.
 */
package com.nordetra.fsapplication.base.ktui.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to fill the view, then rounds its corners by radius dp. The tag (the image's
 * address) and the radius make the cache key.
 */
public class GlideCenterCropRoundTransform extends BitmapTransformation {

    private static final String ID = GlideCenterCropRoundTransform.class.getName();

    private final String tag;
    private final int radius;

    public GlideCenterCropRoundTransform(String tag, int radius) {
        // A null tag becomes an empty string, so equals and the key text never see null.
        this.tag = tag == null ? "" : tag;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // For example, a radius of 8 on a density-2.0 screen gives 16 px, and 8 × 1.5 gives 12 px.
        // Math.round keeps the result close on fractional densities.
        int radiusPx = Math.round(radius * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCenterCropRoundTransform
                && ((GlideCenterCropRoundTransform) o).radius == radius
                && ((GlideCenterCropRoundTransform) o).tag.equals(tag);
    }

    @Override
    public int hashCode() {
        // Uses the same text that updateDiskCacheKey writes, so instances that are equal also hash
        // alike.
        return (ID + tag + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + tag + radius).getBytes(Charset.forName("UTF-8")));
    }
}
