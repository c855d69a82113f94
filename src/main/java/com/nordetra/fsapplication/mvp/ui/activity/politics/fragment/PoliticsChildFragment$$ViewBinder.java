/*
 * Connects a PoliticsChildFragment to its views. bind finds each of six views in the source by
 * numeric id, casts it where the field has a specific view type, and stores it in the fragment's
 * field. It returns an unbinder that later sets those same fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoliticsChildFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsChildFragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsChildUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the target field and appears in the error raised if the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, 2131299017, "field 'recyclerPolitics'");
    target.recyclerPolitics = finder.castView(view, 2131299017, "field 'recyclerPolitics'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131296859, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, 2131296859, "field 'emptyImg'");
    view = finder.findRequiredView(source, 2131296865, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, 2131296865, "field 'emptyTv'");
    // emptyView and view_loading are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, 2131296860, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, 2131299016, "field 'view_loading'");
    target.view_loading = view;
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder of its own.
   */
  protected PoliticsChildUnbinder<T> createUnbinder(T target) {
    return new PoliticsChildUnbinder<T>(target);
  }

  protected static class PoliticsChildUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsChildFragment> implements Unbinder {
    private T target;

    protected PoliticsChildUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.recyclerPolitics = null;
      target.refreshLayout = null;
      target.emptyImg = null;
      target.emptyTv = null;
      target.emptyView = null;
      target.view_loading = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set target to null after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
