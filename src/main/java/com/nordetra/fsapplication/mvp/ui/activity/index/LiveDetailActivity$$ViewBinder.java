/*
 * Fills the live-detail screen's view fields from its layout and clears them again later. bind
 * looks up each field's view by resource id in the given source, casting where the field type is
 * narrower than View, and returns an unbinder tied to the same target. Calling unbind on that
 * unbinder nulls every field bind set; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ViewBinder<T> {
  /**
   * Overridable hook that bind uses to create the unbinder, which holds the target until unbind.
   */
  protected LiveDetailUnbinder<T> createUnbinder(T target) {
    return new LiveDetailUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LiveDetailUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, so every field below is non-null
    // once bind returns; the string names the field in that failure message.
    target.mVideoView = (View) (finder.findRequiredView(source, 2131298995, "field 'mVideoView'"));
    target.mVideoViewShadow = (View) (finder.findRequiredView(source, 2131299000, "field 'mVideoViewShadow'"));
    target.mBackView = (ImageView) (finder.castView(finder.findRequiredView(source, 2131297325, "field 'mBackView'"), 2131297325, "field 'mBackView'"));
    target.mStatusBar = (View) (finder.findRequiredView(source, 2131299026, "field 'mStatusBar'"));
    target.rlParent = (ViewGroup) (finder.castView(finder.findRequiredView(source, 2131297544, "field 'rlParent'"), 2131297544, "field 'rlParent'"));
    target.mVideoContainer = (ViewGroup) (finder.castView(finder.findRequiredView(source, 2131298964, "field 'mVideoContainer'"), 2131298964, "field 'mVideoContainer'"));
    target.mCardList = (RecyclerView) (finder.castView(finder.findRequiredView(source, 2131296574, "field 'mCardList'"), 2131296574, "field 'mCardList'"));

    return unbinder;
  }

  protected static class LiveDetailUnbinder<T extends LiveDetailActivity> implements Unbinder {
    private T target;
    protected LiveDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
        target.mVideoView = null;
        target.mVideoViewShadow = null;
        target.mBackView = null;
        target.mStatusBar = null;
        target.rlParent = null;
        target.mVideoContainer = null;
        target.mCardList = null;
    }
  }
}
