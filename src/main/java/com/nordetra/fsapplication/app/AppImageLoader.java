package com.nordetra.fsapplication.app;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.graphics.drawable.Drawable;

import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;
import me.jessyan.art.http.imageloader.ImageConfig;

/**
 * The framework's image loader: loads the config's url into its ImageView with Glide, with the
 * placeholder and error images the config names.
 */
public class AppImageLoader implements BaseImageLoaderStrategy<ImageConfig> {

    private final Context context;

    public AppImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(Context ctx, ImageConfig config) {
        ImageView imageView = config.getImageView();
        if (imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = glide(ctx).load(config.getUrl());
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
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
