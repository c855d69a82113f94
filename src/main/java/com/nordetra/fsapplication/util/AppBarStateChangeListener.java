/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state changes, keeping the last state in a field that starts as IDLE. onOffsetChanged is final,
 * so subclasses supply only onStateChanged.
 */
package com.nordetra.fsapplication.util;

import com.google.android.material.appbar.AppBarLayout;

/**
 * <p>这是一个 AppBarLayout 状态变化监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * AppBarLayout 状态枚举类
     */
    public enum AppBarState {
        EXPANDED, //展开
        COLLAPSED, //折叠
        IDLE //中间态
    }

    /**
     * 保存AppBar的状态
     */
    private AppBarState state = AppBarState.IDLE;

    /**
     * @param appBarLayout  被监听的 AppBarLayout
     * @param verticalOffset  垂直偏移量
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded; collapsing gives negative offsets, hence the
        // absolute value below.
        if (verticalOffset == 0) {
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // With a scroll range of 300, an offset of -300 reports COLLAPSED and -150 falls
            // through to IDLE.
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            state = AppBarState.COLLAPSED;
        } else {
            // Because the state starts as IDLE, a first offset in between reports nothing.
            if (state != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            state = AppBarState.IDLE;
        }
    }

    /**
     * 这个方法会回调AppBarLayout的具体状态
     *
     * @param appBarLayout AppBarLayout
     * @param state AppBarState
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
