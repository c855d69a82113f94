/*
 * Copies the fragment's three views out of the bound source into its fields through ButterKnife's
 * Finder, and returns an unbinder that clears them later. bind must run before the fragment
 * touches mSwipeLayout, searchRv or tipsTv. findRequiredView fails when a view is missing, so all
 * three must exist in the layout. The unbinder holds the fragment until unbind, which nulls the
 * three fields and then drops its own reference, so a second unbind throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class DiscloseSearchFragment$$ViewBinder<T extends DiscloseSearchFragment> implements ViewBinder<T> {

  protected DiscloseSearchUnbinder<T> createUnbinder(T target) {
    return new DiscloseSearchUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DiscloseSearchUnbinder<T> unbinder = createUnbinder(target);
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'");
    target.searchRv = finder.castView(finder.findRequiredView(source, R.id.searchRv, "field 'searchRv'"), R.id.searchRv, "field 'searchRv'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class DiscloseSearchUnbinder<T extends DiscloseSearchFragment> implements Unbinder {
    private T target;

    protected DiscloseSearchUnbinder(T target) {
      this.target = target;
    }

    @SuppressWarnings("WeakerAccess")
    protected void unbindViews(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
