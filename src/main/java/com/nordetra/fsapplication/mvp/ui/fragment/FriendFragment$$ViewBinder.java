/*
 * Assigns FriendFragment's mRecyclerView from the bound source through ButterKnife's Finder, and
 * returns an unbinder that clears it. The view is required, so bind fails when it is missing.
 * unbind nulls the field and the unbinder's own reference, so it can run only once; a second call
 * throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ViewBinder<T> {

  protected FriendUnbinder<T> createUnbinder(T target) {
    return new FriendUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FriendUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class FriendUnbinder<T extends FriendFragment> implements Unbinder {
    private T target;

    protected FriendUnbinder(T target) {
      this.target = target;
    }

    @SuppressWarnings("WeakerAccess")
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
