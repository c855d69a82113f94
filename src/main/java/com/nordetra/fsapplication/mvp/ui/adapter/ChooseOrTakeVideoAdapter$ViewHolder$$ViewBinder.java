/*
 * Connects a ChooseOrTakeVideoAdapter.ViewHolder to its cover image and duration text views and
 * returns an Unbinder that clears both fields. bind finds each view by id in the source and casts
 * it to the field's type. unbind may be called only once.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseOrTakeVideoAdapter$ViewHolder$$ViewBinder<T extends ChooseOrTakeVideoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The lookup is required: a layout missing video_cover or video_duration fails at bind time,
    // and the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'");
    target.mVideoCover = finder.castView(view, R.id.video_cover, "field 'mVideoCover'");
    view = finder.findRequiredView(source, R.id.video_duration, "field 'mVideoDuration'");
    target.mVideoDuration = finder.castView(view, R.id.video_duration, "field 'mVideoDuration'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends ChooseOrTakeVideoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind finds target already cleared and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      target.mVideoCover = null;
      target.mVideoDuration = null;
    }
  }
}
