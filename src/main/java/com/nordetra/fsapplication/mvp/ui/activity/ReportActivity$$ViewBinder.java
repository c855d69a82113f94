/*
 * Binds ReportActivity's recycler view field to the view with id recycle_view and returns an
 * unbinder that later clears that field. bind has to run after the layout exists, because
 * findRequiredView fails when the id is missing.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ReportUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected ReportUnbinder<T> createUnbinder(T target) {
    return new ReportUnbinder<T>(target);
  }

  protected static class ReportUnbinder<T extends ReportActivity> implements Unbinder {
    private T target;

    protected ReportUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the fields are cleared at most
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
    }
  }
}
