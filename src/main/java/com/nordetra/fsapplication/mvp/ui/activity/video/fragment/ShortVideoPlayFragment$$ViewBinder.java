/*
 * Connects a ShortVideoPlayFragment to its layout. bind looks up seven required views by id, casts
 * the first three to their field types and stores the rest as plain views, then returns an
 * unbinder that keeps the target. No listeners are attached, so unbinding only sets those seven
 * fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ShortVideoPlayFragment$$ViewBinder<T extends ShortVideoPlayFragment> implements ViewBinder<T> {
  protected ShortVideoPlayFragmentUnbinder<T> createUnbinder(T target) {
    return new ShortVideoPlayFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShortVideoPlayFragmentUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails when the id is missing from the source layout, so every field bound
    // here needs a matching view.
    target.mVerticalViewPager = finder.castView(finder.findRequiredView(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'"), R.id.vertical_view_pager, "field 'mVerticalViewPager'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
    target.loadingView = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.mBackContainer = finder.findRequiredView(source, R.id.back_container, "field 'mBackContainer'");
    target.mFragmentContainer = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mAnimView = finder.findRequiredView(source, R.id.anim_view, "field 'mAnimView'");
    return unbinder;
  }

  protected static class ShortVideoPlayFragmentUnbinder<T extends ShortVideoPlayFragment> implements Unbinder {
    private T target;

    protected ShortVideoPlayFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mVerticalViewPager = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.loadingView = null;
      target.mBackContainer = null;
      target.mFragmentContainer = null;
      target.mAnimView = null;
    }

    @Override
    public final void unbind() {
      // Target is cleared after the first unbind, so callers must unbind exactly once per bind or
      // this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
