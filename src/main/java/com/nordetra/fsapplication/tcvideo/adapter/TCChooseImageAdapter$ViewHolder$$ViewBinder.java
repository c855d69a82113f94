/*
 * Binds an image-grid holder's picture, check area and check icon from its layout, and returns an
 * Unbinder that nulls all three fields. The holder must not use those fields before bind or after
 * unbind. Unbinding twice throws.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseImageAdapter$ViewHolder$$ViewBinder<T extends TCChooseImageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ImageViewUnbinder<T> unbinder = createUnbinder(target);
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.image, "field 'mImageView'"), R.id.image, "field 'mImageView'");
    target.mCheck = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
    // The check icon is cast to ImageView because its holder swaps the checked and unchecked icons
    // on it.
    target.mCheckImage = finder.castView(finder.findRequiredView(source, R.id.check_image, "field 'mCheckImage'"), R.id.check_image, "field 'mCheckImage'");
    return unbinder;
  }

  protected ImageViewUnbinder<T> createUnbinder(T target) {
    return new ImageViewUnbinder<T>(target);
  }

  protected static class ImageViewUnbinder<T extends TCChooseImageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ImageViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mImageView = null;
      target.mCheck = null;
      target.mCheckImage = null;
    }

    @Override
    public final void unbind() {
      // The Unbinder can be used only once; after the first unbind target is null, so any further
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
