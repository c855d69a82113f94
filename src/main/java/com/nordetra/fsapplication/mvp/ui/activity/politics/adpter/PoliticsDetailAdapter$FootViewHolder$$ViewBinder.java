/*
 * Connects the footer row holder to its layout. bind fetches the progress view and the description
 * text by id and stores them in the holder. The returned unbinder later nulls both fields and
 * forgets the holder.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoliticsDetailAdapter$FootViewHolder$$ViewBinder<T extends PoliticsDetailAdapter.FootViewHolder> implements ViewBinder<T> {
  protected FootUnbinder<T> createUnbinder(T target) {
    return new FootUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FootUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297587, "field 'mFooterProgress'");
    // mFooterProgress is declared as a plain View, so the found view is assigned directly, without
    // the cast step used for the text field.
    target.mFooterProgress = view;
    view = finder.findRequiredView(source, 2131297588, "field 'mFooterTxt'");
    target.mFooterTxt = finder.castView(view, 2131297588, "field 'mFooterTxt'");
    return unbinder;
  }

  protected static class FootUnbinder<T extends PoliticsDetailAdapter.FootViewHolder> implements Unbinder {
    private T target;

    protected FootUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mFooterProgress = null;
      target.mFooterTxt = null;
    }
  }
}
