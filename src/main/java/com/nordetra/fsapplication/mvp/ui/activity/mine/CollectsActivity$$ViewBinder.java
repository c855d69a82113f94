/*
 * Wires a CollectsActivity to its pager, tab indicator and title bar views, and later undoes that
 * wiring. bind looks up each required view in the given source by resource id, casts it and stores
 * it in the activity's field. It then returns an ActivityUnbinder that holds the activity. Calling
 * unbind on that object nulls the same three fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.SlidingPageIndicator;
import com.nordetra.fsapplication.widget.TitleBar;

public class CollectsActivity$$ViewBinder<T extends CollectsActivity> implements ViewBinder<T> {
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299022, "field 'mPager'");
    target.mPager = finder.castView(view, 2131299022, "field 'mPager'");
    view = finder.findRequiredView(source, 2131297778, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, 2131297778, "field 'mPagerTab'");
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends CollectsActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because target is set to null after the first call clears the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mPager = null;
      target.mPagerTab = null;
      target.titleBar = null;
    }
  }
}
