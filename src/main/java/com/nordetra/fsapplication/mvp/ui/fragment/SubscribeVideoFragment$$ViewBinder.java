/*
 * Binds the recycler view, refresh layout and tip text of SubscribeVideoFragment's layout to that
 * fragment's fields, and undoes this afterwards. bind finds each required view by id, casts it to
 * its field's type, assigns it and returns an unbinder that remembers the fragment. The first
 * unbind sets the three fields to null and releases the fragment, and any later call throws
 * IllegalStateException.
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

public class SubscribeVideoFragment$$ViewBinder<T extends SubscribeVideoFragment> implements ViewBinder<T> {
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    // The field description passed with the id lets the finder name the field if its view cannot
    // be found or cast.
    target.mRecyclerView = view == null ? null : finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = view == null ? null : finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = view == null ? null : finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class BindingUnbinder<T extends SubscribeVideoFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Kept protected so an extending unbinder can null more fields; unbind runs it only while
     * target is still set.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override public final void unbind() {
      // Target becomes null after the first call, so any repeated call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
