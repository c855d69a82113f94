package com.telvalix.common.widget.tab;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A tab listener that needs only the selection; tapping the selected tab again does nothing.
 */
public interface XOnTabSelectListener extends OnTabSelectListener {

    @Override
    default void onTabReselect(int position) {
    }
}
