/*
 * A LinearLayoutManager paired with a PagerSnapHelper, so a RecyclerView moves one item at a time
 * and reports pages to an IOnViewPagerListener. A page is reported as selected when position 0
 * attaches while isAddItem is set, when any child attaches while isLoadMore is set, and whenever
 * scrolling goes idle, using the snapped view. Detached children are reported as released, with
 * the direction taken from the last dy that scrollVerticallyBy recorded. Each flag is cleared
 * after one use, and callers re-arm it with setAddItem or setLoadMore.
 */
package com.telvalix.shrmt.android.ui.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.common.widget.listener.IOnViewPagerListener;

public class SlidingLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private static final String TAG = SlidingLinearLayoutManager.class.getSimpleName();

    /**
     * Starts true so that the first attach of position 0 reports a selection once.
     */
    private boolean isAddItem = true;
    private boolean isLoadMore = false;

    private PagerSnapHelper mPagerSnapHelper;
    private IOnViewPagerListener mOnViewPagerListener;
    /**
     * Last dy passed to scrollVerticallyBy; 0 and positive values count as forward when a child
     * detaches.
     */
    private int mDrift;

    public SlidingLinearLayoutManager(Context context) {
        super(context);
        init(context);
    }


    public SlidingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }


    private void init(Context context) {
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        // Returns true even for a horizontal orientation.
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps repeated window attaches from registering this listener
        // twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        // findSnapView in onScrollStateChanged depends on the snap helper having been attached
        // here.
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Exceptions from getPosition or from the listener are printed and swallowed, so they do
        // not propagate to RecyclerView.
        try {
            int position = getPosition(view);
            if (mOnViewPagerListener == null) {
                return;
            }
            // When neither flag is set, an attach is only logged.
            if (position == 0 && isAddItem) {
                isAddItem = false;
                mOnViewPagerListener.onPageSelected(getPosition(view), false, view);
            } else if (isLoadMore) {
                isLoadMore = false;
                mOnViewPagerListener.onPageSelected(getPosition(view), false, view);
            }
            Log.i(TAG, "添加=" + getPosition(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnViewPagerListener(IOnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // 0 is RecyclerView's idle state. Example: with 10 items, settling on position 9 passes
        // true as the last-page argument.
        if (state == 0) {
            try {
                View viewIdle = mPagerSnapHelper.findSnapView(this);
                int position = getPosition(viewIdle);
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, viewIdle);
                }
                Log.i(TAG, "添加=" + getPosition(viewIdle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onScrollStateChanged(state);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        try {
            // Reads the dy recorded by the scroll that caused this detach; a negative dy reports
            // false.
            if (mDrift >= 0) {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(false, getPosition(view), view);
                }
            }
            Log.i(TAG, "添加=" + getPosition(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, so detach callbacks fired during this scroll see its
        // direction.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setLoadMore(boolean loadmore) {
        // Consumed by the next child attach, which reports that child as selected and clears the
        // flag.
        isLoadMore = loadmore;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }

}
