/*
 * Binds three views from the fragment's layout into its fields and later clears them. bind looks
 * up each required view in the source, casts it to the field's type and stores it on the target.
 * It then returns a FragmentUnbinder holding that target. unbind nulls the same three fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDiscloseFragment$$ViewBinder<T extends MyDiscloseFragment> implements ViewBinder<T> {
  /**
   * bind calls this before any lookup, so a subclass can override it to supply its own unbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T fragment) {
    return new FragmentUnbinder<>(fragment);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, 2131299017, "field 'mListView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends MyDiscloseFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must null the same fields that bind assigns, so views are not kept after unbind.
     */
    protected void clearFields(T target) {
      target.mListView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
