/*
 * Connects the channel activity's view fields to views that a Finder looks up in a source, and
 * returns an unbinder that clears them again. bind looks up each required view, casts it where the
 * field is a typed widget, and stores it on the target. The returned ViewUnbinder keeps the target
 * until unbind nulls every field that bind set and drops its own reference. unbind works once; a
 * second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TvFmChannelActivity$$ViewBinder<T extends TvFmChannelActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and holds the target; bind returns it so the caller can clear
    // these fields later.
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws when the view is absent instead of returning null; the text names
    // the field in that error.
    view = finder.findRequiredView(source, 2131298512, "field 'mStatusBar'");
    target.mStatusBar = finder.castView(view, 2131298512, "field 'mStatusBar'");
    view = finder.findRequiredView(source, 2131296985, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131296985, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131296986, "field 'mName'");
    target.mName = finder.castView(view, 2131296986, "field 'mName'");
    view = finder.findRequiredView(source, 2131296987, "field 'mTime'");
    target.mTime = finder.castView(view, 2131296987, "field 'mTime'");
    view = finder.findRequiredView(source, 2131297616, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131297616, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299004, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131299004, "field 'viewPager'");
    // The field is a plain View, so it is stored without a cast; mVideoViewContainer,
    // mUserInfoContainer and mLoading are stored the same way.
    view = finder.findRequiredView(source, 2131297849, "field 'mBottomLayout'");
    target.mBottomLayout = view;
    view = finder.findRequiredView(source, 2131297844, "field 'mPlayIcon'");
    target.mPlayIcon = finder.castView(view, 2131297844, "field 'mPlayIcon'");
    view = finder.findRequiredView(source, 2131298997, "field 'mVideoViewContainer'");
    target.mVideoViewContainer = view;
    view = finder.findRequiredView(source, 2131298912, "field 'mUserInfoContainer'");
    target.mUserInfoContainer = view;
    view = finder.findRequiredView(source, 2131297340, "field 'mFullscreen'");
    target.mFullscreen = finder.castView(view, 2131297340, "field 'mFullscreen'");
    view = finder.findRequiredView(source, 2131297592, "field 'mLoading'");
    target.mLoading = view;
    return viewBinding;
  }

  protected static class ViewUnbinder<T extends TvFmChannelActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind sets; any binding added to bind needs a matching line
     * here.
     */
    protected void releaseViews(T target) {
      target.mStatusBar = null;
      target.mAvatar = null;
      target.mName = null;
      target.mTime = null;
      target.magicIndicator = null;
      target.viewPager = null;
      target.mBottomLayout = null;
      target.mPlayIcon = null;
      target.mVideoViewContainer = null;
      target.mUserInfoContainer = null;
      target.mFullscreen = null;
      target.mLoading = null;
    }
  }
}
