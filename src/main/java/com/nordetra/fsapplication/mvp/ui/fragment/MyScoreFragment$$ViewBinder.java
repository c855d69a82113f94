/*
 * Binds four required views of the score fragment into its fields: the list, the score text, the
 * refresh layout and the tip text. It returns an Unbinder that nulls them again. The list is
 * looked up through the R.id.recyclerView constant and the others by numeric id. Each lookup fails
 * through the Finder if its view is missing or of the wrong type.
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

public class MyScoreFragment$$ViewBinder<T extends MyScoreFragment> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // mList is found under R.id.recyclerView and must be a RecyclerView.
    target.mList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mList'"), R.id.recyclerView, "field 'mList'");
    target.scoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298186, "field 'scoreTv'"), 2131298186, "field 'scoreTv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends MyScoreFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first unbind, any later call throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Mirrors bind, nulling each field that bind sets. MyScoreFragment.onDetach also nulls mList
     * itself.
     */
    protected void clearViews(T target) {
      target.mList = null;
      target.scoreTv = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }
  }
}
