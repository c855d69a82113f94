/*
 * Finds the three views MyActFragment uses in the given source by fixed id, casts each to its
 * field's type and assigns it to the target. The returned unbinder later sets the same three
 * fields back to null. It then drops its own reference to the target, so a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActFragment$$ViewBinder<T extends MyActFragment> implements ViewBinder<T> {
  protected MyActFragmentUnbinder<T> createUnbinder(T target) {
    return new MyActFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, so it holds the target whose fields releaseViews clears.
    MyActFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field \'mRecyclerView\'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field \'refreshLayout\'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field \'tipsTv\'");
    return unbinder;
  }

  protected static class MyActFragmentUnbinder<T extends MyActFragment> implements Unbinder {
    private T target;

    protected MyActFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // A null target here means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
