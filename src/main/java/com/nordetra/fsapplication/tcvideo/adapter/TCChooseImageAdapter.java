/*
 * Feeds a grid of square image cells from a list of ImageInfo entries, each cell showing the image
 * and a checked or unchecked mark. The cell size is worked out once from the screen width in the
 * constructor. getView inflates a cell or reuses one, sizes it, keeps a ViewHolder in its tag and
 * hands that holder the entry for its position. setImages replaces the list, and addImage prepends
 * to it only once a list has been set.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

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

public class TCChooseImageAdapter extends BaseAdapter {

    private List<ImageInfo> images;
    /**
     * Width and height in pixels shared by every cell, so each cell is square.
     */
    private int itemSize;

    public TCChooseImageAdapter() {
        int width = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        int padding = ScreenUtils.dp2px(6);
        // Four columns share the screen width less a 6 dp margin. With a 1080 px screen and 18 px
        // of padding this gives (1080 - 18) / 4 = 265 px, because the division truncates.
        itemSize = (width - padding) / 4;
    }

    public void addImage(String image) {
        // With no list set yet there is nothing to add to, so the path is dropped.
        if (images == null) {
            return;
        }
        // Inserting at index 0 puts the new image at the head of the grid. This writes into the
        // same list object that was passed to setImages.
        images.add(0, new ImageInfo(image));
        notifyDataSetChanged();
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images == null ? null : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so every id shifts by one when addImage prepends an entry.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView != null && (Integer) convertView.getTag(R.id.item_view_type) == 0) {
                return convertView;
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_choose_video_item_camera, parent, false);
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                lp.width = lp.height = itemSize;
                convertView.setLayoutParams(lp);
                convertView.setTag(R.id.item_view_type, 0);
            }
        } else {
            ViewHolder holder;
            // A view is reused only when its keyed tag marks it as this type. Otherwise a fresh
            // cell is inflated and forced to itemSize on both sides.
            if (convertView == null || (Integer) convertView.getTag(R.id.item_view_type) != 1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tc_choose_image, parent, false);
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                lp.width = lp.height = itemSize;
                convertView.setLayoutParams(lp);
                holder = new ViewHolder(convertView);
                // The holder goes in the view's plain tag and the type marker in the keyed tag, so
                // both can live on the same view.
                convertView.setTag(holder);
                convertView.setTag(R.id.item_view_type, 1);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binding on every call, for reused and new cells alike, stops a recycled cell from
            // showing the previous entry.
            holder.bindImage(images.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.check)
        View mCheck;
        @BindView(R.id.check_image)
        ImageView mCheckImage;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        private void bindImage(ImageInfo image) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_square)
                    .centerCrop();
            Activity activity = ContextUtils.getActivity(mImageView.getContext());
            // Glide is not started for an activity that is finishing. When no activity can be
            // found, the load still goes ahead.
            if (activity == null || !activity.isFinishing()) {
                Glide.with(mImageView.getContext()).load(image.path).apply(options).into(mImageView);
            }
            // The check icon is set even when the image load was skipped, so the mark always
            // matches image.selected.
            mCheckImage.setImageResource(image.selected ? R.mipmap.icon_choose_video_image_check : R.mipmap.icon_choose_video_image_unchecked);
        }

    }

}
