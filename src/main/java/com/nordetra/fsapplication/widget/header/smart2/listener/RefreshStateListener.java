package com.nordetra.fsapplication.widget.header.smart2.listener;

import com.nordetra.fsapplication.widget.header.smart2.api.RefreshHeaderApi;
import com.nordetra.fsapplication.widget.header.smart2.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Hears the refresh layout change state and its header move; override what is needed.
 */
public abstract class RefreshStateListener {

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /** header is null when the layout's header is not one of this package's. */
    public void onHeaderMoving(RefreshHeaderApi header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }
}
