/*
 * Binds the prize fragment's three required views into its fields: the list, the refresh layout
 * and the tip text. It returns an Unbinder that nulls all three again. Each lookup fails through
 * the Finder if its view is missing or of the wrong type, so the layout must contain all of them.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPrizeFragment$$ViewBinder<T extends MyPrizeFragment> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Views are bound in this order. If a later lookup fails, the earlier fields stay assigned.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends MyPrizeFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is cleared after the first unbind, so the Unbinder works only once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Any view added to bind has to be nulled here too, so the fragment holds no view after
     * unbind.
     */
    protected void clearViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }
  }
}
