/*
 * Butter Knife binder for MyLikeDiscloseFragment. bind looks up each required view in source,
 * casts it, and stores it in the fragment's mListView, refreshLayout and tipsTv fields. It returns
 * a ViewUnbinder that holds the target, and calling unbind nulls those three fields and drops that
 * target.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeDiscloseFragment$$ViewBinder<T extends MyLikeDiscloseFragment> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, 2131299017, "field 'mListView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    return viewUnbinder;
  }

  protected static class ViewUnbinder<T extends MyLikeDiscloseFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Called by unbind before the target reference is dropped; after this, fragment code reading
     * these fields sees null.
     */
    protected void releaseViews(T target) {
      target.mListView = null;

      target.refreshLayout = null;

      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);

      this.target = null;
    }
  }
}
