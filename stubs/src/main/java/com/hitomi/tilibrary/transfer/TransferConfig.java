// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the viewer shows: the images, where to start, placeholders and indicators. */
public class TransferConfig {
    List<String> sourceImageList = new ArrayList<>();
    List<String> thumbnailImageList = new ArrayList<>();
    int nowThumbnailIndex;
    int missPlaceHolder;
    int errorPlaceHolder;
    boolean justLoadHitImage;
    IProgressIndicator progressIndicator;
    IIndexIndicator indexIndicator;
    RecyclerView recyclerView;
    ImageView imageView;
    int imageWidth;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public void setSourceImageList(List<String> sourceImageList) {
        this.sourceImageList = sourceImageList == null ? new ArrayList<String>() : sourceImageList;
    }

    public void setThumbnailImageList(List<String> thumbnailImageList) {
        this.thumbnailImageList = thumbnailImageList == null ? new ArrayList<String>() : thumbnailImageList;
    }

    /** The list whose items the images were opened from. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> list) {
            config.setSourceImageList(list);
            return this;
        }

        public Builder setThumbnailImageList(List<String> list) {
            config.setThumbnailImageList(list);
            return this;
        }

        public Builder setMissPlaceHolder(int resId) {
            config.missPlaceHolder = resId;
            return this;
        }

        public Builder setErrorPlaceHolder(int resId) {
            config.errorPlaceHolder = resId;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        /** Load only the image on screen, not its neighbours. */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            config.justLoadHitImage = justLoadHitImage;
            return this;
        }

        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageWidth) {
            config.recyclerView = recyclerView;
            config.imageWidth = imageWidth;
            return config;
        }

        public TransferConfig bindImageView(ImageView imageView, String thumbnailUrl, String sourceUrl) {
            config.imageView = imageView;
            config.thumbnailImageList = new ArrayList<>(Collections.singletonList(thumbnailUrl));
            config.sourceImageList = new ArrayList<>(Collections.singletonList(sourceUrl));
            return config;
        }
    }
}
