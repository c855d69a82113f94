/*
 * Binds the four views of a TvLiveSearchFragment's layout to its fields by resource id, and
 * returns an unbinder that nulls the same four fields. Each view is looked up with
 * findRequiredView, so a missing id fails binding; the three typed fields go through castView,
 * while mEmpty is a plain View and is assigned as found. createUnbinder is protected so a subclass
 * can supply its own unbinder, and unbind clears its target, so calling it twice throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TvLiveSearchFragment$$ViewBinder<T extends TvLiveSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TvLiveSearchUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.mEmpty, "field 'mEmpty'");
    target.mEmpty = view;
    return unbinder;
  }

  protected TvLiveSearchUnbinder<T> createUnbinder(T target) {
    return new TvLiveSearchUnbinder<>(target);
  }

  protected static class TvLiveSearchUnbinder<T extends TvLiveSearchFragment> implements Unbinder {
    private T target;

    protected TvLiveSearchUnbinder(T target) {
      this.target = target;
    }

    protected void resetFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mEmpty = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }
  }
}
