/*
 * Binds the RecyclerView of AntiAddictionTimeActivity by id through the Finder. It returns an
 * unbinder that nulls that field again, and the unbinder works only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AntiAddictionTimeActivity$$ViewBinder<T extends AntiAddictionTimeActivity> implements ViewBinder<T> {
  protected AntiAddictionTimeActivity$$ViewBinder.TimeActivityUnbinder<T> createUnbinder(T target) {
    return new AntiAddictionTimeActivity$$ViewBinder.TimeActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    AntiAddictionTimeActivity$$ViewBinder.TimeActivityUnbinder<T> unbinder = this.createUnbinder(target);
    // The view is cast to the field's RecyclerView type. findRequiredView reports the quoted field
    // description if the id is not found.
    target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, 2131298054, "field 'mRecyclerView'"), 2131298054, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class TimeActivityUnbinder<T extends AntiAddictionTimeActivity> implements Unbinder {
    private T target;

    protected TimeActivityUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
    }

    /**
     * target is nulled after release, so a repeated unbind throws rather than clearing again.
     */
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }
  }
}
