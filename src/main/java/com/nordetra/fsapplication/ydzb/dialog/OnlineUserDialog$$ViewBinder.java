/*
 * Binds the RecyclerView field of an OnlineUserDialog and releases it. bind looks the view up by
 * id in the source with the Finder, casts it and assigns it to the target, then returns an
 * unbinder holding the target. unbind nulls the field and the target, so a second call throws.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class OnlineUserDialog$$ViewBinder<T extends OnlineUserDialog> implements ViewBinder<T> {
  protected OnlineUserDialogUnbinder<T> createUnbinder(T target) {
    return new OnlineUserDialogUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    OnlineUserDialogUnbinder<T> unbinder = createUnbinder(target);
    // Required lookup: the layout must contain recycler_view.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class OnlineUserDialogUnbinder<T extends OnlineUserDialog> implements Unbinder {
    private T target;

    protected OnlineUserDialogUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      // Clears the only field bind assigned.
      target.mRecyclerView = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
