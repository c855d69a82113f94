/*
 * Butter Knife binder for RecommendPostActivity: bind looks up three required views in the source
 * by resource id, casts each into the matching activity field and returns an unbinder. Calling
 * unbind on that unbinder nulls the same three fields, and a second call throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class RecommendPostActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.RecommendPostActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind when the id is absent; the quoted text only names the field
    // in that failure message.
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  // Holds the only reference from the bind result back to the activity, and drops it on unbind.
  protected static class ActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.circle.RecommendPostActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call is what makes a repeat call hit the already-cleared
     * exception.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }
  }
}
