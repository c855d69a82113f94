/*
 * Binds the three view fields of a MyLikeActionFragment to views found by id in the given source,
 * and clears them again on unbind. bind creates the unbinder first, then fills recyclerView,
 * mSwipeLayout and tipsTv in turn. The unbinder keeps the target until unbind nulls those same
 * fields. unbind works once: a second call throws because the stored target is already null.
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

public class MyLikeActionFragment$$ViewBinder<T extends MyLikeActionFragment> implements ViewBinder<T> {
  /**
   * Hook that supplies the unbinder returned by bind; a subclass can override it.
   */
  protected LikeActionUnbinder<T> createUnbinder(T target) {
    return new LikeActionUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LikeActionUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source. castView then checks the view
    // against the field's type, and the quoted field name appears in its error text.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.mSwipeLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mSwipeLayout'"), R.id.mSwipeLayout, "field 'mSwipeLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class LikeActionUnbinder<T extends MyLikeActionFragment> implements Unbinder {
    private T target;

    protected LikeActionUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.recyclerView = null;
      target.mSwipeLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}
