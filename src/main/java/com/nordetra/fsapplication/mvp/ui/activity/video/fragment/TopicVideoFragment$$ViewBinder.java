/*
 * Binds and unbinds the three view fields of TopicVideoFragment. bind finds the refresh layout,
 * the tips text view and the RecyclerView by resource id as required views, casts each one to its
 * field type, and assigns it to the target. The returned unbinder keeps the target until unbind,
 * which nulls those fields and then drops the reference. A second unbind throws
 * IllegalStateException because the reference is already gone.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicVideoFragment$$ViewBinder<T extends TopicVideoFragment> implements ViewBinder<T> {
  protected TopicVideoFragmentUnbinder<T> createUnbinder(T target) {
    return new TopicVideoFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TopicVideoFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, and the quoted text names the field in the error raised when that
    // view is missing.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class TopicVideoFragmentUnbinder<T extends TopicVideoFragment> implements Unbinder {
    private T target;

    protected TopicVideoFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Prevents clearing twice, since the target is set to null right after clearFields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Protected, so a subclass can null further fields in the same pass.
     */
    protected void clearFields(T target) {
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mRecyclerView = null;
    }
  }
}
