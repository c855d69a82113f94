/*
 * Points LoadMoreView at the quick_view_load_more_black layout. Its loading, load-failed and
 * load-ended child views use the same ids as SimpleLoadMoreView, so the states map the same way in
 * both layouts.
 */
package com.nordetra.fsapplication.base.baseAdapter.loadmore;

import com.nordetra.fsapplication.R;

public class BlackLoadMoreView extends LoadMoreView {
    @Override public int getLayoutId() {
        return R.layout.quick_view_load_more_black;
    }

    @Override protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
