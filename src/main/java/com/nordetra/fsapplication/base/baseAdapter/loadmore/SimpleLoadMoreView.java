/*
 * Supplies LoadMoreView with the quick_view_load_more layout and the ids of its loading,
 * load-failed and load-ended child views. The class is final, so it cannot be extended.
 */
package com.nordetra.fsapplication.base.baseAdapter.loadmore;

import com.nordetra.fsapplication.R;

public final class SimpleLoadMoreView extends LoadMoreView {

  @Override public int getLayoutId() {
    return R.layout.quick_view_load_more;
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
