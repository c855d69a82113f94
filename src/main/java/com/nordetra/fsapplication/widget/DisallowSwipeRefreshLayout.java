package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that always honours a child's requestDisallowInterceptTouchEvent, whatever
 * its scrolling target: while a child holds the gesture, the pull to refresh leaves it alone. The
 * request lasts until the next gesture starts.
 */
public class DisallowSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean disallowIntercept;

    public DisallowSwipeRefreshLayout(Context context) {
        super(context);
    }

    public DisallowSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }
        return !disallowIntercept && super.onInterceptTouchEvent(ev);
    }
}
