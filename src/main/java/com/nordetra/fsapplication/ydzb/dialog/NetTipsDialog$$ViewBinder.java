/*
 * Binds the single content TextView of a NetTipsDialog and releases it. bind finds the view by id
 * in the source with the Finder and returns an unbinder holding the target. unbind nulls the field
 * and the target, so unbinding a second time throws.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class NetTipsDialog$$ViewBinder<T extends NetTipsDialog> implements ViewBinder<T> {
  protected NetTipsDialogUnbinder<T> createUnbinder(T target) {
    return new NetTipsDialogUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    NetTipsDialogUnbinder<T> unbinder = createUnbinder(target);
    // Required lookup: the source layout must contain content_text.
    target.mContentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'mContentText'"), R.id.content_text, "field 'mContentText'");
    return unbinder;
  }

  protected static class NetTipsDialogUnbinder<T extends NetTipsDialog> implements Unbinder {
    private T target;

    protected NetTipsDialogUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      // The only field that bind sets.
      target.mContentText = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind after the target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
