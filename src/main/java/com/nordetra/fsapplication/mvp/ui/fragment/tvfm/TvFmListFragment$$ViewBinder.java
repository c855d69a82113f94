/*
 * Binds TvFmListFragment's views with Butter Knife. bind finds the recycler view, the refresh
 * layout and the tip text view in the source, casts them, and assigns them to the fragment's
 * fields. It then returns an unbinder that nulls those same three fields. findRequiredView fails
 * when an id is missing, so the bound layout must contain all three.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TvFmListFragment$$ViewBinder<T extends TvFmListFragment> implements ViewBinder<T> {
  protected ListFragmentUnbinder<T> createUnbinder(T target) {
    return new ListFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ListFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class ListFragmentUnbinder<T extends TvFmListFragment> implements Unbinder {
    private T target;

    protected ListFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }
  }
}
