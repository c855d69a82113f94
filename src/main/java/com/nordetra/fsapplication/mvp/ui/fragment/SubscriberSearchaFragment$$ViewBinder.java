/*
 * Binds the three views of a SubscriberSearchaFragment's layout to its fields by resource id, and
 * returns an unbinder that nulls the same three fields. bind looks up each view with
 * findRequiredView, which fails when the id is absent, then casts it to the field's type with
 * castView. createUnbinder is protected so a subclass can supply its own unbinder. An unbinder
 * works only once: unbind clears its target, so a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class SubscriberSearchaFragment$$ViewBinder<T extends SubscriberSearchaFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SubscriberSearchaUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mSwipeLayout = finder.castView((View)finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"), R.id.swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.search_rv, "field 'searchRv'");
    target.searchRv = finder.castView(view, R.id.search_rv, "field 'searchRv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected SubscriberSearchaUnbinder<T> createUnbinder(T target) {
    return new SubscriberSearchaUnbinder<>(target);
  }

  protected static class SubscriberSearchaUnbinder<T extends SubscriberSearchaFragment> implements Unbinder {
    private T target;

    protected SubscriberSearchaUnbinder(T target) {
      this.target = target;
    }

    protected void resetFields(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }
  }
}
