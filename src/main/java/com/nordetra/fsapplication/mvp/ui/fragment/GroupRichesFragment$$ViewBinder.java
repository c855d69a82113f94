/*
 * Connects the rich-users fragment's swipe-refresh container and list view to their layout ids,
 * and later clears them. bind finds each required view under source, casts it to the field's type
 * and stores it on the target. It returns an Unbinder that keeps the target until unbind nulls
 * both fields and forgets it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class GroupRichesFragment$$ViewBinder<T extends GroupRichesFragment> implements ViewBinder<T> {
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name is used in the error raised when the id is absent or the view is of
    // another type.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'"), R.id.swipe_target, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class ViewBinderUnbinder<T extends GroupRichesFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mSwipeLayout = null;
      target.mRecyclerView = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Throws on a second call, since the target was already released by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
