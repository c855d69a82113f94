/*
 * Connects TCChooseVideoAdapter.ViewHolder to its cell layout. bind looks up the cover image and
 * the duration text by ID, stores them in the holder's fields and returns an unbinder. A later
 * unbind call on that unbinder sets both fields back to null.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseVideoAdapter$ViewHolder$$ViewBinder<T extends TCChooseVideoAdapter.ViewHolder> implements ViewBinder<T> {
  protected ChooseVideoUnbinder<T> createUnbinder(T target) {
    return new ChooseVideoUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ChooseVideoUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView finds the view in source and castView converts it to the field's type. The
    // quoted field name is the description passed along with each step.
    target.mVideoCover = finder.castView(finder.<ImageView>findRequiredView( source, R.id.video_cover, "field 'mVideoCover'"), R.id.video_cover, "field 'mVideoCover'");
    target.mVideoDuration = finder.castView(finder.<TextView>findRequiredView( source, R.id.choose_video_duration, "field 'mVideoDuration'"), R.id.choose_video_duration, "field 'mVideoDuration'");
    return unbinder;
  }

  protected static class ChooseVideoUnbinder<T extends TCChooseVideoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ChooseVideoUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.mVideoCover = null;
      target.mVideoDuration = null;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws IllegalStateException instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
