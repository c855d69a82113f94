/*
 * Binds the fragment's RecyclerView, SmartRefreshLayout and tips TextView through a Finder, and
 * returns an Unbinder that sets those three fields back to null. The fields are usable only after
 * bind returns. Each unbinder works once, because it drops its target on the first unbind.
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

public class MyLikePoliticsFragment$$ViewBinder<T extends MyLikePoliticsFragment> implements ViewBinder<T> {
  /**
   * A subclass binder can override this factory to supply an unbinder that also clears its own
   * fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so a layout
    // missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, R.id.tipsTv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class ViewBinderUnbinder<T extends MyLikePoliticsFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind ends here, because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
