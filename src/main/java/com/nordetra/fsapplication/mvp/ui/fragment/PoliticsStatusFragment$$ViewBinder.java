/*
 * Looks up the fragment's three required views by resource id in the given source, casts each to
 * its field type and stores it on the target. The returned unbinder keeps the target and later
 * sets those same three fields back to null. Unbinding works once only: the first call drops the
 * target reference, so a second call throws.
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

public class PoliticsStatusFragment$$ViewBinder<T extends PoliticsStatusFragment> implements ViewBinder<T> {
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is missing from the source, and the quoted field name
    // identifies the field in that failure. Each binding repeats this lookup-then-cast pattern.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends PoliticsStatusFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment holds no view references after
     * unbind.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared after the first unbind, so a repeated call lands here instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
