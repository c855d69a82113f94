/*
 * Binds the single status text view of SetPushNoticeActivity by id and returns an unbinder that
 * nulls it; calling unbind a second time throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SetPushNoticeActivity$$ViewBinder<T extends SetPushNoticeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    SetPushNoticeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view is an error here rather than a null field, so initData can set text on
    // statusTv without checking it.
    view = finder.findRequiredView(source, 2131298361, "field 'statusTv'");
    target.statusTv = finder.castView(view, 2131298361, "field 'statusTv'");
    return unbinder;
  }

  protected SetPushNoticeUnbinder<T> createUnbinder(T target) {
    return new SetPushNoticeUnbinder<T>(target);
  }

  protected static class SetPushNoticeUnbinder<T extends SetPushNoticeActivity> implements Unbinder {
    private T target;

    protected SetPushNoticeUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.statusTv = null;
    }
  }
}
