/*
 * Wires ChooseOrTakeVideoActivity's grid and back views for ButterKnife. bind looks up each
 * required view in the source by id, casts the grid to GridView and stores both on the target. It
 * returns a ViewUnbinder, which holds the target until unbind sets those same fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseOrTakeVideoActivity$$ViewBinder<T extends ChooseOrTakeVideoActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297053, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, 2131297053, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.back_container, "field 'mBack'");
    target.mBack = view;
    return unbinder;
  }

  protected static class ViewUnbinder<T extends ChooseOrTakeVideoActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must null every field that bind assigns, so the activity keeps no view reference after
     * unbinding.
     */
    protected void clearViews(T target) {
      target.mGridView = null;
      target.mBack = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, so each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
