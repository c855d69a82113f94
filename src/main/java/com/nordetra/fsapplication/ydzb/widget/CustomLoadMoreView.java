/*
 * Supplies the load-more footer layout and the ids of its loading, failed and finished views to
 * the LoadMoreView base class.
 */
package com.nordetra.fsapplication.ydzb.widget;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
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
