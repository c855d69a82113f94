/*
 * Binds NoticeDiscloseActivity's list, refresh layout and tip text fields by looking each id up in
 * source through ButterKnife's Finder and casting it to the field's type. bind returns an Unbinder
 * tied to the same activity, and that Unbinder nulls those fields once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoticeDiscloseActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeDiscloseActivity> implements ViewBinder<T> {
  protected NoticeDiscloseActivity$$ViewBinder.DiscloseViewUnbinder<T> createUnbinder(T target) {
    return new NoticeDiscloseActivity$$ViewBinder.DiscloseViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NoticeDiscloseActivity$$ViewBinder.DiscloseViewUnbinder<T> viewBinder = this.createUnbinder(target);
    // findRequiredView treats a missing id as an error, and castView checks the view against the
    // field's type, so binding stops at the first absent or mismatched view.
    target.mList = finder.castView((View)finder.findRequiredView(source, 2131299017, "field 'mList'"), 2131299017, "field 'mList'");
    target.refreshLayout = finder.castView((View)finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    target.tipsTv = finder.castView((View)finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    return viewBinder;
  }

  protected static class DiscloseViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeDiscloseActivity> implements Unbinder {
    private T target;

    protected DiscloseViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.mList = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder already ran, so a second unbind throws instead of
      // clearing again.
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearViews(target);
        this.target = null;
      }
    }
  }
}
