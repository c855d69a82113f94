/*
 * Binds the four TextView fields of a CommonTipsDialog and releases them again. bind finds each
 * view by id in the source with the Finder, casts it and assigns it to the target, then returns an
 * unbinder that keeps the target. unbind nulls the fields and forgets the target, so calling it
 * twice throws.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class CommonTipsDialog$$ViewBinder<T extends CommonTipsDialog> implements ViewBinder<T> {
  protected CommonTipsDialogUnbinder<T> createUnbinder(T target) {
    return new CommonTipsDialogUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CommonTipsDialogUnbinder<T> unbinder = createUnbinder(target);
    target.mTitleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'"), R.id.title_text, "field 'mTitleText'");
    // This id and the two below are given as plain integer values, not R constants. Each must
    // equal the id of a view in the bound layout, or the required lookup fails.
    target.mContentText = finder.castView(finder.findRequiredView(source, 2131298495, "field 'mContentText'"), 2131298495, "field 'mContentText'");
    target.mConfirmText = finder.castView(finder.findRequiredView(source, 2131296699, "field 'mConfirmText'"), 2131296699, "field 'mConfirmText'");
    target.mCancelText = finder.castView(finder.findRequiredView(source, 2131296556, "field 'mCancelText'"), 2131296556, "field 'mCancelText'");
    return unbinder;
  }

  protected static class CommonTipsDialogUnbinder<T extends CommonTipsDialog> implements Unbinder {
    private T target;

    protected CommonTipsDialogUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the four fields that bind set.
     */
    protected void releaseViews(T target) {
      target.mTitleText = null;
      target.mContentText = null;
      target.mConfirmText = null;
      target.mCancelText = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is null only after an earlier unbind, which is why a repeat call is rejected
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
