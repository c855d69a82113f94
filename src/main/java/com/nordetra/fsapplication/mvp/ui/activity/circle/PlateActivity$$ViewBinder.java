/*
 * Finds the pager, the sliding tab layout and the title bar of a PlateActivity by resource id and
 * assigns them to its fields. It returns an unbinder that clears them again. Each lookup uses
 * findRequiredView followed by castView, passing the field name so a failure message can say which
 * binding went wrong.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.TitleBar;

public class PlateActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.PlateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before the lookups and returned at the end for the caller to keep.
    PlateActivity$$ViewBinder.PlateUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.mTab, "field 'mTab'");
    target.mTab = (SlidingScaleTabLayout) finder.castView(view, R.id.mTab, "field 'mTab'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return its own PlateUnbinder subclass.
   */
  protected PlateUnbinder<T> createUnbinder(T target) {
    return new PlateUnbinder<>(target);
  }

  protected static class PlateUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.PlateActivity> implements Unbinder {
    private T target;

    protected PlateUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a repeated call throws here rather than
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must clear the same three fields that bind sets; a new binding needs a matching line here.
     */
    protected void unbindViews(T target) {
      target.viewPager = null;
      target.mTab = null;
      target.titleBar = null;
    }
  }
}
