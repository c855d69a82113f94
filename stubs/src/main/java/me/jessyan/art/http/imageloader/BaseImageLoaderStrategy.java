// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.http.imageloader;

import android.content.Context;

/** How images are actually loaded; the app gives one through GlobalConfigModule.Builder.imageLoader. */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context ctx, T config);

    void clear(Context ctx, T config);
}
