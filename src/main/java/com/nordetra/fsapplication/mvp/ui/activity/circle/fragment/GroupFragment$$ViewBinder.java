/*
 * Binds GroupFragment's pager, tab container, tab indicator and search view through ButterKnife's
 * Finder and returns an unbinder that nulls those four fields. The container and search views are
 * stored as plain View with no cast; the other two are cast to their field types. Unbind works
 * once and throws if called again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ViewBinder<T> {

  protected GroupFragmentViewUnbinder<T> createUnbinder(T target) {
    return new GroupFragmentViewUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    GroupFragmentViewUnbinder<T> viewBinding = createUnbinder(target);
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"),
        R.id.viewPager, "field 'viewPager'");
    target.mTabContainer = finder.findRequiredView(source, R.id.tabContainer, "field 'mTabContainer'");
    target.mTab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'mTab'"),
        R.id.tab, "field 'mTab'");
    target.mSearch = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    return viewBinding;
  }

  protected static class GroupFragmentViewUnbinder<T extends GroupFragment> implements Unbinder {
    private T target;

    protected GroupFragmentViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.viewPager = null;
      target.mTabContainer = null;
      target.mTab = null;
      target.mSearch = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Target is nulled after the first unbind, so a repeat reaches this throw instead of
      // touching the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }
  }
}
