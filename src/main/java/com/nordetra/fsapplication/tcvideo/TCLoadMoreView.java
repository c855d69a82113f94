/*
 * Supplies the layout and the three state views, for loading, load failed and load ended, that the
 * LoadMoreView base switches between under the short-video lists.
 */
package com.nordetra.fsapplication.tcvideo;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.LoadMoreView;

/**
 * The load-more footer of the short-video lists: the plain footer layout.
 */
public class TCLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        // Each id returned below must name a view inside this layout.
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
