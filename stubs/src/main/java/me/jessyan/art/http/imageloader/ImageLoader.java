// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.http.imageloader;

import android.content.Context;

/** Loads images through the strategy the app configured. */
public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy<?> strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        strategy().loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        strategy().clear(context, config);
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy<?> strategy) {
        this.mStrategy = strategy;
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }

    private BaseImageLoaderStrategy strategy() {
        if (mStrategy == null) {
            throw new IllegalStateException("No image loader: call GlobalConfigModule.Builder.imageLoader in applyOptions");
        }
        return mStrategy;
    }
}
