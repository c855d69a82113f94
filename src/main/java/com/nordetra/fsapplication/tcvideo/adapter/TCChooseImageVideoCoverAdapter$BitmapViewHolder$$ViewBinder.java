/*
 * Binds the video-cover holder's image and foreground overlay from its item layout, and returns an
 * Unbinder that nulls both fields. Binding must come before the holder uses them. The Unbinder
 * works once, and a second unbind throws.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseImageVideoCoverAdapter$BitmapViewHolder$$ViewBinder<T extends TCChooseImageVideoCoverAdapter.BitmapViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    VideoCoverViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the inflated layout, so a mismatch
    // between layout and holder shows up as soon as bind runs.
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.image, "field 'mImageView'"), R.id.image, "field 'mImageView'");
    target.mForeground = finder.findRequiredView(source, R.id.foreground, "field 'mForeground'");
    return unbinder;
  }

  protected VideoCoverViewUnbinder<T> createUnbinder(T target) {
    return new VideoCoverViewUnbinder<T>(target);
  }

  protected static class VideoCoverViewUnbinder<T extends TCChooseImageVideoCoverAdapter.BitmapViewHolder> implements Unbinder {
    private T target;

    protected VideoCoverViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mImageView = null;
      target.mForeground = null;
    }

    @Override
    public final void unbind() {
      // Once target is null the bindings are gone, so any repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
