/*
 * Binds AskSearchFragment's refresh layout, result list and tips text from its layout onto the
 * fragment's fields. bind returns an unbinder that nulls those three fields once, and a repeated
 * unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskSearchFragment$$ViewBinder<T extends AskSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AskSearchFragmentUnbinder<T> unbinder = createUnbinder(target);
    // The mSwipeLayout field is bound to the id recycler_view and cast to SmartRefreshLayout, so
    // the view with that id must be a SmartRefreshLayout or the cast check fails.
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mSwipeLayout'"), R.id.recycler_view, "field 'mSwipeLayout'");
    // The search results list itself is the view with id search_rv.
    target.searchRv = finder.castView(finder.findRequiredView(source, R.id.search_rv, "field 'searchRv'"), R.id.search_rv, "field 'searchRv'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected AskSearchFragmentUnbinder<T> createUnbinder(T target) {
    return new AskSearchFragmentUnbinder<>(target);
  }

  protected static class AskSearchFragmentUnbinder<T extends AskSearchFragment> implements Unbinder {
    private T fragment;

    protected AskSearchFragmentUnbinder(T target) {
      this.fragment = target;
    }

    @Override
    public final void unbind() {
      T target = fragment;
      // A second unbind finds fragment already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      fragment = null;
    }

    /**
     * Clears the fields so the fragment keeps no views after its view is destroyed.
     */
    protected void clearFields(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }
  }
}
