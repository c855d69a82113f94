/*
 * Feeds a reorderable grid of image path strings and adds one extra add cell after the images
 * unless the count equals maxCount. getView builds every cell from one layout whose height is a
 * third of the screen width less 56dp. Each cell shows either the add view or an image with a
 * remove button, and remove taps go to the delete listener with the path and position. canReorder
 * keeps the add cell fixed while images are dragged.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.util.ScreenUtils;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

public class DynamicImageGridAdapter extends BaseDynamicGridAdapter {

    private PhotoGridAdapter.OnItemDeleteListener deleteListener;
    /**
     * One LayoutParams instance shared by every cell; for example, on a 1080px-wide screen where
     * dp2px(56) returns 168, each cell is (1080 - 168) / 3 = 304px high.
     */
    RelativeLayout.LayoutParams itemLayoutParams;
    private int maxCount = 9;
    ImageLoaderHelper imageLoader;

    public DynamicImageGridAdapter(Context context, int columnCount) {
        super(context, columnCount);
        LayoutInflater.from(context);
        imageLoader = new ImageLoaderHelper(context);
        itemLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(56)) / 3
        );
    }

    @Override
    public boolean canReorder(int position) {
        // The add cell, at index getItems().size(), is the only position that answers false.
        return position != getItems().size();
    }

    @Override
    public int getCount() {
        // Only an exact match drops the add cell: with maxCount 9, four images give five cells and
        // nine images give nine.
        if (super.getCount() == maxCount) {
            return super.getCount();
        } else {
            return super.getCount() + 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Views are reused only when they carry an ItemViewHolder tag, which the holder
        // constructor sets.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_add_image_item, parent, false);
            convertView.setLayoutParams(itemLayoutParams);
            holder = new ItemViewHolder(convertView);
        }
        // The index one past the last image is the add cell.
        if (position == getItems().size()) {
            holder.imageView.setVisibility(View.GONE);
            holder.removeView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            return convertView;
        }
        holder.addView.setVisibility(View.GONE);
        holder.removeView.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        final String path = (String) getItem(position);

        imageLoader.loadDefaultImage(path, holder.imageView);
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (deleteListener != null) {
                    // The position passed on is the one captured when this cell was bound.
                    deleteListener.onItemDelete(path, position);
                }
            }
        });

        return convertView;
    }

    public List<Object> getDataItems() {
        return getItems();
    }

    public void setItem(int pos, String image) {
        // Replaces the path in place and refreshes the grid; pos must be an existing image index.
        getItems().set(pos, image);
        notifyDataSetChanged();
    }

    public void setDeleteListener(PhotoGridAdapter.OnItemClickListener onItemDeleteListener) {
        // Adapts a click listener to the delete callback through its onItemClick method; null
        // clears the callback.
        this.deleteListener = onItemDeleteListener == null ? null : onItemDeleteListener::onItemClick;
    }

    public void setOnItemDeleteListener(PhotoGridAdapter.OnItemDeleteListener onItemDeleteListener) {
        this.deleteListener = onItemDeleteListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    class ItemViewHolder {
        ImageView imageView;
        View removeView, overlayView;
        View addView;

        ItemViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.upload_image);
            overlayView = view.findViewById(R.id.overlayView);
            removeView = view.findViewById(R.id.ivRemove);
            addView = view.findViewById(R.id.rlAdd);
            // The holder tags its own view, and getView's reuse check depends on that tag.
            view.setTag(this);
        }
    }
}
