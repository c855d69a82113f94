/*
 * Tells single taps from double taps on the portrait video view: a first tap schedules
 * SingleTapRunnable 300 ms later, and a second tap inside that window cancels it and may open the
 * full-screen player instead.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

class VideoTapListener implements View.OnClickListener {
    final LikePoliticsViewHolder holder;
    final PoliticsItem item;
    final ImageView imageView;
    private long lastClickTime;
    private Runnable singleTapTask;

    VideoTapListener(LikePoliticsViewHolder holder, PoliticsItem item, ImageView imageView) {
        this.holder = holder;
        this.item = item;
        this.imageView = imageView;
        lastClickTime = 0;
        singleTapTask = new SingleTapRunnable(this);
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        // a second tap within 300ms cancels the pending single-tap action
        if (System.currentTimeMillis() - lastClickTime < 300) {
            // Resetting to 0 makes a third quick tap count as a new first tap; with taps at 0, 200
            // and 350 ms, the second cancels and the third schedules again.
            lastClickTime = 0;
            view.removeCallbacks(singleTapTask);
            // Full screen opens only while the fullscreen icon is visible; otherwise the double
            // tap just cancels the pending action.
            if (holder.mFullscreenIcon != null && holder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(view.getContext(), item.video, item.video_type != 2);
            }
        } else {
            lastClickTime = System.currentTimeMillis();
            view.postDelayed(singleTapTask, 300);
        }
    }
}
