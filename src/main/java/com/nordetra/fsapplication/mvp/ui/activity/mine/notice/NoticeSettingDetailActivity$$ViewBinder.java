/*
 * Fills seven view fields of NoticeSettingDetailActivity from its layout and clears them again.
 * bind resolves each id with findRequiredView, so a missing view fails during bind rather than
 * later as a null field. It casts each view to its field's type and assigns it. The returned
 * unbinder keeps the activity until unbind runs clearViews once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoticeSettingDetailActivity$$ViewBinder<T extends NoticeSettingDetailActivity> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NoticeSettingDetailActivityUnbinder<T> unbinder = createUnbinder(target);
    target.rl_bg = finder.castView(finder.findRequiredView(source, 2131298133, "field 'rl_bg'"), 2131298133, "field 'rl_bg'");
    target.title_image = finder.castView(finder.findRequiredView(source, 2131298911, "field 'title_image'"), 2131298911, "field 'title_image'");
    target.mTitle = finder.castView(finder.findRequiredView(source, 2131298838, "field 'mTitle'"), 2131298838, "field 'mTitle'");
    target.mSelect = finder.castView(finder.findRequiredView(source, 2131298804, "field 'mSelect'"), 2131298804, "field 'mSelect'");
    target.mDesc = finder.castView(finder.findRequiredView(source, 2131298650, "field 'mDesc'"), 2131298650, "field 'mDesc'");
    target.mSubmit = finder.castView(finder.findRequiredView(source, 2131298824, "field 'mSubmit'"), 2131298824, "field 'mSubmit'");
    target.rl_select = finder.castView(finder.findRequiredView(source, 2131298153, "field 'rl_select'"), 2131298153, "field 'rl_select'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass can return its own unbinder whose clearViews also clears extra
   * fields.
   */
  protected NoticeSettingDetailActivityUnbinder<T> createUnbinder(T target) {
    return new NoticeSettingDetailActivityUnbinder<T>(target);
  }

  protected static class NoticeSettingDetailActivityUnbinder<T extends NoticeSettingDetailActivity> implements Unbinder {
    private T target;

    protected NoticeSettingDetailActivityUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Must null the same seven fields that bind assigned, so the activity no longer holds its
     * views after unbind.
     */
    protected void clearViews(T target) {
      target.rl_bg = null;
      target.title_image = null;
      target.mTitle = null;
      target.mSelect = null;
      target.mDesc = null;
      target.mSubmit = null;
      target.rl_select = null;
    }
  }
}
