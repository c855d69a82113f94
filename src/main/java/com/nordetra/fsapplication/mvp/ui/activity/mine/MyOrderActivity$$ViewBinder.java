/*
 * Binds the order screen's list field and clears it on unbind. bind looks up the required view by
 * its numeric id and casts it to the field's RecyclerView type. The returned unbinder nulls that
 * field once and throws if unbind is called again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  protected OrderUnbinder<T> createUnbinder(T target) {
    return new OrderUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = finder.castView(view, 2131299017, "field 'mListView'");
    return unbinder;
  }

  protected static class OrderUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected OrderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must clear every field bind assigned; here that is only the list.
     */
    protected void releaseViews(T target) {
      target.mListView = null;
    }
  }
}
