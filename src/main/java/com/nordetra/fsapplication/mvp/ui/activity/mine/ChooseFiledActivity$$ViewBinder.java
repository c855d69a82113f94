/*
 * Binds ChooseFiledActivity's title bar, tips text, recycler view and refresh layout, and returns
 * an unbinder that nulls the same four fields once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseFiledActivity$$ViewBinder<T extends ChooseFiledActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChooseFiledUnbinder<T> unbinder = createUnbinder(target);
    // castView casts each found view to its field's type, so a view of another type fails here at
    // bind time rather than on first use.
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, 2131299017, "field 'refreshLayout'"), 2131299017, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that releases more fields.
   */
  protected ChooseFiledUnbinder<T> createUnbinder(T target) {
    return new ChooseFiledUnbinder<>(target);
  }

  protected static class ChooseFiledUnbinder<T extends ChooseFiledActivity> implements Unbinder {
    private T target;

    protected ChooseFiledUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.titleBar = null;
      target.tipsTv = null;
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
