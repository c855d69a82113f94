/*
 * Binds the anchor-search fragment's refresh layout, list and tips text by resource id, and clears
 * them on unbind. bind looks up and casts each view and returns an unbinder holding the target.
 * unbind nulls the three fields and then the target, so it can run only once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LiveAnchorSearchaFragment$$ViewBinder<T extends LiveAnchorSearchaFragment> implements ViewBinder<T> {

  protected LiveAnchorSearchaUnbinder<T> createUnbinder(T target) {
    return new LiveAnchorSearchaUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LiveAnchorSearchaUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the quoted field name if the layout lacks this id.
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
    target.searchRv = finder.castView(finder.findRequiredView(source, R.id.search_rv, "field 'searchRv'"), R.id.search_rv, "field 'searchRv'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.refresh_tips, "field 'tipsTv'"), R.id.refresh_tips, "field 'tipsTv'");

    return unbinder;
  }

  protected static class LiveAnchorSearchaUnbinder<T extends LiveAnchorSearchaFragment> implements Unbinder {
    private T target;

    protected LiveAnchorSearchaUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Guards against a second unbind after the target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }
  }
}
