/*
 * Binds three views of VoteTopicVideoFragment by id and returns an Unbinder that clears them
 * again. bind looks up each required view in the source, casts it to the field's type and assigns
 * it to the target. The returned BindingUnbinder holds the target until unbind, which nulls the
 * three fields and drops its reference.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class VoteTopicVideoFragment$$ViewBinder<T extends com.nordetra.fsapplication.tcvideo.fragment.VoteTopicVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_tip, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.refresh_tip, "field 'tipsTv'");
    return unbinder;
  }

  /**
   * Override {@link #clearViews} to set view references to null.
   */
  protected static class BindingUnbinder<T extends com.nordetra.fsapplication.tcvideo.fragment.VoteTopicVideoFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Subclasses can override this to clear further fields.
     */
    protected void clearViews(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }

  /**
   * Overridable, so a subclass can supply its own unbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }
}
