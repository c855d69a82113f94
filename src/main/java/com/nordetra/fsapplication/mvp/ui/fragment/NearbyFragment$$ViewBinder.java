/*
 * Binds the single RecyclerView field of NearbyFragment from the source view and returns an
 * unbinder that nulls it again. Each unbinder works once, and any later unbind call throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ViewBinder<T> {
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, so a layout without this id fails here with the field name in the
    // message, instead of leaving a null field.
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends NearbyFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.mRecyclerView = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so a repeat call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }
  }
}
