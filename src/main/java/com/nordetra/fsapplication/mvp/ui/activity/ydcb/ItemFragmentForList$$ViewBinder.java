/*
 * Connects the list fragment's RecyclerView field to its layout and hands back an unbinder that
 * clears the field again. bind looks the view up by id, casts it and stores it in the target. The
 * unbinder nulls the field and then drops its own target reference.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ItemFragmentForList$$ViewBinder<T extends ItemFragmentForList> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ItemFragmentForList$$ViewBinder.ItemFragmentBindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected ItemFragmentForList$$ViewBinder.ItemFragmentBindingUnbinder<T> createUnbinder(T target) {
    return new ItemFragmentForList$$ViewBinder.ItemFragmentBindingUnbinder<T>(target);
  }

  protected static class ItemFragmentBindingUnbinder<T extends ItemFragmentForList> implements Unbinder {
    private T target;

    protected ItemFragmentBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the target reference is cleared after the first unbind, a second call finds null
      // and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.recyclerView = null;
    }
  }
}
