/*
 * Holds one image request, built step by step through Builder and read by the image loader. The
 * builder is the only way to make one. build copies the builder's values into the fields inherited
 * from the framework's config, plus the two shape settings.
 */
package com.nordetra.fsapplication.util;

import android.widget.ImageView;

/**
 * The app's image request for the framework's ImageLoader: url, target view, placeholder and
 * error drawables, and whether the picture is cut to a circle or given rounded corners
 * (AppImageLoader applies both).
 */
public class ImageConfig extends me.jessyan.art.http.imageloader.ImageConfig {

    private int cornerRadius;
    private boolean circle;

    private ImageConfig(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.cornerRadius = builder.cornerRadius;
        this.circle = builder.circle;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Corner radius in px; 0 for square corners. */
    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        /**
         * Builder fields that are never set keep Java defaults: null url and view, 0 for both
         * drawables and the radius, and false for circle.
         */
        private int cornerRadius;
        private boolean circle;

        /**
         * Private, so a builder can only be had from ImageConfig.builder().
         */
        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * An alias of url: both names set the same field, just as setImageView does for into.
         */
        public Builder setImgUrl(String url) {
            return url(url);
        }

        public Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            return into(imageView);
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
