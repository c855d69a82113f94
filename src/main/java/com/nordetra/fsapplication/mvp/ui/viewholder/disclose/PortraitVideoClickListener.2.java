package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

/**
 * Separates single from double taps on the video surface with a 300 ms window. A single tap starts
 * inline playback after the delay; a second tap inside the window cancels that and opens full
 * screen.
 */
class PortraitVideoClickListener implements View.OnClickListener {
    final LikeDiscloseViewHolder viewHolder;
    final DiscloseItem item;
    final ImageView coverImg;
    private Runnable delayedRunnable;
    private long lastClickTime;

    PortraitVideoClickListener(LikeDiscloseViewHolder holder, DiscloseItem item, ImageView coverImg) {
        this.viewHolder = holder;
        this.item = item;
        this.coverImg = coverImg;
        this.lastClickTime = 0;
        delayedRunnable = new PortraitPlayRunnable(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (System.currentTimeMillis() - lastClickTime < 300) {//双击事件
            // Reset to 0 so a third quick tap starts a new single tap instead of counting as
            // another double tap.
            lastClickTime = 0;
            v.removeCallbacks(delayedRunnable);
            if (viewHolder.mFullscreenIcon != null && viewHolder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
            }
        } else {//单击事件
            lastClickTime = System.currentTimeMillis();
            // The delay equals the double-tap window, so a second tap can still cancel the inline
            // play.
            v.postDelayed(delayedRunnable, 300);
        }
    }
}
