/*
 * Wires a BrowseRecordActivity's view fields to the views found in its layout and returns an
 * object that clears them again. bind looks up each required view by id through the Finder, casts
 * it to the field's type and stores it on the target. The returned unbinder keeps the target until
 * unbind runs once, which nulls every field bind set.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class BrowseRecordActivity$$ViewBinder<T extends BrowseRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BrowseRecordUnbinder<T> unbinder = createUnbinder(target);
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tipsTv'"), R.id.tips, "field 'tipsTv'");
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
    // emptyView is kept as a plain View, so it is found without a cast.
    target.emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return an unbinder that releases more
   * fields in releaseViews.
   */
  protected BrowseRecordUnbinder<T> createUnbinder(T target) {
    return new BrowseRecordUnbinder<>(target);
  }

  protected static class BrowseRecordUnbinder<T extends BrowseRecordActivity> implements Unbinder {
    private T target;

    protected BrowseRecordUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call on the same unbinder throws;
      // unbind must run at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mListView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mTitleBar = null;
      target.emptyView = null;
    }
  }
}
