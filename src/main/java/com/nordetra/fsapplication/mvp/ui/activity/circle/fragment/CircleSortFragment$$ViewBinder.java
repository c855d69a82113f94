/*
 * Finds the plate list, refresh layout and tips text in the source through the Finder and stores
 * them in the fragment's fields. bind returns a SortUnbinder. Its first unbind nulls those three
 * fields and releases the fragment, and any later call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleSortFragment$$ViewBinder<T extends CircleSortFragment> implements ViewBinder<T> {
  protected CircleSortFragment$$ViewBinder.SortUnbinder<T> createUnbinder(T view) {
    return new CircleSortFragment$$ViewBinder.SortUnbinder(view);
  }

  public Unbinder bind(Finder finder, final T target, Object source) {
    CircleSortFragment$$ViewBinder.SortUnbinder unbinder = this.createUnbinder(target);
    // A missing id throws from findRequiredView, with the quoted field name in the message.
    target.plateRv = finder.<RecyclerView>castView((View)finder.findRequiredView(source, 2131297833, "field 'plateRv'"), 2131297833, "field 'plateRv'");
    target.mSwipeLayout = finder.<SmartRefreshLayout>castView((View)finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'");
    target.tipsTv = finder.<TextView>castView((View)finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class SortUnbinder<T extends CircleSortFragment> implements Unbinder {
    private T target;

    protected SortUnbinder(T target) {
      this.target = target;
    }

    /**
     * None of these views has a listener from binding, so clearing only nulls the fields.
     */
    protected void clearFields(T target) {
      target.plateRv = null;
      target.mSwipeLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      // Dropping the target releases the fragment and makes a repeat unbind hit the guard.
      this.target = null;
    }
  }
}
