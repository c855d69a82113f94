/*
 * Binds a cover-list holder's image and foreground views from its item layout, and returns an
 * Unbinder that clears them later. bind must run before the holder touches either field. After
 * unbind both fields are null, and a second unbind throws.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseCoverAdapter$BitmapViewHolder$$ViewBinder<T extends TCChooseCoverAdapter.BitmapViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CoverViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the layout lacks the id, and castView then types the found view
    // as the holder's ImageView.
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.image, "field 'mImageView'"), R.id.image, "field 'mImageView'");
    target.mForeground = finder.findRequiredView(source, R.id.foreground, "field 'mForeground'");
    return unbinder;
  }

  protected CoverViewUnbinder<T> createUnbinder(T target) {
    return new CoverViewUnbinder<T>(target);
  }

  protected static class CoverViewUnbinder<T extends TCChooseCoverAdapter.BitmapViewHolder> implements Unbinder {
    private T target;

    protected CoverViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mImageView = null;
      target.mForeground = null;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null, so this check turns a repeated unbind into an
      // IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
