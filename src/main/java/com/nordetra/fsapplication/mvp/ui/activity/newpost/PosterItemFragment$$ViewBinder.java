/*
 * Looks up the fragment's indicator and pager views in the given source, casts them and stores
 * them on the target, then returns an unbinder that clears those two fields. The unbinder keeps
 * the target only until its first unbind; a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PosterItemFragment$$ViewBinder<T extends PosterItemFragment> implements ViewBinder<T> {
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing view instead of returning null, so both fields are set
    // once bind returns.
    view = finder.findRequiredView(source, 2131297616, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131297616, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299078, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131299078, "field 'viewPager'");
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends PosterItemFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.magicIndicator = null;
      target.viewPager = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so this is what a repeated call hits.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }
  }
}
