/*
 * Connects ActSearchFragment's three view fields to views found in a source, and returns an
 * unbinder that clears them again. bind creates the unbinder first, then looks up each required
 * view and casts it into the matching field. unbind nulls those same fields, and it may run only
 * once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActSearchFragment$$ViewBinder<T extends ActSearchFragment> implements ViewBinder<T> {
  /**
   * bind gets its unbinder only through this method, so overriding it changes what every bind
   * returns.
   */
  protected ActSearchUnbinder<T> createUnbinder(T target) {
    return new ActSearchUnbinder<>(target);
  }

  @Override
  @NonNull
  public Unbinder bind(@NonNull final Finder finder, final T target, Object source) {
    ActSearchUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131299017, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131298211, "field 'searchRv'");
    target.searchRv = finder.castView(view, 2131298211, "field 'searchRv'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class ActSearchUnbinder<T extends ActSearchFragment> implements Unbinder {
    private T target;

    protected ActSearchUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the three fields that bind assigned, on the target the unbinder still holds.
     */
    protected void unbindViews(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
