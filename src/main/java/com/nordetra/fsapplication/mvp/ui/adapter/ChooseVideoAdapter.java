/*
 * Feeds a grid of equal square video cells, one per VideoInfo in a list the caller supplies, with
 * no entry cell, so position p is list item p. setVideos replaces the list and refreshes the grid.
 * getView reuses any recycled cell with its stored ViewHolder, or inflates item_choose_video sized
 * to itemSize. bindVideo loads a cover with Glide, preferring an existing thumbnail file over the
 * video path, and writes the length as text from formatDuration.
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

public class ChooseVideoAdapter extends BaseAdapter {
    private List<VideoInfo> videos;

    /**
     * Four square cells per row after 6dp of spacing. For example, (1080 - 18) / 4 = 265px on a
     * 1080px, 3x-density screen, computed once per adapter.
     */
    private int itemSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(6)) / 4;

    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Position is a direct list index, so it must be below getCount.
        return videos == null ? null : videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only one cell kind exists, so any recycled view already holds this layout and a
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_video, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            convertView.setLayoutParams(layoutParams);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, so a reused cell never shows the previous video's cover or
        // length.
        holder.bindVideo(videos.get(position));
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
            // The thumbnail is used only when its path is non-empty and the file exists. Otherwise
            // Glide is given the video path itself.
            if (!TextUtils.isEmpty(videoInfo.thumb) && new File(videoInfo.thumb).exists()) {
                // The load is skipped when the context resolves to a finishing activity; a context
                // with no activity still loads, and the duration is set regardless.
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context).load(videoInfo.thumb).apply(options).into(mVideoCover);
                }
            } else {
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context).load(videoInfo.path).apply(options).into(mVideoCover);
                }
            }
            // Dividing by 1000 treats duration as milliseconds and drops the fraction. For
            // example, 61999 becomes 61 seconds and shows "01:01".
            mVideoDuration.setText(formatDuration(videoInfo.duration / 1000));
        }

        // Formats seconds as [hh:]mm:ss, wrapping at one day
        private String formatDuration(long duration) {
            // The strict > leaves exactly 86400 seconds as "24:00:00", while 86401 wraps to 1 and
            // shows "00:01".
            while (duration > 24 * 60 * 60) {
                duration -= 24 * 60 * 60;
            }
            StringBuilder builder = new StringBuilder();
            // Trace for 3725 seconds: hour = 1 writes "01:" and leaves 125; minute = 2 writes
            // "02:" and leaves 5; padding gives "01:02:05".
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
