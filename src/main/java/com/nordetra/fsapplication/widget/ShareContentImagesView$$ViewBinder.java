/*
 * Connects the fields of a ShareContentImagesView to views in its inflated layout, and gives back
 * an Unbinder that clears those fields again. bind looks up each view by resource id through the
 * Finder, casts it to the field's type where needed, and stores it on the target. The returned
 * unbinder keeps the target until unbind sets every bound field back to null; calling unbind a
 * second time throws.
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

/**
 * Type parameter T lets the same binder serve ShareContentImagesView and its subclasses, since it
 * only touches the fields declared there.
 */
public class ShareContentImagesView$$ViewBinder<T extends ShareContentImagesView> implements ViewBinder<T> {

  /** Simple implementation of {@link Unbinder} that just invokes {@code clearViews} method. */
  protected static class BindingUnbinder<T extends ShareContentImagesView> implements Unbinder {
    /**
     * Holds the bound view until unbind runs; null afterwards marks the bindings as already
     * cleared.
     */
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls the same sixteen fields that bind assigns, so the target no longer holds references to
     * the inflated views; any field added to bind must be added here too.
     */
    protected void clearViews(T target) {
        target.mSingleLayout = null;
        target.mSingleImage = null;
        target.mTwoImagesLayout = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mFourImagesLayout = null;
        target.mImage41 = null;
        target.mImage42 = null;
        target.mImage43 = null;
        target.mImage44 = null;
        target.mScrollGridView = null;
        target.mExpandView = null;
        target.mVideoPlayer = null;
        target.mPlayIcon = null;
        target.mVideoImage = null;
        target.mVerticalLayout = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a repeated unbind, which would otherwise call clearViews on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Cleared only after clearViews succeeds, so this is what makes a second unbind hit the
      // exception above.
      this.target = null;
    }
  }

  /**
   * Overridable factory, so a subclass binder can return its own BindingUnbinder that overrides
   * clearViews for extra fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * source is the root view passed by ShareContentImagesView.init; each id is looked up under it,
   * and the string names the field so a missing view can be reported by field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    // Each field follows the same two steps: find the view by id, then cast it to the field's
    // declared type under the same id and description.
    view = finder.findRequiredView(source, R.id.moment_single_layout, "field 'mSingleLayout'");
    target.mSingleLayout = finder.castView(view, R.id.moment_single_layout, "field 'mSingleLayout'");
    view = finder.findRequiredView(source, R.id.iv_moment_single_image, "field 'mSingleImage'");
    target.mSingleImage = finder.castView(view, R.id.iv_moment_single_image, "field 'mSingleImage'");
    view = finder.findRequiredView(source, R.id.moment_two_images, "field 'mTwoImagesLayout'");
    target.mTwoImagesLayout = finder.castView(view, R.id.moment_two_images, "field 'mTwoImagesLayout'");
    view = finder.findRequiredView(source, R.id.iv_moment_image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.iv_moment_image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.iv_moment_image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.iv_moment_image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.moment_four_images, "field 'mFourImagesLayout'");
    target.mFourImagesLayout = finder.castView(view, R.id.moment_four_images, "field 'mFourImagesLayout'");
    view = finder.findRequiredView(source, R.id.iv_moment_image41, "field 'mImage41'");
    target.mImage41 = finder.castView(view, R.id.iv_moment_image41, "field 'mImage41'");
    view = finder.findRequiredView(source, R.id.iv_moment_image42, "field 'mImage42'");
    target.mImage42 = finder.castView(view, R.id.iv_moment_image42, "field 'mImage42'");
    view = finder.findRequiredView(source, R.id.iv_moment_image43, "field 'mImage43'");
    target.mImage43 = finder.castView(view, R.id.iv_moment_image43, "field 'mImage43'");
    view = finder.findRequiredView(source, R.id.iv_moment_image44, "field 'mImage44'");
    target.mImage44 = finder.castView(view, R.id.iv_moment_image44, "field 'mImage44'");
    view = finder.findRequiredView(source, R.id.moment_scroll_image, "field 'mScrollGridView'");
    target.mScrollGridView = finder.castView(view, R.id.moment_scroll_image, "field 'mScrollGridView'");
    view = finder.findRequiredView(source, R.id.view_moment_expand, "field 'mExpandView'");
    target.mExpandView = finder.castView(view, R.id.view_moment_expand, "field 'mExpandView'");
    // mVideoPlayer is declared as a plain View, so the found view is stored directly without a
    // cast.
    target.mVideoPlayer = finder.findRequiredView(source, R.id.video_player_layout, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.video_player_icon, "field 'mPlayIcon'");
    target.mPlayIcon = finder.castView(view, R.id.video_player_icon, "field 'mPlayIcon'");
    view = finder.findRequiredView(source, R.id.video_player_image, "field 'mVideoImage'");
    target.mVideoImage = finder.castView(view, R.id.video_player_image, "field 'mVideoImage'");
    view = finder.findRequiredView(source, R.id.video_player_vertical_layout, "field 'mVerticalLayout'");
    target.mVerticalLayout = finder.castView(view, R.id.video_player_vertical_layout, "field 'mVerticalLayout'");
    
    // Callers that want the fields cleared must keep this and call unbind later.
    return unbinder;
  }
}
