/*
 * Looks up the recycler view, the refresh layout and the tip text view of a TopicFragment from a
 * given source and assigns them to its fields. The returned unbinder later nulls all three. bind
 * must run before the fragment uses these views, and a second unbind on the same unbinder throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.TopicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TopicFragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports the quoted field name when the id is missing, so each of the three
    // views must exist in the inflated layout.
    target.mRecyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mSwipeLayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"), R.id.swipeLayout, "field 'mSwipeLayout'");
    target.tipsTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
    return unbinder;
  }

  protected TopicFragmentUnbinder<T> createUnbinder(T target) {
    return new TopicFragmentUnbinder<T>(target);
  }

  protected static class TopicFragmentUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.TopicFragment> implements Unbinder {
    private T target;

    protected TopicFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call both blocks a repeated unbind and drops the unbinder's
      // reference to the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields bind assigned; adding a bound view means adding it both here and
     * in bind.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mSwipeLayout = null;
      target.tipsTv = null;
    }
  }
}
