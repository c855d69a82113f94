/*
 * Puts an activity's window content inside a FrameLayout and lets ViewDragHelper, tracking only
 * the left edge, drag it sideways. Touches pass through onInterceptTouchEvent and onTouchEvent
 * into the helper. DragCallback clamps the movement, records contentLeft, notifies listeners and,
 * on release, settles the content at full width or back at 0, while computeScroll drives that
 * animation. Reaching full width calls finish(). attachToActivity has to run first, since
 * contentView and activity are only set there.
 */
package com.nordetra.fsapplication.util.swipe;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content so it can be dragged off from the left edge: past a third of the
 * width (or flung) the page slides out and the activity finishes, otherwise it springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Hears the drag and the finish. */
    public interface SwipeBackListener {
        void onPanelSlide(int direction, float scalePercent);

        void onPanelOpened();

        void finishActivity();

        void onActivityTranslucent(int progress);
    }

    /**
     * On a 1080 px wide layout, a release with its left edge past 360 px slides the page out.
     */
    private static final float FINISH_THRESHOLD = 1f / 3;

    private final ViewDragHelper dragHelper;
    private final List<SwipeBackListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * The content's last left offset, kept so a relayout does not snap dragged content back to 0.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child holds the window's whole content. It must be removed before
        // addView, because a view that already has a parent cannot be added elsewhere; this layout
        // then takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeBackListener listener) {
        listeners.add(listener);
    }

    /** Slides the page out to the right; the activity finishes when it is gone. */
    public void scrollToFinishActivity() {
        // With no content attached there is nothing to slide, so the page finishes at once.
        if (contentView == null) {
            finish();
            return;
        }
        // This only starts the settle; invalidate leads to computeScroll, which steps the
        // animation until the content reaches the full width and onViewPositionChanged calls
        // finish.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    public void scrollToFinish() {
        scrollToFinishActivity();
    }

    /** The listeners finish the activity; without any, the layout does it itself. */
    private void finish() {
        // Each listener is asked to finish; the layout leaves the activity alone when any are
        // registered.
        for (SwipeBackListener listener : listeners) {
            listener.finishActivity();
        }
        // isFinishing prevents a second finish, and the zero transition skips an exit animation
        // after the page has already slid away.
        if (listeners.isEmpty() && activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return false;
        }
        // An out-of-range exception from the helper is treated as not intercepting, so the touch
        // goes on to the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture's events.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The superclass lays the child back at its frame position, so the content is shifted by
        // the difference to return to its dragged offset.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the animation still runs; the next frame is posted
        // until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // The content is only captured when the touch began at the left edge and gestures are
            // enabled.
            return enableGesture && child == contentView
                    && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range marks the content as horizontally draggable for the helper.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the full width; it cannot be dragged left of where
            // it started.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Listeners get 0 when a drag starts; with none registered, the layout makes the
            // activity translucent through SwipeBackUtils itself.
            for (SwipeBackListener listener : listeners) {
                listener.onActivityTranslucent(0);
            }
            if (listeners.isEmpty() && activity != null) {
                SwipeBackUtils.convertToTranslucent(activity);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // The fraction of the width that has been uncovered: 540 on a 1080 px layout gives
            // 0.5.
            float percent = getWidth() == 0 ? 0 : (float) left / getWidth();
            for (SwipeBackListener listener : listeners) {
                listener.onPanelSlide(ViewDragHelper.EDGE_LEFT, percent);
            }
            // Full width means the page is gone and finishes; 0 means it is back at rest.
            if (left >= getWidth()) {
                finish();
            } else if (left == 0) {
                for (SwipeBackListener listener : listeners) {
                    listener.onPanelOpened();
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity counts as a fling. Otherwise position decides, and does so
            // even for a leftward fling: at 1080 wide, left 400 slides out, while left 300 with no
            // velocity springs back.
            boolean out = xvel > 0 || releasedChild.getLeft() > getWidth() * FINISH_THRESHOLD;
            // This only starts the animation; computeScroll carries it on frame by frame.
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
