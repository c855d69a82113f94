/*
 * Binds the three TextView fields of a CommonBottomDialog and releases them again. bind looks up
 * each view by resource id in the given source through the Finder, casts it, and stores it on the
 * target. It then returns an unbinder that holds the target. unbind nulls those fields and drops
 * the target, so a second unbind throws.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class CommonBottomDialog$$ViewBinder<T extends CommonBottomDialog> implements ViewBinder<T> {
  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected CommonBottomDialogUnbinder<T> createUnbinder(T target) {
    return new CommonBottomDialogUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CommonBottomDialogUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup uses findRequiredView, so the source layout must contain this id for binding to
    // succeed.
    target.mFirstBtn = finder.castView(finder.findRequiredView(source, R.id.item1, "field 'mFirstBtn'"), R.id.item1, "field 'mFirstBtn'");
    target.mSecondBtn = finder.castView(finder.findRequiredView(source, R.id.item2, "field 'mSecondBtn'"), R.id.item2, "field 'mSecondBtn'");
    target.mCancel = finder.castView(finder.findRequiredView(source, R.id.item3, "field 'mCancel'"), R.id.item3, "field 'mCancel'");
    return unbinder;
  }

  protected static class CommonBottomDialogUnbinder<T extends CommonBottomDialog> implements Unbinder {
    private T target;

    protected CommonBottomDialogUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears every field that bind assigned, in the same set, so nothing keeps the views alive.
     */
    protected void releaseViews(T target) {
      target.mFirstBtn = null;
      target.mSecondBtn = null;
      target.mCancel = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target marks the unbinder as spent and makes the guard above fire on reuse.
      this.target = null;
    }
  }
}
