/*
 * Binds four required views of the service-number fragment to its fields by resource id, and
 * returns an unbinder that resets them to null. After unbinding, the fragment's fields are null, a
 * state that the fragment's delayed refresh callback checks for.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeverNumberFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.index.fragment.SeverNumberFragment> implements ViewBinder<T> {
  /** Create the unbinder for the specified target. **/
  protected SeverNumberFragmentUnbinder<T> createUnbinder(T target) {
    return new SeverNumberFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SeverNumberFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws, naming the quoted field, if the inflated layout lacks that id. The found
    // view is then cast to the field's type.
    target.mRecyclerView = finder.castView((View)(finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'")), 2131299017, "field 'mRecyclerView'");
    target.tipsTv = finder.castView((View)(finder.findRequiredView(source, 2131298493, "field 'tipsTv'")), 2131298493, "field 'tipsTv'");
    target.refreshLayout = finder.castView((View)(finder.findRequiredView(source, 2131298061, "field 'refreshLayout'")), 2131298061, "field 'refreshLayout'");
    target.emptyView = finder.castView((View)(finder.findRequiredView(source, 2131296860, "field 'emptyView'")), 2131296860, "field 'emptyView'");
    return unbinder;
  }

  /** Unbinder for the specified target. **/
  protected static class SeverNumberFragmentUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.index.fragment.SeverNumberFragment> implements Unbinder {
    private T target;

    protected SeverNumberFragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only the four fields set in bind are cleared; other fragment state is untouched.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.tipsTv = null;
      target.refreshLayout = null;
      target.emptyView = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Clearing the reference lets the fragment be released.
      this.target = null;
    }
  }
}
