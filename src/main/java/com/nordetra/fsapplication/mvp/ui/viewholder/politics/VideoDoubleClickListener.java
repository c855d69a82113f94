package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.a;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;

/**
 * Splits single from double taps with a 300ms window. A first tap records the time and posts the
 * play runnable. A tap within 300ms cancels it, resets the time so the next tap starts fresh, and
 * opens full screen only if the fullscreen icon is visible.
 * 视频双击 和 单击效果处理
 * Serves PoliticsHallViewHolder (holder) and PoliticsReplyVoewHolder (replyHolder); the other
 * holder field is null.
 */
class VideoDoubleClickListener implements View.OnClickListener{
    /**
     * 0 means no first tap is pending.
     */
    private long lastClickTime;
    private Runnable pendingClick;
    final PoliticsHallViewHolder holder;
    final PoliticsReplyVoewHolder replyHolder;
    final PoliticsItem item;
    final ImageView view;
    VideoDoubleClickListener(PoliticsHallViewHolder holder,PoliticsItem item, ImageView view){
        this.holder = holder;
        this.replyHolder = null;
        this.item = item;
        this.view = view;
        lastClickTime = 0;
        pendingClick = new VideoPlayRunnable(this);
    }

    VideoDoubleClickListener(PoliticsReplyVoewHolder holder, PoliticsItem politicsItem, ImageView imageView) {
        this.holder = null;
        this.replyHolder = holder;
        this.item = politicsItem;
        this.view = imageView;
        lastClickTime = 0;
        // One instance per listener, so removeCallbacks can find and cancel it.
        pendingClick = new PlayVideoRunnable(this);
    }

    @Override
    public void onClick(View v) {
        a.onClick(v);
        long duration = System.currentTimeMillis() - lastClickTime;
        // Resetting lastClickTime to 0 after a double tap makes the next tap count as a fresh
        // first tap.
        if (duration < 300) {//300毫秒内点击 是双击操作
            //...双击事件处理
            // Remove pending runnable from the message queue:
            lastClickTime = 0;
            // Cancels the single-tap binding queued by the first tap.
            v.removeCallbacks(pendingClick);
            ImageView fullscreenIcon = holder != null ? holder.mFullscreenIcon : replyHolder.mFullscreenIcon;
            //跳转到视频播放页
            if (fullscreenIcon != null && fullscreenIcon.getVisibility() == View.VISIBLE) {
                DisclosePlayVideoActivity.start(v.getContext(),item.video,item.video_type!=2);
            }
        } else {//不是双击事件
            // The second tap within 300ms cancels this before it runs.
            lastClickTime = System.currentTimeMillis();
            //延迟处理单击事件
            v.postDelayed(pendingClick, 300);
        }
    }
}
