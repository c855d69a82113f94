/*
 * Binds the fragment's container view group and clears it again. bind creates the unbinder first,
 * then looks up the required view by its id and casts it into the target's containerView field.
 * The returned unbinder keeps the target until unbind, which nulls the field and then drops the
 * target, so a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ColumnFragment$$ViewBinder<T extends ColumnFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    FragmentUnbinder<T> fragmentUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'containerView'");
    target.containerView = (ViewGroup) finder.castView(view, 2131299017, "field 'containerView'");
    return fragmentUnbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears further fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends ColumnFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.containerView = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }
  }
}
