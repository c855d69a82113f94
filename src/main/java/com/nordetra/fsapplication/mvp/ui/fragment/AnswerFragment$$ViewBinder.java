/*
 * Connects AnswerFragment's five view fields to views found in a source, and routes clicks on the
 * sort view to changeSort. bind looks up and casts each required view in turn, keeps the sort view
 * in the unbinder and installs a debouncing click listener on it. unbind later nulls the fields
 * and removes that listener, and it may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment> implements ViewBinder<T> {
  protected AnswerUnbinder<T> createUnbinder(T target) {
    return new AnswerUnbinder<>(target);
  }

  @Override
  @NonNull
  public Unbinder bind(@NonNull final Finder finder, final T target, Object source) {
    AnswerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131296726, "field 'countTv'");
    target.countTv = finder.castView(view, 2131296726, "field 'countTv'");
    view = finder.findRequiredView(source, 2131298307, "field 'sortTv' and method 'changeSort'");
    target.sortTv = finder.castView(view, 2131298307, "field 'sortTv'");
    // Kept so unbindViews can detach the click listener; the cast field on the target is nulled
    // separately.
    unbinder.sortView = view;
    // The debouncing listener filters rapid repeated clicks before passing one on to changeSort
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSort();
      }
    });
    return unbinder;
  }

  protected static class AnswerUnbinder<T extends AnswerFragment> implements Unbinder {
    private T target;

    View sortView;

    protected AnswerUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.countTv = null;
      // Removing the listener drops its captured reference to the target, so the view no longer
      // holds the fragment after unbind.
      sortView.setOnClickListener(null);
      target.sortTv = null;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
