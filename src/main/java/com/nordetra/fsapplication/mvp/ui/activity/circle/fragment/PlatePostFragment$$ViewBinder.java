/*
 * Looks up the recycler view and the refresh layout of a PlatePostFragment from a given source and
 * stores them in the fragment's fields. The returned unbinder later sets those same fields back to
 * null. bind has to run before the fragment touches either view, and each returned unbinder can be
 * used only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlatePostFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.PlatePostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PlatePostFragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name when the id is absent, so a layout without
    // recyclerView or swipeLayout stops binding at this point.
    target.mRecyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mSwipeLayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"), R.id.swipeLayout, "field 'mSwipeLayout'");
    return unbinder;
  }

  protected PlatePostFragmentUnbinder<T> createUnbinder(T target) {
    return new PlatePostFragmentUnbinder<T>(target);
  }

  protected static class PlatePostFragmentUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.PlatePostFragment> implements Unbinder {
    private T target;

    protected PlatePostFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws, and the unbinder no
      // longer keeps the fragment reachable.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears the same fields that bind assigned, so the two lists must change together.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mSwipeLayout = null;
    }
  }
}
