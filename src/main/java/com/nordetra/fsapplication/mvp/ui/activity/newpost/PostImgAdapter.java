/*
 * Feeds a grid of square media thumbnails where position 0 is a camera tile and each later
 * position shows one ImageInfo from the list given to setImages. getView keeps two layouts apart
 * by storing the view type under a keyed tag, so a recycled view is reused only for its own type.
 * The ViewHolder loads each thumbnail with Glide, shows its selected state and, when the adapter
 * was built with showTime, a formatted duration.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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

public class PostImgAdapter extends BaseAdapter {
    private List<ImageInfo> items;

    private boolean showTime;

    /**
     * Side length for four columns: the screen width minus dp2px(6), over 4. If that call returns
     * 18 on a 1080 px screen, (1080 - 18) / 4 = 265 px.
     */
    private int itemSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(8 - 2)) / 4;

    /**
     * Formats a duration in seconds as [hh:]mm:ss, dropping whole days.
     */
    public String formatDuration(long duration) {
        // The test is strictly greater, so exactly 86400 seconds is kept and prints "24:00:00",
        // while 90061 drops to 3661 and prints "01:01:01".
        while (duration > 24 * 60 * 60) {
            duration -= 24 * 60 * 60;
        }
        StringBuilder sb = new StringBuilder();
        // The hour field appears only from 3600 seconds up, so 75 seconds prints "01:15".
        if (duration >= 60 * 60) {
            int h = (int) (duration / 60L / 60L);
            if (h < 10) {
                sb.append("0");
            }
            sb.append(h).append(":");
            duration -= h * 60 * 60;
        }
        if (duration >= 60) {
            int m = (int) (duration / 60L);
            if (m < 10) {
                sb.append("0");
            }
            sb.append(m).append(":");
            duration -= m * 60;
        } else {
            // The minute field is always written, even when it is zero, e.g. 5 seconds prints
            // "00:05".
            sb.append("00:");
        }
        if (duration < 10) {
            sb.append("0");
        }
        sb.append(duration);
        return sb.toString();
    }

    public PostImgAdapter(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Stores the given list itself and redraws the grid, so later changes to that list show on the
     * next redraw.
     */
    public void setImages(List<ImageInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Position 0 is the camera entry, images follow it.
    @Override
    public int getCount() {
        // A null list shows nothing, not even the camera tile; an empty list shows only the camera
        // tile.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) return null;
        if (items != null) {
            // Shifts by one because the camera tile takes position 0.
            return items.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The two types match the values tagged on each view in getView: 0 for camera, 1 for
        // image.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            View cameraView = null;
            if (convertView != null) {
                // A recycled view is reused only if it carries the camera type tag; otherwise a
                // new one is inflated.
                Integer itemViewType = (Integer) convertView.getTag(R.id.tag_item_view_type);
                if (itemViewType != 0) {
                    cameraView = null;
                } else {
                    cameraView = convertView;
                }
            }
            if (cameraView == null) {
                cameraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newpost_camera, parent, false);

                ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
                // Width and height are both set to itemSize so every tile is square.
                layoutParams.height = layoutParams.width = itemSize;
                cameraView.setLayoutParams(layoutParams);
                cameraView.setTag(R.id.tag_item_view_type, 0);
            }
            return cameraView;
        } else {
            ViewHolder viewHolder = null;
            if (convertView != null) {
                int itemViewType = (Integer) convertView.getTag(R.id.tag_item_view_type);
                if (itemViewType != 1) {
                    viewHolder = null;
                } else {
                    // The holder comes from the view's default tag, set when the view was
                    // inflated.
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }
            if (viewHolder == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newpost_image, parent, false);
                viewHolder = new ViewHolder(convertView);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.height = layoutParams.width = itemSize;
                convertView.setLayoutParams(layoutParams);
                convertView.setTag(viewHolder);
                // The default tag holds the holder and the keyed tag holds the type, so both
                // checks above can read them.
                convertView.setTag(R.id.tag_item_view_type, 1);
            }

            ImageInfo file = items.get(position - 1);
            viewHolder.bind(file);
            return convertView;
        }
    }

    class ViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;


        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.item_view_mask)
        View mCheck;
        @BindView(R.id.item_check)
        ImageView mCheckImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bind(ImageInfo imageInfo) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.image_placeholder)
                    .centerCrop();

            Activity activity = ContextUtils.getActivity(mImageView.getContext());
            // The load is skipped only when an Activity is found and is finishing.
            if (activity == null || !activity.isFinishing()) {
                Glide.with(mImageView.getContext())
                        .load(imageInfo.path)
                        .apply(options)
                        .into(mImageView);
            }
            mCheckImage.setImageResource(imageInfo.selected ? R.drawable.selected : R.drawable.unselected);
            tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
            if (showTime) {
                // The stored duration is divided by 1000 before being formatted as seconds, e.g.
                // 75500 becomes 75 and shows "01:15".
                tvTime.setText(formatDuration(imageInfo.duration / 1000));
            }
        }
    }
}
