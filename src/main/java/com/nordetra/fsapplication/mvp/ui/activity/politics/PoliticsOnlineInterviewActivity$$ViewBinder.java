/*
 * Connects PoliticsOnlineInterviewActivity to its layout. bind finds the title bar, refresh
 * layout, tips TextView and RecyclerView in source by id, casts each to its field type and stores
 * it on the target, then returns an unbinder. That unbinder later sets the same four fields to
 * null. It can do so once, and since no click listeners are registered, nothing else needs
 * undoing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoliticsOnlineInterviewActivity$$ViewBinder<T extends PoliticsOnlineInterviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsOnlineInterviewActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView and castView both throw an error naming the quoted field when a view is
    // missing or of another class, so binding stops at the first mismatch.
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, 2131299017, "field 'mListView'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected PoliticsOnlineInterviewActivityUnbinder<T> createUnbinder(T target) {
    return new PoliticsOnlineInterviewActivityUnbinder<T>(target);
  }

  protected static class PoliticsOnlineInterviewActivityUnbinder<T extends PoliticsOnlineInterviewActivity> implements Unbinder {
    private T target;

    protected PoliticsOnlineInterviewActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mTitleBar = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
    }

    @Override
    public final void unbind() {
      // target serves as the unbound flag: it is null after the first unbind, so calling unbind
      // again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
