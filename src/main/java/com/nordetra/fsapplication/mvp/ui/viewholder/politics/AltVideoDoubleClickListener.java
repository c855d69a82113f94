/*
 * Tells single taps from double taps on the full-width video view bound by PoliticsHallViewHolder,
 * using a 300 ms window. A first tap records the time and posts an AltVideoPlayRunnable that reads
 * this listener's holder, item and view. A second tap within the window removes that post and
 * opens the player activity only if the fullscreen icon is visible.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

class AltVideoDoubleClickListener implements View.OnClickListener{
    private long lastClickTime;
    private Runnable pendingClick;
    final PoliticsHallViewHolder holder;
    final PoliticsItem item;
    final ImageView view;
    AltVideoDoubleClickListener(PoliticsHallViewHolder holder,PoliticsItem item, ImageView view){
        this.holder = holder;
        this.item = item;
        this.view = view;
        lastClickTime = 0;
        pendingClick = new AltVideoPlayRunnable(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        long duration = System.currentTimeMillis() - lastClickTime;
        if (duration < 300) {
            // Zeroing the time makes a third quick tap start a new pair.
            lastClickTime = 0;
            v.removeCallbacks(pendingClick);
            if (holder.mFullscreenIcon != null && holder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(v.getContext(),item.video,item.video_type!=2);
            }
        } else {
            lastClickTime = System.currentTimeMillis();
            v.postDelayed(pendingClick, 300);
        }
    }
}
