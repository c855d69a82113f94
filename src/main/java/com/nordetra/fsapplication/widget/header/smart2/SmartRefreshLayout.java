/*
 * Extends the library's SmartRefreshLayout with a single listener hook that forwards state changes
 * and header moves as this package's types, and with a method to move an open second floor to a
 * given height. State and animation both use the parent's protected mState and mKernel.
 */
package com.nordetra.fsapplication.widget.header.smart2;

import android.content.Context;
import android.util.AttributeSet;

import com.nordetra.fsapplication.widget.header.smart2.api.RefreshHeaderApi;
import com.nordetra.fsapplication.widget.header.smart2.api.RefreshLayout;
import com.nordetra.fsapplication.widget.header.smart2.listener.RefreshStateListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/**
 * SmartRefreshLayout that reports its state changes and header moves to a RefreshStateListener,
 * and whose second floor can be given a height.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setMultiListener(final RefreshStateListener listener) {
        // Passing null clears the listener; otherwise each callback is wrapped and forwarded.
        setOnMultiListener(listener == null ? null : new SimpleMultiListener() {
            @Override
            public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                       RefreshState oldState, RefreshState newState) {
                // Hands listeners this layout as the package's RefreshLayout rather than the
                // library's own interface.
                listener.onStateChanged(SmartRefreshLayout.this, oldState, newState);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
                // Only headers implementing RefreshHeaderApi are passed on; any other header
                // reaches the listener as null.
                listener.onHeaderMoving(header instanceof RefreshHeaderApi ? (RefreshHeaderApi) header : null,
                        isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
        return this;
    }

    public SmartRefreshLayout setRefreshStateListener(RefreshStateListener listener) {
        // Another name for setMultiListener, replacing whatever listener was set before.
        return setMultiListener(listener);
    }

    /** With the second floor open, moves it to show height pixels of it. */
    public SmartRefreshLayout setTwoLevelHeight(int height) {
        // Does nothing unless the layout is in the TwoLevel state and the height is positive; then
        // the kernel animates the content offset to that height.
        if (mState == RefreshState.TwoLevel && height > 0) {
            mKernel.animSpinner(height);
        }
        return this;
    }
}
