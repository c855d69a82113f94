/*
 * Binds three view fields of PoliticsReplyFragment from a view source and clears them again.
 * bind() creates the unbinder first, then for each field finds the required view by its resource
 * id and casts it to the field's type, and finally returns that unbinder. unbind() nulls the same
 * three fields and can run only once for a given unbinder; a second call throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoliticsReplyFragment$$ViewBinder<T extends PoliticsReplyFragment>
    implements ViewBinder<T> {
  /**
   * A protected factory, so a subclass of this binder can return its own unbinder subclass with a
   * wider clearFields.
   */
  protected PoliticsReplyFragment$$ViewBinder.ReplyFragmentUnbinder<T> createUnbinder(T target) {
    return new PoliticsReplyFragment$$ViewBinder.ReplyFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsReplyFragment$$ViewBinder.ReplyFragmentUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each view is looked up with findRequiredView and then castView, and both get the same id and
    // field description for their error messages.
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    return viewBinding;
  }

  protected static class ReplyFragmentUnbinder<T extends PoliticsReplyFragment>
      implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks this unbinder as spent.
     */
    private T target;

    protected ReplyFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call clears the fields and drops the target, and
      // any later call fails here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
