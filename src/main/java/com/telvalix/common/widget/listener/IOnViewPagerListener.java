package com.telvalix.common.widget.listener;

import android.view.View;

/**
 * Told by a paging layout manager which page has settled on screen and which one has left it.
 */
public interface IOnViewPagerListener {
    void onPageSelected(int position, boolean isBottom, View view);

    void onPageRelease(boolean isNext, int position, View view);
}
