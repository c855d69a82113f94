/*
 * Tells a single tap on the inline video view from a double tap. A tap stores its time and posts
 * the one CoverClickTask to run 300 ms later. A second tap inside that window cancels the task and
 * opens the fullscreen player instead, but only while the holder's fullscreen icon is visible.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

/**
 * A single tap binds the inline player after 300 ms; a second tap within that time opens the fullscreen player.
 */
class CoverClickListener implements View.OnClickListener {

    private long lastClickTime;
    /**
     * A single Runnable per listener lets removeCallbacks cancel exactly the task that postDelayed
     * queued.
     */
    private Runnable delayedTask;
    final PoliticsHotRateViewHolder holder;
    final PoliticsItem item;
    final ImageView imageView;

    CoverClickListener(PoliticsHotRateViewHolder holder, PoliticsItem item,
                         ImageView imageView) {
        this.holder = holder;
        this.item = item;
        this.imageView = imageView;
        lastClickTime = 0L;
        delayedTask = new CoverClickTask(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // lastClickTime starts at 0, so a first tap never falls inside the window. Example: taps
        // at 1000 and 1200 ms differ by 200, which is a double tap; taps at 1000 and 1400 ms count
        // as two single taps.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            lastClickTime = 0;
            v.removeCallbacks(delayedTask);
            if (holder.mFullscreenIcon != null && holder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                // jump to fullscreen
                DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
            }
        } else {
            lastClickTime = System.currentTimeMillis();
            v.postDelayed(delayedTask, 300);
        }
    }
}
