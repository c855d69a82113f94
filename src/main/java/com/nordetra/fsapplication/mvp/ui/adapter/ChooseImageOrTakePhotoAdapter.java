/*
 * Feeds a grid whose first cell is a fixed take-photo entry and whose later cells are images from
 * a list the caller supplies, so adapter position p shows list item p - 1. setImages replaces the
 * list and addImage prepends to it, each followed by a refresh. getView picks the layout from
 * getItemViewType and reuses a recycled cell only when its item_type tag matches that type. Image
 * cells bind through a ViewHolder that loads the file with Glide and shows its selected state.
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

public class ChooseImageOrTakePhotoAdapter extends BaseAdapter {
    private List<ImageInfo> images;

    /**
     * Four square cells per row after 6dp of spacing. For example, (1080 - 18) / 4 = 265px on a
     * 1080px, 3x-density screen.
     */
    private int itemSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(6)) / 4;

    public void addImage(String path) {
        // With no list yet there is nowhere to insert, so the path is ignored.
        if (images == null) return;
        // List index 0 sits right after the take-photo cell, so a new image appears at position 1.
        images.add(0, new ImageInfo(path));
        notifyDataSetChanged();
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra count for the take-photo cell, so five images give six cells. A null list
        // hides even that cell and gives 0.
        return images == null ? 0 : (images.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // The take-photo cell has no data item behind it.
            return null;
        }
        // Undo the one-cell shift; position 3 returns images.get(2).
        return images == null ? null : images.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // The first cell is the take-photo entry, the rest are images
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, matching the two values from getItemViewType, so the list view passes back
        // only a convertView from the same kind's pool.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The take-photo cell has no holder and needs no binding, so once its layout is in
            // place it is returned unchanged.
            if (convertView == null || ((Integer) convertView.getTag(R.id.item_type)) != 0) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_take_photo, parent, false);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = layoutParams.height = itemSize;
                convertView.setLayoutParams(layoutParams);
                // Tagging type 0 lets the check above recognise this cell when it is reused.
                convertView.setTag(R.id.item_type, 0);
            }
            return convertView;
        }
        ViewHolder holder;
        // A new view, or one tagged with the other kind, is inflated as an image cell instead of
        // being reused.
        if (convertView == null || ((Integer) convertView.getTag(R.id.item_type)) != 1) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_image, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            convertView.setLayoutParams(layoutParams);
            holder = new ViewHolder(convertView);
            // The holder is stored in the unkeyed tag and the kind in the item_type slot, so reuse
            // can tell image cells apart and recover their holder.
            convertView.setTag(holder);
            convertView.setTag(R.id.item_type, 1);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shift by one for the take-photo cell; position 1 binds images.get(0). Binding runs on
        // every call, so recycled cells show fresh data.
        holder.bindImage(images.get(position - 1));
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
            // Placeholder until the image is decoded, then centre-cropped to the square.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_photo_loading).centerCrop();
            Activity activity = ContextUtils.getActivity(mImageView.getContext());
            // The load is skipped only for a finishing activity; a context with no activity still
            // loads. The check icon is set regardless.
            if (activity == null || !activity.isFinishing()) {
                Glide.with(mImageView.getContext()).load(image.path).apply(options).into(mImageView);
            }
            mCheckImage.setImageResource(image.selected ? R.mipmap.icon_choose_video_image_check : R.mipmap.icon_choose_video_image_unchecked);
        }
    }
}
