/*
 * Binds AskFragment's list, refresh layout, tips text and title views from its layout onto the
 * fragment's fields. bind returns an unbinder that later sets those same four fields back to null.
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

public class AskFragment$$ViewBinder<T extends AskFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AskFragmentUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's type, so the view with id recycler_view
    // must be a RecyclerView.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    // The title field is a plain View, so no cast is needed.
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
    return unbinder;
  }

  protected AskFragmentUnbinder<T> createUnbinder(T target) {
    return new AskFragmentUnbinder<>(target);
  }

  protected static class AskFragmentUnbinder<T extends AskFragment> implements Unbinder {
    private T fragment;

    protected AskFragmentUnbinder(T target) {
      this.fragment = target;
    }

    @Override
    public final void unbind() {
      T target = fragment;
      // Guards against a second unbind. Once fragment is null, another call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      fragment = null;
    }

    /**
     * Nulling the fields lets the fragment's views be collected after its view is destroyed. The
     * fragment's null checks on refreshLayout rely on this.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.title = null;
    }
  }
}
