package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

/**
 * Single versus double tap for the vertical video surface, with a 300 ms window. A single tap
 * plays inline after the delay; a double tap cancels that and opens full screen.
 */
class LandscapeVideoClickListener implements View.OnClickListener {
    final LikeDiscloseViewHolder viewHolder;
    final DiscloseItem item;
    final ImageView coverImg;
    private Runnable delayedRunnable;
    private long lastClickTime;

    LandscapeVideoClickListener(LikeDiscloseViewHolder holder, DiscloseItem item, ImageView coverImg) {
        this.viewHolder = holder;
        this.item = item;
        this.coverImg = coverImg;
        this.lastClickTime = 0;
        delayedRunnable = new LandscapePlayRunnable(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (System.currentTimeMillis() - lastClickTime < 300) {//双击事件
            // Reset to 0 so a third quick tap counts as a fresh single tap.
            lastClickTime = 0;
            v.removeCallbacks(delayedRunnable);
            // Full screen opens only while the fullscreen icon is visible.
            if (viewHolder.mFullscreenIcon != null && viewHolder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
            }
        } else {//单击事件
            lastClickTime = System.currentTimeMillis();
            // The delay matches the double-tap window, so a second tap can still remove it.
            v.postDelayed(delayedRunnable, 300);
        }
    }
}
