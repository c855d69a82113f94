/*
 * Shows image thumbnails in a grid followed by an add cell, with at most maxCount cells. The
 * adapter owns its image list; addImage, removeImage and setImages change that list and then
 * refresh the grid. Tapping the add cell calls onAddClick. Tapping a thumbnail's delete button
 * removes the image first and then calls onDeleteClick, so the listener already sees the list
 * without it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ImageGridAdapter extends BaseAdapter {

    private List<ImageInfo> images;
    private Context context;
    private ImageLoaderHelper imageLoader;
    /**
     * Cell limit: once the image count reaches it, the add cell is dropped.
     */
    private int maxCount;

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    ImageActionListener listener;

    public ImageGridAdapter(Context context, int maxCount) {
        this.maxCount = maxCount;
        this.context = context;
        LayoutInflater.from(context);
        images = new ArrayList<>();
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    }

    public void addImage(ImageInfo image) {
        // A null image is ignored. There is no check against maxCount here, so images past the
        // limit are stored but not shown, because getCount caps the cells at maxCount.
        if (image == null) return;

        images.add(image);
        notifyDataSetChanged();
    }

    public void removeImage(ImageInfo image) {
        if (image == null) return;
        // Removal relies on ImageInfo equality and takes out only the first match.
        images.remove(image);
        notifyDataSetChanged();
    }

    public void setImages(List<ImageInfo> list) {
        // A null or empty list is ignored, so this call cannot clear the grid; the current images
        // stay.
        if (list == null || list.size() <= 0) return;
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // one extra cell for the add button until the limit is reached
        return (images.size() >= maxCount) ? maxCount : images.size() + 1;
    }

    @Override
    public ImageInfo getItem(int position) {
        // Positions past the list return null, and getView treats null as the add cell.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ImageInfo image = getItem(position);
        // The add cell is inflated fresh on each bind and carries no tag, so when it comes back as
        // convertView it fails the tag check below and is never reused as a thumbnail.
        if (image == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_emergency, parent, false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            ImageViewHolder holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ImageViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
                holder = new ImageViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Visibility is reset on every bind because the holder's views are reused across
            // positions.
            holder.deleteButton.setVisibility(View.VISIBLE);

            // The listener is rebuilt on each bind so it captures the image now at this position,
            // not the one the recycled view showed before.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    removeImage(image);
                    if (listener != null) {
                        listener.onDeleteClick(image);
                    }
                }
            });

            // An uploaded URL is preferred over a local path, as in the description list.
            if (!TextUtils.isEmpty(image.uplodUrl)) {
                imageLoader.loadImageWithPlaceholder(image.uplodUrl, 4, holder.image);
            } else if (!TextUtils.isEmpty(image.path)) {
                imageLoader.loadImageWithPlaceholder(image.path, 4, holder.image);
            }
        }

        return convertView;
    }

    /**
     * Caches the two views looked up once for each inflated thumbnail view, so rebinding skips
     * findViewById.
     */
    class ImageViewHolder {

        ImageView image;
        ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            image = itemView.findViewById(R.id.iv_image);
            deleteButton = itemView.findViewById(R.id.iv_img_delete);
        }
    }

    /**
     * Callbacks for grid actions; onDeleteClick arrives after the image has already been removed
     * from the adapter.
     */
    public interface ImageActionListener {
        //添加事件监听
        public void onAddClick();

        public void onDeleteClick(ImageInfo item);

    }
}
