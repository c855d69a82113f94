/*
 * Connects DepartFileListActivity's list and refresh views to views found in the source, and
 * clears them on unbind. bind looks up each required view by numeric id, casts it and stores it on
 * the target. The returned unbinder nulls both fields and then drops the target, so unbinding
 * twice throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DepartFileListActivity$$ViewBinder<T extends DepartFileListActivity> implements ViewBinder<T> {
  protected DepartFileListUnbinder<T> createUnbinder(T target) {
    return new DepartFileListUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DepartFileListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'recyclerFile'");
    target.recyclerFile = (RecyclerView) finder.castView(view, 2131299017, "field 'recyclerFile'");
    // Both fields are required, so binding fails here if the layout lacks this view or the view is
    // not a SwipeRefreshLayout.
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    return unbinder;
  }

  protected static class DepartFileListUnbinder<T extends DepartFileListActivity> implements Unbinder {
    private T target;

    protected DepartFileListUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.recyclerFile = null;
      target.refreshLayout = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
