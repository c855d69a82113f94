/*
 * Tells a single tap on an advert's video surface from a double tap, using a 300 ms window. The
 * first tap records the time and posts an AdvVideoPlayRunnable to run 300 ms later. A second tap
 * inside the window cancels that post and resets the clock. If the holder's fullscreen icon is
 * visible, it then opens the full-screen player.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

class AdvVideoClickListener implements View.OnClickListener {
    private long lastClickTime;
    private Runnable singleClickRunnable;
    final DiscloseIndexViewHolder holder;
    final DiscloseItem item;
    final ImageView view;
    AdvVideoClickListener(DiscloseIndexViewHolder holder,DiscloseItem item,ImageView view) {
        this.holder = holder;
        this.item = item;
        this.view = view;
        lastClickTime = 0;
        singleClickRunnable = new AdvVideoPlayRunnable(this);
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if ((System.currentTimeMillis() - lastClickTime) < 300) {
            lastClickTime = 0;
            v.removeCallbacks(singleClickRunnable);
            if (holder.mFullscreenIcon != null && holder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                // The first attachment's orientation, compared with 0, becomes the player's
                // boolean flag beside video_url.
                DisclosePlayVideoActivity.start(v.getContext(),item.video_url,item.attach.get(0).orientation == 0);
            }
        } else {
            lastClickTime = System.currentTimeMillis();
            v.postDelayed(singleClickRunnable, 300);
        }

    }
}
