/*
 * Connects a VideoDetailActivity's view fields to views found through a Butter Knife Finder and
 * undoes that later. bind looks up each required view by id, stores it in the target and wires the
 * back view's click to target.back(). It returns a DetailUnbinder that also remembers the back
 * view. unbind may be called only once; it nulls the same fields and detaches the click listener.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.CustomVerticalViewPager;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ViewBinder<T> {
  protected DetailUnbinder<T> createUnbinder(T target) {
    return new DetailUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297592, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, 2131297003, "field 'mFragmentContainer'");
    target.mFragmentContainer = view;
    view = finder.findRequiredView(source, 2131296402, "field 'mAnimationView'");
    target.mAnimationView = view;
    view = finder.findRequiredView(source, 2131299017, "field 'mVerticalViewPager'");
    // castView converts the found view to the type of the field it is assigned to.
    target.mVerticalViewPager = finder.castView(view, 2131299017, "field 'mVerticalViewPager'");
    view = finder.findRequiredView(source, 2131296442, "field 'back' and method 'back'");
    target.back = view;
    ((DetailUnbinder<?>) unbinder).backView = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    return unbinder;
  }

  protected static class DetailUnbinder<T extends VideoDetailActivity> implements Unbinder {
    private T activity;

    View backView;

    protected DetailUnbinder(T target) {
      activity = target;
    }

    protected void clearBindings(T activity) {
      // Reset any bound fields.
      activity.loadingView = null;
      activity.mFragmentContainer = null;
      activity.mAnimationView = null;
      activity.mVerticalViewPager = null;
      backView.setOnClickListener(null);
      activity.back = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an activity that is already detached.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(activity);
      activity = null;
    }
  }
}
