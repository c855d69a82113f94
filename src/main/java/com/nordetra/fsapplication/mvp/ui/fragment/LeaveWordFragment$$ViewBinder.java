/*
 * Binds the leave-word fragment's view fields to views looked up by resource id, and clears them
 * again. bind resolves each id against the source through the Finder, casting to the field's type
 * where needed, and returns an unbinder that holds the target. unbind nulls every bound field and
 * then drops the target, so the unbinder works once. createUnbinder is a protected hook that lets
 * a subclass supply its own unbinder.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LeaveWordFragment$$ViewBinder<T extends LeaveWordFragment> implements ViewBinder<T> {

  protected LeaveWordUnbinder<T> createUnbinder(T target) {
    return new LeaveWordUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LeaveWordUnbinder<T> unbinder = createUnbinder(target);

    target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mSubmit = finder.castView(finder.findRequiredView(source, R.id.submit, "field 'mSubmit'"), R.id.submit, "field 'mSubmit'");
    target.nameEt = finder.castView(finder.findRequiredView(source, R.id.name, "field 'nameEt'"), R.id.name, "field 'nameEt'");
    // rootViw is declared as a plain View, so the found view is assigned without castView.
    target.rootViw = finder.findRequiredView(source, R.id.root_view, "field 'rootViw'");

    return unbinder;
  }

  protected static class LeaveWordUnbinder<T extends LeaveWordFragment> implements Unbinder {
    private T target;

    protected LeaveWordUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mContent = null;
      target.mPhone = null;
      target.mSubmit = null;
      target.nameEt = null;
      target.rootViw = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }
  }
}
