/*
 * Binds the activity's six annotated view fields to views looked up by id in the given source, and
 * returns an unbinder that nulls them again. bind casts four views to their declared widget types
 * and stores the other two as plain View. The unbinder keeps the target only until unbind runs.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscloseActivity$$ViewBinder<T extends DiscloseActivity> implements ViewBinder<T> {
  /**
   * Protected so a subclass binder can supply its own unbinder while reusing bind.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Each lookup uses findRequiredView, so a view that is absent fails here with the quoted field
   * name in the error instead of leaving a null field for later code.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> viewBinderUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, 2131299017, "field 'mListView'");
    view = finder.findRequiredView(source, 2131296421, "field 'mAskDisclose'");
    target.mAskDisclose = view;
    view = finder.findRequiredView(source, 2131296977, "field 'flSend'");
    target.flSend = view;
    return viewBinderUnbinder;
  }

  protected static class ViewBinderUnbinder<T extends DiscloseActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mTitleBar = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
      target.mAskDisclose = null;
      target.flSend = null;
    }

    /**
     * A second call throws because the first call cleared target. The views are nulled before the
     * target reference is dropped.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
