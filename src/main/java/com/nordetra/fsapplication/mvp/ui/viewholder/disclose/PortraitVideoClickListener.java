package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.a;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

/**
 * Tells taps on the portrait video apart with a 300 ms window: one tap plays inline after the
 * delay, and two taps open the full player.
 * Separates single from double taps on the video surface with a 300 ms window. A single tap starts
 * inline playback after the delay; a second tap inside the window cancels that and opens full
 * screen.
 * Serves DiscloseIndexViewHolder (holder, view) and LikeDiscloseViewHolder (viewHolder, coverImg);
 * the other pair is null.
 */
class PortraitVideoClickListener implements View.OnClickListener {
    private long lastClickTime;

    private Runnable singleClickRunnable;
    final DiscloseIndexViewHolder holder;
    final LikeDiscloseViewHolder viewHolder;
    final DiscloseItem item;
    final ImageView view;
    final ImageView coverImg;
    PortraitVideoClickListener(DiscloseIndexViewHolder holder,DiscloseItem item,ImageView view) {
        this.holder = holder;
        this.viewHolder = null;
        this.item = item;
        this.view = view;
        this.coverImg = null;
        lastClickTime = 0;
        singleClickRunnable = new PortraitVideoPlayRunnable(this);
    }

    PortraitVideoClickListener(LikeDiscloseViewHolder holder, DiscloseItem item, ImageView coverImg) {
        this.holder = null;
        this.viewHolder = holder;
        this.item = item;
        this.view = null;
        this.coverImg = coverImg;
        this.lastClickTime = 0;
        singleClickRunnable = new PortraitPlayRunnable(this);
    }


    @Override
    public void onClick(View v) {
        a.onClick(v);
        // A second tap inside 300 ms cancels the pending inline play and resets the timer. The
        // full player opens only while the fullscreen icon is visible.
        if ((System.currentTimeMillis() - lastClickTime) < 300) {

            //双击事件
            // Reset to 0 so a third quick tap starts a new single tap instead of counting as
            // another double tap.
            lastClickTime = 0;
            v.removeCallbacks(singleClickRunnable);
            ImageView fullscreenIcon = holder != null ? holder.mFullscreenIcon : viewHolder.mFullscreenIcon;
            // Full screen opens only while the fullscreen icon is visible.
            if (fullscreenIcon != null && fullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(v.getContext(),item.attach.get(0).url,item.attach.get(0).orientation == 0);
            }
        } else {
            //单击事件
            lastClickTime = System.currentTimeMillis();
            // The delay equals the double-tap window, so a second tap can still cancel the inline
            // play.
            v.postDelayed(singleClickRunnable, 300);
        }

    }
}
