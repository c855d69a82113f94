/*
 * Glide-backed image strategy for the framework. loadImage builds one Glide request from an
 * ImageConfig, adds placeholder, error image and crop shape, then binds it to the view. clear
 * cancels that view's load. Both get their Glide manager through glide, which prefers the caller's
 * context.
 */
package com.nordetra.fsapplication.app;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.graphics.drawable.Drawable;

import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;
import me.jessyan.art.http.imageloader.ImageConfig;

/**
 * The framework's image loader: loads the config's url into its ImageView with Glide, with the
 * placeholder and error images the config names, cut to a circle or with rounded corners when the
 * app's ImageConfig asks for it.
 */
public class AppImageLoader implements BaseImageLoaderStrategy<ImageConfig> {

    private final Context context;

    public AppImageLoader(Context context) {
        // Keeping the application context stops this long-lived loader from holding an activity.
        // It is used only when no context is passed.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(Context ctx, ImageConfig config) {
        ImageView imageView = config.getImageView();
        if (imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = glide(ctx).load(config.getUrl());
        // A resource id of 0 means none was set, so Glide's default is kept.
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        if (config instanceof com.nordetra.fsapplication.util.ImageConfig) {
            com.nordetra.fsapplication.util.ImageConfig appConfig = (com.nordetra.fsapplication.util.ImageConfig) config;
            // Circle takes priority: with both set, the corner radius is ignored.
            if (appConfig.isCircle()) {
                request = request.circleCrop();
            } else if (appConfig.getCornerRadius() > 0) {
                // CenterCrop runs first, so the corners are rounded on the already filled image
                // rather than on the source bitmap.
                request = request.transform(new CenterCrop(), new RoundedCorners(appConfig.getCornerRadius()));
            }
        }
        request.into(imageView);
    }

    @Override
    public void clear(Context ctx, ImageConfig config) {
        if (config != null && config.getImageView() != null) {
            glide(ctx).clear(config.getImageView());
        }
    }

    private RequestManager glide(Context ctx) {
        return Glide.with(ctx != null ? ctx : context);
    }
}
