/*
 * Connects a VideoFragment to its inflated layout. bind looks up the single required RecyclerView
 * by its id, casts it and stores it in the fragment's mRecycleView, then returns an unbinder that
 * holds the fragment. Calling unbind clears that field, so the fragment no longer refers to the
 * view after teardown.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ViewBinder<T> {
  protected VideoFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoFragmentUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    VideoFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both the lookup and the cast carry the field description, which appears in the error when
    // the view is absent or has another type.
    view = finder.findRequiredView(source, 2131299017, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, 2131299017, "field 'mRecycleView'");
    return unbinder;
  }

  protected static class VideoFragmentUnbinder<T extends VideoFragment> implements Unbinder {
    private T target;

    protected VideoFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the field twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mRecycleView = null;
    }
  }
}
