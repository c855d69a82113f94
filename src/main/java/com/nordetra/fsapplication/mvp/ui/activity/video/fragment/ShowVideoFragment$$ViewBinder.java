/*
 * Binds and unbinds the three view fields of ShowVideoFragment. bind looks up each required view
 * in the source by resource id, casts it where the field type needs that, assigns it to the
 * target, and returns an unbinder that later nulls the same fields. The unbinder holds the target
 * until unbind runs once; a second call throws IllegalStateException because the target is already
 * null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShowVideoFragment$$ViewBinder<T extends ShowVideoFragment> implements ViewBinder<T> {
  protected ShowVideoFragmentUnbinder<T> createUnbinder(T target) {
    return new ShowVideoFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShowVideoFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, and the quoted text names the field in the error raised when that
    // view is absent.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
    target.view_empty = finder.findRequiredView(source, 2131296860, "field 'view_empty'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    return unbinder;
  }

  protected static class ShowVideoFragmentUnbinder<T extends ShowVideoFragment> implements Unbinder {
    private T target;

    protected ShowVideoFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the target reference is cleared below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Protected, so a subclass can clear further fields along with these three.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.view_empty = null;
      target.refreshLayout = null;
    }
  }
}
