/*
 * Binds TvFmProgramListFragment's recycler view with Butter Knife. bind finds the required view by
 * id, casts it and stores it in mRecyclerView, and the returned unbinder clears that field again.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TvFmProgramListFragment$$ViewBinder<T extends TvFmProgramListFragment> implements ViewBinder<T> {
  protected ProgramListFragmentUnbinder<T> createUnbinder(T target) {
    return new ProgramListFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ProgramListFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class ProgramListFragmentUnbinder<T extends TvFmProgramListFragment> implements Unbinder {
    private T target;

    protected ProgramListFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mRecyclerView = null;
    }
  }
}
