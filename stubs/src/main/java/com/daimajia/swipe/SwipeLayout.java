// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from this project's callers.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) slides left to uncover the first child (the bottom view,
 * at the right edge). In PullOut mode the bottom view slides in with the surface; in LayDown mode
 * it stays put beneath it. Released past half its width the surface opens, otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Drags only leftward, with the first child as the one bottom view on the right and the last
     * child as the surface, unlike the library, which also lets the bottom view sit on the left,
     * top or bottom edge.
     */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mOpen;
    private boolean mMoving;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-dragDistance(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragDistance();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                layoutBottom();
                if (!mMoving) {
                    mMoving = true;
                    for (SwipeListener l : new ArrayList<>(mListeners)) {
                        if (mOpen) {
                            l.onStartClose(SwipeLayout.this);
                        } else {
                            l.onStartOpen(SwipeLayout.this);
                        }
                    }
                }
                for (SwipeListener l : new ArrayList<>(mListeners)) {
                    l.onUpdate(SwipeLayout.this, left - getPaddingLeft(), top - getPaddingTop());
                }
                if (left == getPaddingLeft() - dragDistance() || left == getPaddingLeft()) {
                    settled(left != getPaddingLeft());
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(mListeners)) {
                    l.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                boolean open = xvel < 0 || (xvel == 0 && getPaddingLeft() - releasedChild.getLeft() > dragDistance() / 2);
                mDragHelper.settleCapturedViewAt(open ? getPaddingLeft() - dragDistance() : getPaddingLeft(), getPaddingTop());
                invalidate();
            }
        });
    }

    private void settled(boolean open) {
        mMoving = false;
        if (open == mOpen) {
            return;
        }
        mOpen = open;
        for (SwipeListener l : new ArrayList<>(mListeners)) {
            if (open) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void layoutBottom() {
        View bottom = getBottomView();
        View surface = getSurfaceView();
        if (bottom == null) {
            return;
        }
        int width = bottom.getMeasuredWidth();
        int left = mShowMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - width;
        bottom.layout(left, getPaddingTop(), left + width, getPaddingTop() + bottom.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int surfaceLeft = getPaddingLeft() - (mOpen ? dragDistance() : 0);
        surface.layout(surfaceLeft, getPaddingTop(), surfaceLeft + surface.getMeasuredWidth(),
                getPaddingTop() + surface.getMeasuredHeight());
        layoutBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeAllSwipeListener() {
        mListeners.clear();
    }
}
