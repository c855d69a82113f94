/*
 * Lets ButterKnife bind and unbind the two view fields of
 * TvLiveIndexChannelAdapter.ItemViewHolder. bind looks up each required view in source by id,
 * casts it into mImage or mName, and returns an Unbinder that later sets both fields to null.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TvLiveIndexChannelAdapter$ItemViewHolder$$ViewBinder<T extends TvLiveIndexChannelAdapter.ItemViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field for the error that findRequiredView raises when the
    // view cannot be found.
    view = finder.findRequiredView(source, 2131296601, "field 'mImage'");
    target.mImage = finder.castView(view, 2131296601, "field 'mImage'");
    view = finder.findRequiredView(source, 2131296602, "field 'mName'");
    target.mName = finder.castView(view, 2131296602, "field 'mName'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends TvLiveIndexChannelAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mImage = null;
      target.mName = null;
    }

    /**
     * A second unbind throws IllegalStateException, because target is set to null after the first
     * call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
