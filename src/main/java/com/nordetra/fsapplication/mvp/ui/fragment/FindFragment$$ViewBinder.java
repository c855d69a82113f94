/*
 * Fills FindFragment's viewPager and mTab fields from the bound source through ButterKnife's
 * Finder, and returns an unbinder that clears them. Both views are required, so bind fails if
 * either is absent. The unbinder keeps the fragment until unbind, which nulls both fields and its
 * own reference. Calling unbind a second time throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ViewBinder<T> {

  protected FindUnbinder<T> createUnbinder(T target) {
    return new FindUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FindUnbinder<T> unbinder = createUnbinder(target);
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.mTab = finder.castView(finder.findRequiredView(source, R.id.mTab, "field 'mTab'"), R.id.mTab, "field 'mTab'");
    return unbinder;
  }

  protected static class FindUnbinder<T extends FindFragment> implements Unbinder {
    private T target;

    protected FindUnbinder(T target) {
      this.target = target;
    }

    @SuppressWarnings("WeakerAccess")
    protected void unbindViews(T target) {
      target.viewPager = null;
      target.mTab = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
