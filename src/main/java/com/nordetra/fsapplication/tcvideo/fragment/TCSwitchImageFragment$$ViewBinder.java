/*
 * Connects the transition-picker fragment's confirm view and six option TextViews to their
 * resource ids, and supplies an unbinder that later nulls those seven fields. bind creates the
 * unbinder first and then looks up each required view. Only mConfirm, typed as View, skips
 * castView. unbind may be called once; a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCSwitchImageFragment$$ViewBinder<T extends TCSwitchImageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // If any lookup below fails, bind throws before this unbinder is returned to the caller.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = view;
    view = finder.findRequiredView(source, R.id.tv_horizontal, "field 'mHorizontal'");
    target.mHorizontal = finder.castView(view, R.id.tv_horizontal, "field 'mHorizontal'");
    view = finder.findRequiredView(source, R.id.tv_vertical, "field 'mVertical'");
    target.mVertical = finder.castView(view, R.id.tv_vertical, "field 'mVertical'");
    view = finder.findRequiredView(source, R.id.tv_zoom_out, "field 'mZoomOut'");
    target.mZoomOut = finder.castView(view, R.id.tv_zoom_out, "field 'mZoomOut'");
    view = finder.findRequiredView(source, R.id.tv_zoom_in, "field 'mZoomIn'");
    target.mZoomIn = finder.castView(view, R.id.tv_zoom_in, "field 'mZoomIn'");
    view = finder.findRequiredView(source, R.id.tv_rotate, "field 'mRotate'");
    target.mRotate = finder.castView(view, R.id.tv_rotate, "field 'mRotate'");
    view = finder.findRequiredView(source, R.id.tv_fade, "field 'mFade'");
    target.mFade = finder.castView(view, R.id.tv_fade, "field 'mFade'");
    return unbinder;
  }

  protected SwitchImageFragmentUnbinder<T> createUnbinder(T target) {
    return new SwitchImageFragmentUnbinder<>(target);
  }

  /**
   * Declared static, so it keeps a reference only to the target and not to the binder.
   */
  protected static class SwitchImageFragmentUnbinder<T extends TCSwitchImageFragment> implements Unbinder {
    private T target;

    protected SwitchImageFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      this.target = null;
    }

    /**
     * Clears the same seven fields that bind assigned; a subclass can override this to clear more.
     */
    protected void clearFields(T target) {
      target.mConfirm = null;
      target.mHorizontal = null;
      target.mVertical = null;
      target.mZoomOut = null;
      target.mZoomIn = null;
      target.mRotate = null;
      target.mFade = null;
    }
  }
}
