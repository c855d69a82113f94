/*
 * Tells a single tap from a double tap on an inline video view using a 300 ms window. A single tap
 * posts a delayed runnable that starts inline playback; a second tap within the window cancels it
 * and opens the full-screen player, but only while the holder's fullscreen icon is visible.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

class AltDoubleTapClickListener implements View.OnClickListener {
    /** 上次点击的时间 **/
    private long lastClickTime;
    private Runnable singleTapRunnable;
    final ImageView playImage;
    final PoliticsItem playItem;
    final MyPoliticsViewHolder holder;

    AltDoubleTapClickListener(MyPoliticsViewHolder viewHolder, PoliticsItem data, ImageView image) {
        lastClickTime = 0;
        holder = viewHolder;
        playItem = data;
        playImage = image;
        singleTapRunnable = new AltPlaybackStartRunnable(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (System.currentTimeMillis() - lastClickTime < 300L) {
            // Resetting to 0 makes a third quick tap start a new single tap rather than count as
            // another double.
            lastClickTime = 0;
            // double click
            v.removeCallbacks(singleTapRunnable);
            // fullscreen
            if (holder.mFullscreenIcon == null) return;
            if (holder.mFullscreenIcon.getVisibility() != View.VISIBLE) return;
            DisclosePlayVideoActivity.start(v.getContext(),  playItem.video, playItem.video_type != 2);
        } else {
            lastClickTime = System.currentTimeMillis();
            v.postDelayed(singleTapRunnable, 300L);
        }
    }
}
