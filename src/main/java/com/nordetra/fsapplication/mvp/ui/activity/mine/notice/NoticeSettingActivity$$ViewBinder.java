/*
 * Connects NoticeSettingActivity's list view to its field and later disconnects it. bind looks up
 * the required view by id, casts it and stores it in noticeRv, then returns an unbinder that keeps
 * the activity until unbind sets the field back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoticeSettingActivity$$ViewBinder<T extends NoticeSettingActivity> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NoticeSettingActivityUnbinder<T> unbinder = createUnbinder(target);
    target.noticeRv = finder.castView(finder.findRequiredView(source, 2131299017, "field 'noticeRv'"), 2131299017, "field 'noticeRv'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass can return its own unbinder whose clearViews also clears extra
   * fields.
   */
  protected NoticeSettingActivityUnbinder<T> createUnbinder(T target) {
    return new NoticeSettingActivityUnbinder<T>(target);
  }

  protected static class NoticeSettingActivityUnbinder<T extends NoticeSettingActivity> implements Unbinder {
    private T target;

    protected NoticeSettingActivityUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already dropped by the first call and throws instead.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      target.noticeRv = null;
    }
  }
}
