/*
 * Binds the activity's view fields from a view source and clears them again. bind looks up each
 * required view by its resource id through the finder, casts it where the field type is narrower
 * than View, and stores it on the target. It returns an unbinder that holds the target until
 * unbind nulls the same fields, so the field list in bind and in clearFields must match the
 * activity's bound fields one for one.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed to the activity or a subclass, so every field written here must stay visible to this
 * package.
 */
public class TvLiveChannelActivity$$ViewBinder<T extends TvLiveChannelActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an overridden createUnbinder sees the target
    // first; if a required view is absent, findRequiredView throws and no unbinder is returned.
    ActivityUnbinder<T> unbind = createUnbinder(target);;
    target.mVideoContainer = (ViewGroup) finder.castView(finder.findRequiredView(source, 2131298964, "field 'mVideoContainer'"), 2131298964, "field 'mVideoContainer'");
    target.mVideoView = (TXCloudVideoView) finder.castView(finder.findRequiredView(source, 2131298995, "field 'mVideoView'"), 2131298995, "field 'mVideoView'");
    // Fields declared as plain View need no cast, so only findRequiredView is used here and for
    // playerBottomLayout, mLoadingView and mBack.
    target.mVideoViewShadow = (View) finder.findRequiredView(source, 2131299000, "field 'mVideoViewShadow'");
    target.playStatus = (ImageView) finder.castView(finder.findRequiredView(source, 2131297841, "field 'playStatus'"), 2131297841, "field 'playStatus'");
    target.playIcon = (ImageView) finder.castView(finder.findRequiredView(source, 2131297844, "field 'playIcon'"), 2131297844, "field 'playIcon'");
    target.mBackView = (ImageView) finder.castView(finder.findRequiredView(source, 2131297325, "field 'mBackView'"), 2131297325, "field 'mBackView'");
    target.mStatusBar = (TitleBar) finder.castView(finder.findRequiredView(source, 2131298512, "field 'mStatusBar'"), 2131298512, "field 'mStatusBar'");
    target.rlParent = (ViewGroup) finder.castView(finder.findRequiredView(source, 2131297544, "field 'rlParent'"), 2131297544, "field 'rlParent'");
    target.magicIndicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, 2131297616, "field 'magicIndicator'"), 2131297616, "field 'magicIndicator'");
    target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, 2131299004, "field 'viewPager'"), 2131299004, "field 'viewPager'");
    target.playerBottomLayout = (View) finder.findRequiredView(source, 2131297849, "field 'playerBottomLayout'");
    target.mFullscreen = (ImageView) finder.castView(finder.findRequiredView(source, 2131297340, "field 'mFullscreen'"), 2131297340, "field 'mFullscreen'");
    target.mLandscapeLock = (ImageView) finder.castView(finder.findRequiredView(source, 2131298974, "field 'mLandscapeLock'"), 2131298974, "field 'mLandscapeLock'");
    target.mCover = (ImageView) finder.castView(finder.findRequiredView(source, 2131299081, "field 'mCover'"), 2131299081, "field 'mCover'");
    target.mLoadingView = (View) finder.findRequiredView(source, 2131297592, "field 'mLoadingView'");
    target.mBack = (View) finder.findRequiredView(source, 2131296445, "field 'mBack'");
    return unbind;
  }

  /**
   * Subclasses can override this to supply their own unbinder; the default keeps a strong
   * reference to target until unbind runs.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder(target);
  }

  protected static class ActivityUnbinder<T extends TvLiveChannelActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls each field that bind set, so the activity drops its references to the bound views
     * after unbind.
     */
    protected void clearFields(T target) {
      target.mVideoContainer = null;
      target.mVideoView = null;
      target.mVideoViewShadow = null;
      target.playStatus = null;
      target.playIcon = null;
      target.mBackView = null;
      target.mStatusBar = null;
      target.rlParent = null;
      target.magicIndicator = null;
      target.viewPager = null;
      target.playerBottomLayout = null;
      target.mFullscreen = null;
      target.mLandscapeLock = null;
      target.mCover = null;
      target.mLoadingView = null;
      target.mBack = null;
    }
  }
}
