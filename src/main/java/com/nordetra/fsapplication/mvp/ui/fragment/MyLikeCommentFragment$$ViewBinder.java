/*
 * Fills a MyLikeCommentFragment's mRecyclerView, refreshLayout and tipsTv fields from views found
 * by id, and returns an unbinder that clears them. bind creates the unbinder before any lookup.
 * unbind nulls the three fields and then its own target, so calling it twice throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeCommentFragment$$ViewBinder<T extends MyLikeCommentFragment> implements ViewBinder<T> {
  /**
   * Overridable source of the unbinder passed back from bind.
   */
  protected LikeCommentUnbinder<T> createUnbinder(T target) {
    return new LikeCommentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LikeCommentUnbinder<T> unbinder = createUnbinder(target);
    // The recycler view field is looked up under R.id.mSwipeLayout, matching its @BindView, while
    // the refresh layout uses R.id.refreshLayout.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mRecyclerView'"), R.id.mSwipeLayout, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class LikeCommentUnbinder<T extends MyLikeCommentFragment> implements Unbinder {
    private T target;

    protected LikeCommentUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}
