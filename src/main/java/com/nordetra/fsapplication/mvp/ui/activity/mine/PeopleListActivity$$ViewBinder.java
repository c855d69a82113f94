/*
 * Binds PeopleListActivity's pager and tab layout fields from source and returns an unbinder that
 * nulls both. Each lookup throws if the id is absent or if castView meets a view of another type.
 * The unbinder throws on a second unbind, since it drops its target after the first.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;

public class PeopleListActivity$$ViewBinder<T extends PeopleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299035, "field 'mPager'");
    target.mPager = finder.castView(view, 2131299035, "field 'mPager'");
    view = finder.findRequiredView(source, 2131298414, "field 'mTab'");
    target.mTab = finder.castView(view, 2131298414, "field 'mTab'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends PeopleListActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the two fields bind assigned, so a field added to bind must be added here
     * too.
     */
    protected void clearFields(T target) {
      target.mPager = null;
      target.mTab = null;
    }
  }
}
