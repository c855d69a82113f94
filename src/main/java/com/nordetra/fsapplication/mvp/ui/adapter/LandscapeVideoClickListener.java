/*
 * Tells a single tap from a double tap on the landscape video view. A first tap posts
 * LandscapeVideoClickRunnable for 300 ms later. A second tap within that time cancels it and, if
 * the fullscreen icon is visible, opens the full-screen player with the first attachment's URL and
 * whether its orientation is 0.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

class LandscapeVideoClickListener implements View.OnClickListener {
  final DiscloseItem item;
  final TopicDetailDiscloseViewHolder holder;
  final ImageView image;
  private long lastClickTime;
  private java.lang.Runnable singleClickTask;

  LandscapeVideoClickListener(TopicDetailDiscloseViewHolder holder, DiscloseItem item, ImageView image) {
    this.holder = holder;
    this.item = item;
    this.image = image;
    lastClickTime = 0;
    singleClickTask = new LandscapeVideoClickRunnable(this);
  }

  @Override
  public void onClick(View v) {
    Tracker.onClick(v);
    // Example: taps at 1000 and 1400 ms are 400 apart, so they are two single taps, and the first
    // has already run at 1300.
    if (System.currentTimeMillis() - lastClickTime < 300) {
      lastClickTime = 0;
      v.removeCallbacks(singleClickTask);

      if (holder.mFullscreenIcon != null && holder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
        DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
      }
    } else {
      lastClickTime = System.currentTimeMillis();
      v.postDelayed(singleClickTask, 300);
    }
  }
}
