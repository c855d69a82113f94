/*
 * Connects a ZhiboContentImagesView to its child views. bind looks up each required child by id in
 * source, casts it to the field's type and stores it in the target's package-private field. It
 * then returns an unbinder that later sets every one of those fields back to null. bind must run
 * before the target uses any of its view fields. unbind may be called only once per bind.
 */
package com.nordetra.fsapplication.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ZhiboContentImagesView$$ViewBinder<T extends ZhiboContentImagesView> implements ViewBinder<T> {

  /**
   * Protected factory so that a subclass can return an unbinder that clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * For each field, findRequiredView fetches the child by id and castView checks its type. The
   * quoted field description names the field in the error that either call raises when the view is
   * missing or has the wrong type. Because these lookups run in order, a failure partway through
   * leaves the earlier fields assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mSingleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.singleLayout, "field 'mSingleLayout'"), R.id.singleLayout, "field 'mSingleLayout'");
    target.mSingleImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.singleImage, "field 'mSingleImage'"), R.id.singleImage, "field 'mSingleImage'");
    target.mPlayIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.playIcon, "field 'mPlayIcon'"), R.id.playIcon, "field 'mPlayIcon'");
    target.mTwoImagesLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.twoImagesLayout, "field 'mTwoImagesLayout'"), R.id.twoImagesLayout, "field 'mTwoImagesLayout'");
    target.mImage1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image1, "field 'mImage1'"), R.id.image1, "field 'mImage1'");
    target.mImage2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image2, "field 'mImage2'"), R.id.image2, "field 'mImage2'");
    target.mFourImagesLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fourImagesLayout, "field 'mFourImagesLayout'"), R.id.fourImagesLayout, "field 'mFourImagesLayout'");
    target.mImage41 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image41, "field 'mImage41'"), R.id.image41, "field 'mImage41'");
    target.mImage42 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image42, "field 'mImage42'"), R.id.image42, "field 'mImage42'");
    target.mImage43 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image43, "field 'mImage43'"), R.id.image43, "field 'mImage43'");
    target.mImage44 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image44, "field 'mImage44'"), R.id.image44, "field 'mImage44'");
    // The grid field takes the project's LinearLayoutGridView type, so the layout's scrollGridView
    // element must be that class.
    target.mScrollGridView = (LinearLayoutGridView) finder.castView((View) finder.findRequiredView(source, R.id.scrollGridView, "field 'mScrollGridView'"), R.id.scrollGridView, "field 'mScrollGridView'");
    return unbinder;
  }

  /**
   * Keeps the bound target until unbind. The reference doubles as a flag showing whether bindings
   * are still live.
   */
  protected static class ViewUnbinder<T extends ZhiboContentImagesView> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // on to the view.
      target = null;
    }

    /**
     * This must list the same fields that bind assigns, or a view reference outlives unbind.
     */
    protected void clearViews(T target) {
      target.mSingleLayout = null;
      target.mSingleImage = null;
      target.mPlayIcon = null;
      target.mTwoImagesLayout = null;
      target.mImage1 = null;
      target.mImage2 = null;
      target.mFourImagesLayout = null;
      target.mImage41 = null;
      target.mImage42 = null;
      target.mImage43 = null;
      target.mImage44 = null;
      target.mScrollGridView = null;
    }
  }
}
