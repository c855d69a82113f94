/*
 * Turns pages on a timer by posting one Runnable that schedules itself again after each turn.
 * startAutoScroll and stopAutoScroll set the autoScroll flag and post or cancel that Runnable. A
 * press cancels the pending turn and a release posts it again, so no page turns under a finger.
 * canScroll separately decides whether swipes reach ViewPager at all.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every scroll time (3000 ms unless set) while auto scroll
 * is on; a finger on it holds the turning until it is lifted. setIsScroll(false) also stops the
 * user from swiping (a single picture).
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int DEFAULT_SCROLL_TIME = 3000;

    private int scrollTime = DEFAULT_SCROLL_TIME;
    private boolean autoScroll = false;
    private boolean canScroll = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Ends the loop without rescheduling when auto scroll is off or there is at most one
            // page; only startAutoScroll or a released touch posts it again.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int item = getCurrentItem() + 1;
            // Wraps from the last page to the first: with 5 pages, item 4 gives 5, which is not
            // below 5, so page 0 is shown.
            setCurrentItem(item >= adapter.getCount() ? 0 : item, true);
            postDelayed(this, scrollTime);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between two pages. */
    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a single pending turn when start is called repeatedly.
        removeCallbacks(next);
        postDelayed(next, scrollTime);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    /** Whether the user can swipe between pages. */
    public void setIsScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setAdapterWithStart(PagerAdapter adapter, int start) {
        setAdapter(adapter);
        setCurrentItem(start, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScroll) {
            removeCallbacks(next);
            // A release starts a whole new interval, so after a swipe the next turn comes one full
            // scrollTime later.
            postDelayed(next, scrollTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off the pager neither intercepts nor consumes touches, so they pass through
        // to the pages; the timer handling in dispatchTouchEvent still runs.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
