/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager feeding an OnViewPagerListener.
 * onAttachedToWindow registers the manager as the RecyclerView's child attach listener and
 * attaches the snap helper; child attaches report the first page, scroll-idle events report the
 * snapped page, and child detaches report released pages. The two scroll overrides store the
 * latest scroll delta in mDrift, whose sign later gives the direction for releases.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.interfaces.OnViewPagerListener;

/**
 * Shows a list one full page at a time (PagerSnapHelper) and reports pages as a pager would: the
 * first page once it is laid out, the page it settles on after a scroll (isBottom when that is the
 * last one), and each page scrolled away (isNext when scrolling forward).
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Last dx or dy passed to a scroll; positive means moving toward later items, and it keeps its
     * value after scrolling stops.
     */
    private int mDrift;
    /**
     * Set once, so position 0 is reported on attach only the first time, not again when it is
     * rebound after scrolling back.
     */
    private boolean mFirstReported;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing before adding keeps a single registration if the manager is attached to a
        // window more than once.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        mPagerSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (!mFirstReported && mOnViewPagerListener != null && getPosition(view) == 0) {
            mFirstReported = true;
            mOnViewPagerListener.onPageSelected(0, getItemCount() == 1);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null) {
            // A delta of 0 also counts as next; for example after dy = 40 the page leaving the top
            // is released with isNext true.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
