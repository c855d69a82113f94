/*
 * Connects the video activity's eight view fields to views found by resource id, and returns an
 * unbinder that clears them again. bind fetches each required view from the source through the
 * Finder, casts it to the field's declared type, and writes it onto the target. The unbinder later
 * nulls the same eight fields and allows one unbind per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DisclosePlayVideoActivity$$ViewBinder<T extends DisclosePlayVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target, so it can null the fields set below when
    // the activity is torn down.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298995, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, 2131298995, "field 'mVideoView'");
    view = finder.findRequiredView(source, 2131297844, "field 'mPlay'");
    target.mPlay = finder.castView(view, 2131297844, "field 'mPlay'");
    view = finder.findRequiredView(source, 2131296481, "field 'mBigPlay'");
    target.mBigPlay = finder.castView(view, 2131296481, "field 'mBigPlay'");
    view = finder.findRequiredView(source, 2131297848, "field 'mPlayedTimeText'");
    target.mPlayedTimeText = finder.castView(view, 2131297848, "field 'mPlayedTimeText'");
    view = finder.findRequiredView(source, 2131297846, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, 2131297846, "field 'mSeekBar'");
    view = finder.findRequiredView(source, 2131298545, "field 'mTotalTime'");
    target.mTotalTime = finder.castView(view, 2131298545, "field 'mTotalTime'");
    view = finder.findRequiredView(source, 2131296492, "field 'mBottomContainer'");
    // The field is a plain View, so the found view is stored without a cast; the same holds for
    // back.
    target.mBottomContainer = view;
    view = finder.findRequiredView(source, 2131296442, "field 'back'");
    target.back = view;
    return unbinder;
  }

  /**
   * Kept as a separate factory method so a subclass binder can return its own unbinder that clears
   * extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends DisclosePlayVideoActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second call throws instead of silently
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference also keeps the unbinder from holding the activity after unbind.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mVideoView = null;
      target.mPlay = null;
      target.mBigPlay = null;
      target.mPlayedTimeText = null;
      target.mSeekBar = null;
      target.mTotalTime = null;
      target.mBottomContainer = null;
      target.back = null;
    }
  }
}
