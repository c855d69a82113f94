/*
 * Connects the notices fragment's list view and swipe-refresh container to their layout ids and
 * clears them on unbind. This fragment's layout uses recyclerView for the list and swipe_target
 * for the refresh container. The returned Unbinder holds the target until unbind nulls both fields
 * and drops it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ViewBinder<T> {
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name appears in the error raised when the id is missing or the view has
    // another type.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeLayout'"), R.id.swipe_target, "field 'mSwipeLayout'");
    return unbinder;
  }

  protected static class ViewBinderUnbinder<T extends InformationFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mSwipeLayout = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind throws, since the first call already released the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
