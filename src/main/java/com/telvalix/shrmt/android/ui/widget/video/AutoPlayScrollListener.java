/*
 * Listens to a RecyclerView's scrolling and, once scrolling settles, looks through the visible
 * children for the first one whose CommonVideo view is wholly inside the visible area, then reads
 * that player's current state. onScrolled records the visible range, and the idle handler later
 * walks that range. Both callbacks do nothing while the manager's autoplay flag is off.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;

/**
 * RecyclerView滚动停止时查找完整显示的视频
 */
class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
    //显示Item的数量
    int visibleCount;
    //可见范围上方且第一个元素的下标
    int firstVisibleItem;
    //可见范围下方第一个元素的下标
    int lastVisibleItem;
    /**
     * Supplies the isAutoplay switch. That flag is static on the manager, so turning it off
     * through any manager instance turns it off for every listener.
     */
    final VideoAutoPlaymManage videoManage;

    AutoPlayScrollListener(VideoAutoPlaymManage videoManage) {
        this.videoManage = videoManage;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!videoManage.isAutoplay) {return;}

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlayVideo(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!videoManage.isAutoplay) {return;}

        // The counts refresh only here, so before the first scroll visibleCount is 0 and an idle
        // event checks nothing. visibleCount is last minus first plus one, e.g. positions 3..5 give 3.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        //当前最上方显示的position
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        //当前最下方显示的position
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        //当前屏幕可访问的item数量
        visibleCount = lastVisibleItem - firstVisibleItem + 1;
    }

    /**
     * 遍历第一个可以完整显示视频的ViewHolder
     *
     * @param rv
     */
    private void autoPlayVideo(RecyclerView rv) {
        // Walks RecyclerView child indexes 0 to visibleCount-1. These count from the first
        // laid-out child, not by adapter position. A null child at an index is skipped.
        for (int i = 0; i < visibleCount; i++) {
            if (rv == null || rv.getChildAt(i) == null) {continue;}
            View child = rv.getChildAt(i);
            // Rows whose layout has no commonVideo view are skipped, so a non-video row never ends
            // the search.
            CommonVideo commonVideo = rv.getChildAt(i).findViewById(R.id.commonVideo);
            if (commonVideo == null) {continue;}
            Rect rect = new Rect();
            // getLocalVisibleRect fills the unclipped part in the child's own coordinates, so top
            // 0 and bottom equal to the height means nothing is cut off. For example, a 300px
            // child with 40px hidden at the top gives top 40 and fails the check.
            child.getLocalVisibleRect(rect);
            int maxHeight = child.getHeight();

            //childItem全部显示在可视范围内
            if (rect.top == 0 && rect.bottom == maxHeight) {
                commonVideo.getCurrentState();
                // Only the first fully shown video is handled, even when several fit on screen.
                break;
            }
        }
    }
}
