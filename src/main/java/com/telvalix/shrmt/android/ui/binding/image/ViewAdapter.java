package com.telvalix.shrmt.android.ui.binding.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.telvalix.common.utils.GlideUtils;

import java.util.List;

/**
 * Binding adapters that load images into ImageViews.
 */
public class ViewAdapter {
    /** Shape: a circle. */
    public static final String SHAPE_CIRCULAR = "CIRCULAR";
    /** Shape: rounded corners of the given radius (dp). */
    public static final String SHAPE_FILLET = "fillet";

    /**
     * Shows the drawable; 0 shows none.
     */
    public static void setPlaceholderImageUri(ImageView imageView, int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    /**
     * Loads the image as it is.
     */
    public static void setPlaceholderImageUri(ImageView imageView, String url) {
        GlideUtils.loadImage(url, imageView);
    }

    /**
     * Loads the image with the placeholder shown until it arrives (and when there is none), as a
     * circle, with rounded corners of the given radius (dp), or as it is.
     */
    public static void setPlaceholderImageUri(ImageView imageView, String url, int placeholderRes,
                                              String shape, int radius) {
        if (SHAPE_CIRCULAR.equals(shape)) {
            GlideUtils.loadImageInCircle(url, placeholderRes, imageView);
        } else if (SHAPE_FILLET.equals(shape)) {
            float density = imageView.getResources().getDisplayMetrics().density;
            GlideUtils.loadImageInRoundCircle(url, imageView, placeholderRes, (int) (radius * density + 0.5f));
        } else if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
        } else {
            GlideUtils.loadImageWithPlaceholder(url, placeholderRes, imageView);
        }
    }

    /**
     * Loads the image at the given index of the list; the placeholder when the list has none there.
     */
    public static void setPlaceholderImageUri(ImageView imageView, List<String> urls, int index,
                                              int placeholderRes, String shape, int radius) {
        String url = urls != null && index < urls.size() ? urls.get(index) : null;
        setPlaceholderImageUri(imageView, url, placeholderRes, shape, radius);
    }
}
