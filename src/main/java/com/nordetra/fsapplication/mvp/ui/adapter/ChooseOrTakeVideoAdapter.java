/*
 * Feeds a grid whose first cell is a fixed capture entry and whose later cells are videos from a
 * list the caller supplies, so adapter position p shows list item p - 1. setVideos replaces the
 * list and refreshes the grid. getView chooses the cell kind from getItemViewType and reuses a
 * recycled cell only when its item_type tag matches. Video cells bind through a ViewHolder that
 * loads a cover with Glide, preferring an existing thumbnail file over the video path, and shows
 * the length as text built by formatDuration.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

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
import com.nordetra.fsapplication.tcvideo.data.VideoInfo;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.io.File;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ChooseOrTakeVideoAdapter extends BaseAdapter {
    private List<VideoInfo> videos;

    /**
     * Four square cells per row after 6dp of spacing. For example, (1080 - 18) / 4 = 265px on a
     * 1080px, 3x-density screen, fixed when the adapter is created.
     */
    private int itemSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(6)) / 4;

    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra count for the capture cell, so three videos give four cells. A null list gives
        // 0 and hides even the capture cell.
        return videos == null ? 0 : (videos.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // The capture cell has no data item.
            return null;
        }
        // Undo the one-cell shift; position 2 returns videos.get(1).
        return videos == null ? null : videos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // The first cell is the capture entry, the rest are videos
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // A new view, or one tagged as a video cell, is replaced by the capture layout. The
            // capture cell has no holder and needs no binding.
            if (convertView == null || ((Integer) convertView.getTag(R.id.item_type)) != 0) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_take_photo, parent, false);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = layoutParams.height = itemSize;
                convertView.setLayoutParams(layoutParams);
                // This tag is what later calls compare against to decide whether the view can be
                // reused as-is.
                convertView.setTag(R.id.item_type, 0);
            }
            return convertView;
        }
        ViewHolder holder;
        // A new view, or one holding the capture layout, is inflated afresh as item_choose_video.
        if (convertView == null || ((Integer) convertView.getTag(R.id.item_type)) != 1) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_video, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            convertView.setLayoutParams(layoutParams);
            holder = new ViewHolder(convertView);
            // The holder goes in the unkeyed tag and the kind in item_type, so a reused video cell
            // yields its holder below.
            convertView.setTag(holder);
            convertView.setTag(R.id.item_type, 1);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shift by one for the capture cell; position 1 binds videos.get(0). Binding runs every
        // time, so recycled cells never keep an old cover or length.
        holder.bindVideo(videos.get(position-1));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.video_cover)
        ImageView mVideoCover;
        @BindView(R.id.video_duration)
        TextView mVideoDuration;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindVideo(VideoInfo videoInfo) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_photo_loading).centerCrop();
            Log.d("choose_video", "thumb=" + videoInfo.thumb);
            Context context = mVideoCover.getContext();
            Activity activity = ContextUtils.getActivity(context);
            // The thumbnail is used only when its path is non-empty and the file exists on disk.
            // Otherwise Glide receives the video path itself.
            if (!TextUtils.isEmpty(videoInfo.thumb) && new File(videoInfo.thumb).exists()) {
                // In both branches the load is skipped when the view's context resolves to a
                // finishing activity; a context with no activity still loads.
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context).load(videoInfo.thumb).apply(options).into(mVideoCover);
                }
            } else {
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context).load(videoInfo.path).apply(options).into(mVideoCover);
                }
            }
            // Dividing by 1000 treats duration as milliseconds and drops the fraction. For
            // example, 125400 becomes 125 seconds and shows "02:05".
            mVideoDuration.setText(formatDuration(videoInfo.duration / 1000));
        }

        // Formats seconds as [hh:]mm:ss, wrapping at one day
        private String formatDuration(long duration) {
            // Trace for 3725 seconds: it is not over a day; it is at least 3600, so hour = 1 gives
            // "01:" and 125 remains. Then minute = 2 gives "02:" and 5 remains, padded to "05",
            // producing "01:02:05". The strict > keeps exactly 86400 as "24:00:00", while 86401
            // reduces to 1 and shows "00:01".
            while (duration > 24 * 60 * 60) {
                duration -= 24 * 60 * 60;
            }
            StringBuilder builder = new StringBuilder();
            // The hour field appears only from one hour up, so shorter lengths print as mm:ss.
            if (duration >= 60 * 60) {
                int hour = (int) (duration / 60 / 60);
                if (hour < 10) {
                    builder.append("0");
                }
                builder.append(hour).append(":");
                duration -= hour * 60 * 60;
            }
            if (duration >= 60) {
                int minute = (int) (duration / 60);
                if (minute < 10) {
                    builder.append("0");
                }
                builder.append(minute).append(":");
                duration -= minute * 60;
            } else {
                // Under a minute a zero minute field is still written, so 7 seconds prints
                // "00:07".
                builder.append("00:");
            }
            // Seconds are always padded to two digits.
            if (duration < 10) {
                builder.append("0");
            }
            builder.append(duration);
            return builder.toString();
        }
    }
}
