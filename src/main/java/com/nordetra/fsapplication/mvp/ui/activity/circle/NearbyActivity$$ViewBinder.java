/*
 * Finds the tab strip, view pager and title bar of a NearbyActivity by resource id and stores them
 * in its fields. It returns an unbinder that later sets those same fields back to null. Each view
 * goes through findRequiredView and then castView, and both calls get a field description to use
 * in their error messages.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;

public class NearbyActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.NearbyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and bind returns it to the caller, which later
    // calls unbind on it.
    NearbyActivity$$ViewBinder.NearbyUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = (TabLayout) finder.castView(view, R.id.tab, "field 'mTab'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    return unbinder;
  }

  /**
   * Being protected and non-final, this can be overridden to return a subclass of NearbyUnbinder.
   */
  protected NearbyUnbinder<T> createUnbinder(T target) {
    return new NearbyUnbinder<>(target);
  }

  protected static class NearbyUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.NearbyActivity> implements Unbinder {
    private T target;

    protected NearbyUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call fails here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls exactly the three fields that bind assigns, so a view added to bind must also be
     * cleared here.
     */
    protected void unbindViews(T target) {
      target.mTab = null;
      target.mViewPager = null;
      target.titleBar = null;
    }
  }
}
