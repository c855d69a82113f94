/*
 * Binds a ZhiboNewsFragment to its layout. bind looks up three required views by id, casts them to
 * SwipeRefreshLayout, RecyclerView and TextView, and stores them in mSwipeLayout, mZhiboList and
 * mNewMsg in that order. It returns an unbinder holding the fragment, and unbind clears all three
 * fields so the fragment no longer refers to those views.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ZhiboNewsFragment$$ViewBinder<T extends ZhiboNewsFragment> implements ViewBinder<T> {
  protected ZhiboNewsFragmentUnbinder<T> createUnbinder(T target) {
    return new ZhiboNewsFragmentUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ZhiboNewsFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field description when the view is missing or its type
    // does not match the cast.
    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, 2131299017, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131296613, "field 'mZhiboList'");
    target.mZhiboList = (RecyclerView) finder.castView(view, 2131296613, "field 'mZhiboList'");
    view = finder.findRequiredView(source, 2131298749, "field 'mNewMsg'");
    target.mNewMsg = (TextView) finder.castView(view, 2131298749, "field 'mNewMsg'");
    return unbinder;
  }

  protected static class ZhiboNewsFragmentUnbinder<T extends ZhiboNewsFragment> implements Unbinder {
    private T target;

    protected ZhiboNewsFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call has already dropped the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mSwipeLayout = null;
      target.mZhiboList = null;
      target.mNewMsg = null;
    }
  }
}
