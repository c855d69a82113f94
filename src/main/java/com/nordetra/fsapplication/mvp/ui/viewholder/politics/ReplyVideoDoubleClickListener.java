/*
 * Tells single taps from double taps on the disclose video view. A tap schedules
 * ReplyPlayVideoRunnable on the tapped view 300 ms later. A second tap within 300 ms cancels it
 * and, if the fullscreen icon is visible, opens DisclosePlayVideoActivity.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

/**
 * 视频双击 和 单击效果处理
 */
class ReplyVideoDoubleClickListener implements View.OnClickListener {
    final PoliticsReplyVoewHolder holder;
    final PoliticsItem politicsItem;
    final ImageView imageView;
    private long lastClickTime;
    private Runnable pendingRunnable;

    ReplyVideoDoubleClickListener(PoliticsReplyVoewHolder holder, PoliticsItem politicsItem, ImageView imageView) {
        this.holder = holder;
        this.politicsItem = politicsItem;
        this.imageView = imageView;
        lastClickTime = 0;
        // Created once so that removeCallbacks can match the same instance that postDelayed
        // queued.
        pendingRunnable = new ReplyPlayVideoRunnable(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        long clickTime = System.currentTimeMillis();
        // Example: taps at 1000 and 1200 ms differ by 200, which counts as a double tap. Resetting
        // lastClickTime to 0 means a third tap starts a new single tap, and since lastClickTime
        // starts at 0 the first tap is never taken as a double.
        if (clickTime - lastClickTime < 300) {//300毫秒内点击 是双击操作
            //...双击事件处理
            // Remove pending runnable from the message queue:
            lastClickTime = 0;
            v.removeCallbacks(pendingRunnable);
            //跳转到视频播放页
            if (holder.mFullscreenIcon != null && holder.mFullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(v.getContext(), politicsItem.video, politicsItem.video_type != 2);
            }
        }
        else {//不是双击事件
            lastClickTime = clickTime;
            //延迟处理单击事件
            v.postDelayed(pendingRunnable, 300);
        }
    }
}
