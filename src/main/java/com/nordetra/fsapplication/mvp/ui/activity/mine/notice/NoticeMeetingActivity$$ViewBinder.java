/*
 * Binds NoticeMeetingActivity's title bar, list and swipe layout from source through ButterKnife's
 * Finder, and returns an Unbinder holding that activity. Its unbind nulls the three fields and
 * succeeds only once per binding.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoticeMeetingActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMeetingActivity> implements ViewBinder<T> {
  protected NoticeMeetingActivity$$ViewBinder.MeetingViewUnbinder<T> createUnbinder(T target) {
    return new NoticeMeetingActivity$$ViewBinder.MeetingViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NoticeMeetingActivity$$ViewBinder.MeetingViewUnbinder<T> viewBinder = this.createUnbinder(target);
    // Lookups run in field order. A required id missing from source, or a view that does not match
    // its field's type, ends binding with an error at that point.
    target.titleBar = finder.castView((View)finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    target.mList = finder.castView((View)finder.findRequiredView(source, 2131299017, "field 'mList'"), 2131299017, "field 'mList'");
    target.mSwipeLayout = finder.castView((View)finder.findRequiredView(source, 2131298061, "field 'mSwipeLayout'"), 2131298061, "field 'mSwipeLayout'");
    return viewBinder;
  }

  protected static class MeetingViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMeetingActivity> implements Unbinder {
    private T target;

    protected MeetingViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the fields that bind set, so the activity holds no views after unbinding.
     */
    protected void clearViews(T target) {
      target.titleBar = null;
      target.mList = null;
      target.mSwipeLayout = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if(target == null) {
        // A second call finds target null and throws.
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearViews(target);
        this.target = null;
      }
    }
  }
}
