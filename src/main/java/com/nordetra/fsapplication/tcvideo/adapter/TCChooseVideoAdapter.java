/*
 * Fills a grid of square video thumbnails, each with a duration label. setVideos swaps in a new
 * list and redraws. getView reuses a recycled cell or inflates one sized from thumbSize, then its
 * ViewHolder loads the picture with Glide and formats the duration.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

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

public class TCChooseVideoAdapter extends BaseAdapter {
    private List<VideoInfo> videos;
    /**
     * Side length of each square cell: screen width less 6dp, split four ways with integer
     * division. On a 1080-pixel screen where dp2px(6) returns 18, this gives (1080 - 18) / 4 =
     * 265.
     */
    private int thumbSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(6)) / 4;


    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int i) {
        return videos == null ? null : videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = createConvertView(viewGroup);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The holder is kept in the view's tag, so a recycled view reuses the holder bound
            // when it was created instead of looking its views up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(videos.get(i));
        return convertView;
    }

    private View createConvertView(ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_void, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // Height and width are both set to thumbSize, which makes the cell square and overrides
        // the sizes from the inflated layout.
        layoutParams.height = layoutParams.width = thumbSize;
        convertView.setLayoutParams(layoutParams);
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.video_cover)
        ImageView mVideoCover;
        @BindView(R.id.choose_video_duration)
        TextView mVideoDuration;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindData(VideoInfo videoInfo) {
            //第一帧画面
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_video_cover_placeholder)
                    .centerCrop();
            Log.d("choose_video","thumb="+videoInfo.thumb);
            //没有生成缩略图使用视频地址生成缩略图
            Context context=mVideoCover.getContext();
            Activity activity= ContextUtils.getActivity(context);
            // If the thumbnail path is empty or its file does not exist, the video path itself is
            // given to Glide; otherwise the thumbnail file is loaded.
            if (TextUtils.isEmpty(videoInfo.thumb)||!new File(videoInfo.thumb).exists()){
                // The load is skipped only when the context resolves to an Activity that is
                // finishing; a null Activity still loads.
                if(activity==null||!activity.isFinishing())
                    Glide.with(context)
                            .load(videoInfo.path)
                            .apply(options)
                            .into(mVideoCover);
            }else{
                if(activity==null||!activity.isFinishing())
                    Glide.with(context)
                            .load(videoInfo.thumb)
                            .apply(options)
                            .into(mVideoCover);
            }

            // Division by 1000 truncates, so 125999 becomes 125 before formatting.
            mVideoDuration.setText(formatDuration(videoInfo.duration / 1000L));
        }


        /**
         * Builds HH:MM:SS or MM:SS from a count in seconds (60 per minute, 3600 per hour). 3725
         * gives "01:02:05", 125 gives "02:05" and 45 gives "00:45". The hour field appears only
         * from 3600 up.
         */
        private String formatDuration(long duration) {
            // Removes whole days while more than 86400 remain. A value of exactly 86400 is kept
            // and prints as "24:00:00", while 90000 becomes 3600 and prints "01:00:00".
            while (duration > 86400) {
                duration -= 86400;
            }
            StringBuilder sb = new StringBuilder();
            if (duration >= 3600) {
                int h = (int) (duration / 60 / 60);
                if (h < 10) {
                    sb.append("0");
                }
                sb.append(h).append(":");
                duration -= 60 * 60 * h;
            }

            if (duration >= 60) {
                int m = (int) (duration / 60);
                if (m < 10) {
                    sb.append("0");
                }
                sb.append(m).append(":");
                duration -= 60 * m;
            } else {
                // Below one minute the minute field still prints as "00:", so the result always
                // has at least two fields.
                sb.append("00:");
            }

            if (duration < 10) {
                sb.append("0");
            }

            sb.append(duration);
            return sb.toString();
        }

    }
}
