/*
 * Binds MyAskActivity's viewPager field to the view with id container, and returns an Unbinder
 * that sets the field back to null; unbinding twice throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyAskActivity$$ViewBinder<T extends MyAskActivity> implements ViewBinder<T> {
  protected MyAskUnbinder<T> createUnbinder(T target) {
    return new MyAskUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyAskUnbinder<T> unbinder = createUnbinder(target);
    // The field name and the resource id differ: the field is viewPager and the id is container.
    // The quoted text uses the field name in any error.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.container, "field 'viewPager'"), R.id.container, "field 'viewPager'");
    return unbinder;
  }

  protected static class MyAskUnbinder<T extends MyAskActivity> implements Unbinder {
    private T target;

    protected MyAskUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.viewPager = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }
  }
}
