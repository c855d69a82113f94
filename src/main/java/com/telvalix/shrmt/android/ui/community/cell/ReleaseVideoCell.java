/*
 * Shows an image loaded from the given path in the item_pic layout, the same layout ReleasePicCell
 * uses. It leaves that layout's status text and delete area untouched and adds no click handling.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class ReleaseVideoCell extends BaseCell<ReleaseVideoCell>{

    private String videoPath;

    public ReleaseVideoCell(String videoPath) {
        super(R.layout.item_pic);
        this.videoPath = videoPath;
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        ImageView ivPic = holder.findViewById(R.id.iv_pic);

        RequestOptions options = new RequestOptions();
        // Requests a 160 by 160 pixel center-cropped bitmap, fully disk cached, with the large
        // placeholder shown while loading.
        options.override(160, 160);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.icon_placeholder_da_tu_160);
        Glide.with(ivPic.getContext()).asBitmap().load(videoPath).apply(options).into(ivPic);
    }
}
