/*
 * Wraps Glide image requests with fixed combinations of options: placeholder and error resources,
 * fixed sizes, cache policies, circle and rounded-corner crops, load listeners, preloading, and
 * cache clearing. Most members build requests from getRequestManager, which is bound to the
 * application context, so those loads are not paused or cancelled with any activity or fragment.
 * loadImageToSimpleTargeWithBitmap and clearAllCache use the context passed in instead. loadImages
 * and the two-argument loadImageInListener are instance methods, so they need a GlideUtils object.
 */
package com.telvalix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {

    /**
     * A manager on the application context follows the application's lifecycle, so requests keep
     * running after the calling screen is gone unless they are cleared.
     */
    public static RequestManager getRequestManager() {
        return Glide.with(ApplicationHolder.getContext());
    }

    /**
     * 加载单张图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImage(String url, ImageView imageView) {
        getRequestManager().load(url).into(imageView);
    }

    /**
     * 加载单张图片，并且居中裁剪
     *
     * @param url
     * @param imageView
     */
    public static void loadImageCenterCrop(String url, ImageView imageView) {
        getRequestManager().load(url).centerCrop().into(imageView);
    }

    /**
     * gif->bitmap
     *
     * @param url
     * @param imageView
     */
    public static void loadImageAsBitmap(String url, ImageView imageView) {
        // asBitmap decodes a single still image, so an animated GIF shows only one frame.
        getRequestManager().asBitmap().load(url).into(imageView);
    }

    /**
     * 加载过程中显示指定图片
     *
     * @param url
     * @param resId
     * @param imageView
     */
    public static void loadImageWithPlaceholder(String url, int resId, ImageView imageView) {
        // The same resource serves as the placeholder while loading and as the image after a
        // failure.
        getRequestManager().load(url).placeholder(resId).error(resId).into(imageView);
    }

    /**
     * 显示错误图片
     *
     * @param url
     * @param resId
     * @param imageView
     */
    public static void loadImageWithErrorPlace(String url, int resId, ImageView imageView) {
        getRequestManager().load(url).error(resId).into(imageView);
    }

    /**
     * 加载指定大小的图片
     *
     * @param url
     * @param width
     * @param height
     * @param imageView
     */
    public static void loadImageInSpecailSize(String url, int width, int height, ImageView imageView) {
        // Decodes at exactly width by height pixels (for example 200 by 100) instead of the
        // ImageView's measured size.
        getRequestManager().load(url).override(width, height).into(imageView);
    }

    /**
     * 跳过内存缓存
     *
     * @param url
     * @param imageView
     */
    public static void loadImageSkipMemoryCache(String url, ImageView imageView) {
        // Only the memory cache is bypassed; the disk cache is still read and written.
        getRequestManager().load(url).skipMemoryCache(true).into(imageView);
    }

    /**
     * 只使用内存缓存-即不使用硬盘
     *
     * @param url
     * @param resId
     * @param imageView
     */
    public static void loadImageNoDiskCache(String url, int resId, ImageView imageView) {
        // With DiskCacheStrategy.NONE, neither the fetched data nor the decoded result is written
        // to disk, while the memory cache still applies.
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).error(resId).into(imageView);
    }

    /**
     * 加载失败使用默认的Drawable
     *
     * @param url
     * @param resId
     * @param imageView
     */
    public static void loadImageWithDefaultDrawable(String url, int resId, ImageView imageView) {
        getRequestManager().load(url).error(resId).into(imageView);
    }

    /**
     * 加载到SimpleTarget
     *
     * @param url
     * @param simpleTarget
     */
    public static void loadImageToSimpleTarget(String url, SimpleTarget<Drawable> simpleTarget) {
        // The target receives the Drawable. Because the request is on the application-level
        // manager, the caller must clear the target itself if it should stop early.
        getRequestManager().load(url).into(simpleTarget);
    }

    public static void loadImageToSimpleTargeWithBitmap(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(context).asBitmap().load(url).into(simpleTarget);
    }

    /**
     * 预加载
     *
     * @param url
     * @param imageView
     */
    public static void loadImageProload(String url, ImageView imageView) {
        // Loads without a view so the decoded, transformed resource lands in the disk cache
        // (RESOURCE strategy), ready for a later load of the same URL with the same options.
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
    }

    public void loadImages(String url) {
        // future.get() blocks until the download ends, so the work runs on its own thread instead
        // of the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = null;
                try {
                    future = getRequestManager()
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                    File cacheFile = future.get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (future != null) {
                        // Runs in finally so the request is released whether the download
                        // succeeded or threw.
                        getRequestManager().clear(future);
                    }
                }
            }
        }).start();
    }

    /**
     * listener监听图片是否加载成功，是否需要在加载成功之后做一些别的操作
     * （可用作，加载成功动画效果的展示
     *
     * @param url
     * @param imageView
     */
    public void loadImageInListener(String url, ImageView imageView) {
        getRequestManager().load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal handling, which here means
                // applying the error drawable, if any, to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide still set the resource into the ImageView; returning
                // true would leave that to the listener.
                return false;
            }
        }).into(imageView);
    }

    /**
     * listener监听图片是否加载成功(传入listener
     *
     * @param url
     * @param imageView
     * @param listener
     */
    public static void loadImageInListener(String url, ImageView imageView, RequestListener listener) {
        // Disk caching is off for this load, so each request fetches the source again unless the
        // image is still in memory.
        getRequestManager()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(listener)
                .into(imageView);
    }

    /**
     * 图片加载成圆形
     *
     * @param url
     * @param imageView
     */
    public static void loadImageInCircle(String url, ImageView imageView) {
        // circleCropTransform center-crops the image and masks it to the largest circle that fits.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        getRequestManager()
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * 圆形图,占位图，错误图片
     *
     * @param url
     * @param errResId
     * @param imageView
     */
    public static void loadImageInCircle(String url, int errResId, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        getRequestManager()
                .load(url)
                .apply(requestOptions)
                .placeholder(errResId)
                .error(errResId)
                .into(imageView);
    }

    /**
     * 加载圆角的Image图片
     *
     * @param url
     * @param mImageView
     * @param resId 占位图
     * @param radius 圆角半径
     */
    public static void loadImageInRoundCircle(String url, ImageView mImageView, int resId, int radius) {
        // CenterCrop runs before RoundedCornersTransformation (margin 0), so the corners are cut
        // on the cropped bitmap. The thumbnail request shows the resource resId with the same
        // rounding until the URL loads, and the cross-fade blends it into the final image.
        getRequestManager().load(url)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                .thumbnail(loadTransform(resId, radius))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageView);
    }

    /**
     * 占位图
     *
     * @param drawableId
     * @param radius
     * @return
     */
    private static RequestBuilder<Drawable> loadTransform(int drawableId, int radius) {
        // Loading the resource id through Glide, rather than as a placeholder, is what lets the
        // crop and the rounding apply to it.
        return getRequestManager().load(drawableId).transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0));
    }

    /**
     * 加载底部圆角的drawable图片
     *
     * @param imageView
     * @param drawableId
     * @param radius
     */
    public static void loadImageInBottomRoundCircleDrawable(ImageView imageView, int drawableId, int radius) {
        // The drawable is resolved right away on the calling thread; Glide then crops it and
        // rounds only its bottom two corners by radius.
        getRequestManager().load(ContextCompat.getDrawable(ApplicationHolder.getContext(), drawableId))
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.BOTTOM))
                .into(imageView);
    }

    /**
     * 缓存清理缓存图片
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it. On the main
        // thread, both caches are cleared, with disk clearing moved to a new thread; on any other
        // thread, only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(() -> {
                Glide.get(context).clearDiskCache();
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }
}
