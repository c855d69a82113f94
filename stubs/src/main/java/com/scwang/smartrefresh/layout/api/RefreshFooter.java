// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown below the content while pulling up; SmartRefreshLayout tells it each state. */
public interface RefreshFooter {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Switches the footer to (or from) its "no more data" look; returns whether it supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
