/*
 * Looks up the fragment's recycler view, refresh layout and tip text view in the given source and
 * assigns them to its fields. It returns an unbinder that later nulls those same three fields, so
 * every field bound here must also appear in clearFields.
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

public class PoliticsLatestFragment$$ViewBinder<T extends PoliticsLatestFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PoliticsLatestFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // missing any of these views fails during bind, not later with a null field.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected PoliticsLatestFragmentUnbinder<T> createUnbinder(T target) {
    return new PoliticsLatestFragmentUnbinder<>(target);
  }

  protected static class PoliticsLatestFragmentUnbinder<T extends PoliticsLatestFragment> implements Unbinder {
    private T target;

    protected PoliticsLatestFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because target is nulled after the first call, a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
