/*
 * Connects a ChooseImageAdapter.ViewHolder to its three child views and returns an Unbinder that
 * later nulls them. bind finds each view by its resource id in the source, casts the two image
 * views to their field type, and stores them in the holder. The returned ViewUnbinder keeps the
 * holder until unbind runs, which may happen only once.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseImageAdapter$ViewHolder$$ViewBinder<T extends ChooseImageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent. A layout lacking
    // any of the three ids therefore cannot bind, and the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.item_image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.item_check, "field 'mCheck'");
    // mCheck is declared as a plain View, so no cast is needed.
    target.mCheck = view;
    view = finder.findRequiredView(source, R.id.item_check_image, "field 'mCheckImage'");
    target.mCheckImage = finder.castView(view, R.id.item_check_image, "field 'mCheckImage'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends ChooseImageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding is released once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      target.mImageView = null;
      target.mCheck = null;
      target.mCheckImage = null;
    }
  }
}
