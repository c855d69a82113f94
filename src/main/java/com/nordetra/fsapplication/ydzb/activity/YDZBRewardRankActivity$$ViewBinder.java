/*
 * Binds three views of a YDZBRewardRankActivity into its refreshLayout, tipsTv and mRecyclerView
 * fields, and returns an unbinder that sets them back to null. bind creates the unbinder first. It
 * then finds each view by resource id through the Finder, casts it and stores it on the target.
 * unbind may run only once, because it clears its target reference afterwards, and a repeat call
 * throws.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public class YDZBRewardRankActivity$$ViewBinder<T extends YDZBRewardRankActivity> implements ViewBinder<T> {
  /**
   * A protected factory, so a subclass binder can return an unbinder that clears further fields.
   */
  protected RewardRankActivityUnbinder<T> createUnbinder(T target) {
    return new RewardRankActivityUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    RewardRankActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error naming the quoted field if the id has no view in source, so
    // binding stops at the first missing view.
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class RewardRankActivityUnbinder<T extends YDZBRewardRankActivity> implements Unbinder {
    private T target;

    protected RewardRankActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so subclasses extend the clearing through unbindViews but keep the already-cleared
     * check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mRecyclerView = null;
    }
  }
}
