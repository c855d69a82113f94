/*
 * Binds three view fields of PoliticsSearchFragment from a view source and clears them again.
 * bind() creates the unbinder first, then for each field finds the required view by id and casts
 * it to the field's type, and finally returns that unbinder. unbind() nulls the same fields and
 * can run only once for a given unbinder; a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoliticsSearchFragment$$ViewBinder<T extends PoliticsSearchFragment>
    implements ViewBinder<T> {
  /**
   * A protected factory, so a subclass of this binder can return its own unbinder subclass.
   */
  protected PoliticsSearchFragment$$ViewBinder.SearchFragmentUnbinder<T> createUnbinder(
      T target) {
    return new PoliticsSearchFragment$$ViewBinder.SearchFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsSearchFragment$$ViewBinder.SearchFragmentUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each field takes two steps, a required lookup and then a checked cast, and both get the same
    // id and field description for their error messages.
    view = finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SmartRefreshLayout) finder.castView(view, 2131299017, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131298211, "field 'searchRv'");
    target.searchRv = (RecyclerView) finder.castView(view, 2131298211, "field 'searchRv'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    return viewBinding;
  }

  protected static class SearchFragmentUnbinder<T extends PoliticsSearchFragment>
      implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks this unbinder as spent.
     */
    private T target;

    protected SearchFragmentUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mSwipeLayout = null;
      target.searchRv = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of clearing the fields again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
