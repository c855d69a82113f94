/*
 * Binds MyContentActivity's five views by resource id and returns an unbinder that nulls them
 * again. bind looks up each required view in source and casts it to the field type, except
 * searchTv, which is stored as a plain View. The unbinder holds the target until its single
 * allowed unbind call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyContentActivity$$ViewBinder<T extends MyContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    BindingUnbinder<T> unbinder = createUnbinder(target);

    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'");
    target.mPager = finder.castView(finder.findRequiredView(source, R.id.mPager, "field 'mPager'"), R.id.mPager, "field 'mPager'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.searchEt = finder.castView(finder.findRequiredView(source, R.id.searchEt, "field 'searchEt'"), R.id.searchEt, "field 'searchEt'");
    target.searchTv = finder.findRequiredView(source,R.id.searchTv,"field 'searchTv'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends MyContentActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.magicIndicator = null;
      target.mPager = null;
      target.titleBar = null;
      target.searchEt = null;
      target.searchTv = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so a second call throws instead of repeating
      // the release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target lets the activity be collected after release.
      this.target = null;
    }
  }
}
