package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds mRecyclerView from the inflated view. findRequiredView fails when the layout has no view
 * with that id.
 */
public class NewThingFragment$$ViewBinder<T extends NewThingFragment> implements ViewBinder<T> {
  protected NewThingViewUnbinder<T> createUnbinder(T target) {
    return new NewThingViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NewThingViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class NewThingViewUnbinder<T extends NewThingFragment> implements Unbinder {
    private T target;

    protected NewThingViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: a second call throws, and the target reference is dropped so
      // the fragment is not retained.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mRecyclerView = null;
    }
  }
}
