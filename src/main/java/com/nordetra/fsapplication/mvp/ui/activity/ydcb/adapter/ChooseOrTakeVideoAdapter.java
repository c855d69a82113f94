/*
 * Feeds a grid of square video thumbnails to an AdapterView, with a leading cell that uses the
 * take-video layout. While showHeader is true, every data index is shifted by one, and getCount,
 * getItem and getView all apply the same offset. Each cell records its kind under the
 * video_view_type tag, so a recycled view of the other kind is inflated again rather than reused.
 * Rows load their picture with Glide and show the duration as [hh:]mm:ss.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.io.File;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ChooseOrTakeVideoAdapter extends BaseAdapter {
    private List<VideoItem> videos;
    /**
     * The cell side is the screen width minus 6dp, split into four columns. For example, a 1080px
     * screen at 3x density loses 18px, leaving 1062 / 4 = 265px.
     */
    private int thumbSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dpToPx(6)) / 4;
    /**
     * Only assigned here, so the header cell is always shown.
     */
    private boolean showHeader = true;

    /**
     * setVideos must run first, because videos starts null and addAll is called on it directly.
     */
    public void addVideos(List<VideoItem> videos){
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so later addVideos calls add into that same list.
     */
    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list, not even the header appears; otherwise the header adds one cell. For
        // example, 5 videos give 6 cells.
        return videos == null ? 0 : showHeader ? videos.size() + 1 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // The header cell has no data item, so null is returned for it.
        if (position == 0 && showHeader) return null;
        return videos == null ? null : videos.get(showHeader ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showHeader) return 0; // 头部
        return 1; // other
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            // A recycled header view needs no binding and is returned as is.
            if (convertView != null && (int) convertView.getTag(R.id.video_view_type) == 0) {
                return convertView;
            }
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_take_video, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();

            // Forces both sides to thumbSize so every cell is square.
            layoutParams.height = layoutParams.width = thumbSize;
            convertView.setLayoutParams(layoutParams);
            convertView.setTag(R.id.video_view_type, 0);
        } else {
            ViewHolder viewHolder;
            if (convertView != null && (int) convertView.getTag(R.id.video_view_type) == 1) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.height = layoutParams.width = thumbSize;
                convertView.setLayoutParams(layoutParams);
                viewHolder = new ViewHolder(convertView);
                // The holder uses the plain tag and the kind uses the keyed tag, so the two do not
                // overwrite each other.
                convertView.setTag(viewHolder);
                convertView.setTag(R.id.video_view_type, 1);
            }
            // The header shift: grid position 1 shows videos[0].
            if (showHeader) viewHolder.bindItem(videos.get(position - 1));
            else viewHolder.bindItem(videos.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.video_cover)
        ImageView mVideoCover;
        @BindView(R.id.video_duration)
        TextView mVideoDuration;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads item.image when it names an existing local file and item.path otherwise. Glide is
         * skipped only when an activity is found and it is finishing.
         */
        private void bindItem(VideoItem item) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_image)
                    .centerCrop();
            Log.d("choose_video", "thumb=" + item.image);
            Context context = mVideoCover.getContext();
            Activity activity = ContextUtils.getActivity(context);
            if(TextUtils.isEmpty(item.image) || !new File(item.image).exists()){
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context).load(item.path).apply(options).into(mVideoCover);
                }
            }else {
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context).load(item.image).apply(options).into(mVideoCover);
                }
            }

            // dur is divided by 1000, so it is treated as milliseconds; for example, 75500 becomes
            // 75 seconds.
            mVideoDuration.setText(formatDuration(item.dur / 1000));
        }

        /**
         * Values above one day are reduced by whole days; the hour part appears only from 3600 up,
         * and mm:ss is always written. Examples: 3725 gives 01:02:05, 75 gives 01:15 and 9 gives
         * 00:09. Exactly 86400 is not reduced and shows 24:00:00.
         */
        private String formatDuration(long seconds) {
            while (seconds > 86400) {
                seconds = seconds - 86400;
            }
            StringBuilder t = new StringBuilder();
            if (seconds >= 60 * 60) {
                int h = (int) (seconds / 60 / 60);
                if (h < 10) {
                    t.append("0");
                }
                t.append(h).append(":");
                seconds = seconds - h * 60 * 60;
            }
            if (seconds >= 60) {
                int m = (int) (seconds / 60);
                if (m < 10) {
                    t.append("0");
                }
                t.append(m).append(":");
                seconds = seconds - m * 60;
            } else {
                t.append("00:");
            }
            if (seconds < 10) {
                t.append("0");
            }
            t.append(seconds);
            return t.toString();
        }
    }
}
