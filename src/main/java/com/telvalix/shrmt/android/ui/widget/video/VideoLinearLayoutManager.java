/*
 * A LinearLayoutManager that snaps one item at a time with a PagerSnapHelper and reports page
 * events to an IOnViewPagerListener. Attaching to a RecyclerView registers this class for child
 * attach/detach callbacks and binds the snap helper; detaching undoes both. When scrolling
 * settles, the snapped view's position is sent through onPageSelected with a last-item flag. A
 * child attach sends onPageSelected once for the first item and once after setLoadMore(true). A
 * child detach sends onPageRelease with the direction of the last scroll delta. Exceptions inside
 * these callbacks are printed and swallowed.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.common.widget.listener.IOnViewPagerListener;

public class VideoLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private static final String TAG = VideoLinearLayoutManager.class.getSimpleName();
    private IOnViewPagerListener mOnViewPagerListener;
    private PagerSnapHelper mPagerSnapHelper;
    //用来适配属于同一次进入界面时才调用 onPageSelected()
    private boolean isAddItem = true;
    //用来适配 上拉加载 被调用 onPageSelected()
    private boolean isLoadMore = false;
    /**
     * Holds the last dy given to scrollVerticallyBy. It starts at 0, so a detach before any scroll
     * is reported as the non-negative (true) case.
     */
    private int mDrift;//位移，用来判断移动方向


    public VideoLinearLayoutManager(Context context) {
        super(context);
        init(context);
    }

    public VideoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    private void init(Context context) {
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Paired with the removal in onDetachedFromWindow, so the callbacks and snapping are
        // active only while this manager is attached to a RecyclerView.
        view.addOnChildAttachStateChangeListener(this);
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(this);
        // Passing null to attachToRecyclerView detaches the snap helper from its current
        // RecyclerView.
        mPagerSnapHelper.attachToRecyclerView(null);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
//        视频视图添加到屏幕中
        try {
            int position = getPosition(view);
            if (mOnViewPagerListener == null) {
                return;
            }

//            添加子视图时调用一次
            if (position == 0 && isAddItem) {
                isAddItem = false;
                mOnViewPagerListener.onPageSelected(getPosition(view), false, view);
//                上拉加载时调用一次
            } else if (isLoadMore) {
                isLoadMore = false;
                mOnViewPagerListener.onPageSelected(getPosition(view), false, view);
            }

            Log.i(TAG, "添加=" + getPosition(view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOnViewPagerListener(IOnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
//        滚动过程停止时
        if (state == RecyclerView.SCROLL_STATE_IDLE) {

            try {
                // findSnapView can be null when there are no children. getPosition then throws,
                // and the catch below prints the exception.
                View finalSnapView = mPagerSnapHelper.findSnapView(this);
                int position = getPosition(finalSnapView);
                if (mOnViewPagerListener != null) {
                    // The second argument marks the last page. For example, with 10 items,
                    // position 9 passes true.
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, finalSnapView);
                }
                Log.i(TAG, "添加=" + getPosition(finalSnapView));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // super runs after the report, and for every state, not only idle.
        super.onScrollStateChanged(state);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        try {
//        视频视图移出屏幕中
            if (mDrift >= 0) {
                if (mOnViewPagerListener != null) {
                    getItemViewType(view);
                    mOnViewPagerListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(false, getPosition(view), view);
                }
            }
            Log.i(TAG, "添加=" + getPosition(view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean canScrollVertically() {
        // Returns true regardless of the orientation passed to the constructor.
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before calling super, so detaches fired while super scrolls and recycles views
        // see this scroll's direction.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }
}
