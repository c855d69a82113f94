/*
 * Feeds a grid of equal square image cells, one per ImageInfo in a list the caller supplies.
 * setImages replaces the list and addImage prepends to it; each then refreshes, so the list view
 * calls getCount and getView again. getView reuses a recycled cell when its item_type tag matches,
 * and otherwise inflates item_choose_image, sizes it to itemSize and attaches a ViewHolder.
 * bindImage then loads the picture with Glide and sets the check icon from the selected flag. The
 * adapter keeps the caller's list object itself, so additions made by addImage are visible to the
 * caller.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ChooseImageAdapter extends BaseAdapter {
    private List<ImageInfo> images;

    /**
     * Four cells share the screen width after 6dp is taken off for spacing. For example, a 1080px
     * screen at 3x density gives (1080 - 18) / 4 = 265px, with integer division dropping any
     * remainder. It is computed once, when the adapter is created.
     */
    private int itemSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(6)) / 4;

    public void addImage(String path) {
        // Until setImages supplies a list there is nothing to add to, so the path is dropped
        // without notice.
        if (images == null) return;
        // Index 0 puts the newest image first. The caller's list must accept add; a fixed-size or
        // unmodifiable list throws here.
        images.add(0, new ImageInfo(path));
        notifyDataSetChanged();
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // Position is used directly as a list index, so it must be below getCount.
        return images == null ? null : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every id shifts when addImage inserts at the front.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (convertView == null || ((Integer) convertView.getTag(R.id.item_type)) != 0) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_take_photo, parent, false);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = layoutParams.height = itemSize;
                convertView.setLayoutParams(layoutParams);
                convertView.setTag(R.id.item_type, 0);
            }
            return convertView;
        }
        ViewHolder holder;
        // The item_type tag records which layout a cell holds. A new cell, or a recycled cell of
        // another kind, is inflated afresh rather than reused.
        if (convertView == null || ((Integer) convertView.getTag(R.id.item_type)) != 1) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_image, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            convertView.setLayoutParams(layoutParams);
            holder = new ViewHolder(convertView);
            // The holder goes in the unkeyed tag slot and the kind in the item_type slot, so both
            // travel with the view when it is recycled.
            convertView.setTag(holder);
            convertView.setTag(R.id.item_type, 1);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, reused or not, so a recycled cell never keeps the previous
        // item's picture or check state.
        holder.bindImage(images.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_image_view)
        ImageView mImageView;
        @BindView(R.id.item_check)
        View mCheck;
        @BindView(R.id.item_check_image)
        ImageView mCheckImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindImage(ImageInfo image) {
            // Shows default_photo_loading until the file is decoded, then crops the image to fill
            // the square cell.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_photo_loading).centerCrop();
            Activity activity = ContextUtils.getActivity(mImageView.getContext());
            // Glide is skipped only when the view's context resolves to an activity that is
            // finishing. A context with no activity still loads. The check icon below is set in
            // either case.
            if (activity == null || !activity.isFinishing()) {
                Glide.with(mImageView.getContext()).load(image.path).apply(options).into(mImageView);
            }
            mCheckImage.setImageResource(image.selected ? R.mipmap.icon_choose_video_image_check : R.mipmap.icon_choose_video_image_unchecked);
        }
    }
}
