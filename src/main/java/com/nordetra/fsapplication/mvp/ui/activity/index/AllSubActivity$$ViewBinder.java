/*
 * Connects AllSubActivity's tab strip and pager fields to views found by id in a source, and
 * returns an unbinder that clears them again. bind looks up each required view, casts it to the
 * field's type and stores it on the target. The returned ViewUnbinder holds the target until
 * unbind is called, which may happen only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;

public class AllSubActivity$$ViewBinder<T extends AllSubActivity> implements ViewBinder<T> {
  /**
   * Overridable hook, so a subclass can return its own unbinder and extend what gets cleared.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that failure.
    view = finder.findRequiredView(source, 2131297778, "field 'magicIndicator'");
    target.magicIndicator = (SlidingScaleTabLayout) finder.castView(view, 2131297778, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299004, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, 2131299004, "field 'viewPager'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends AllSubActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.magicIndicator = null;
      target.viewPager = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws, so each bind allows exactly
      // one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
