/*
 * Wires the views of TvLiveDetailActivity's layout into its fields and clears them again. bind
 * looks up each of nineteen views by id through the Finder and casts where the field is narrower
 * than View. It returns an Unbinder that holds the activity. Calling unbind on it nulls the same
 * nineteen fields and drops the activity, and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

// Generated code from Butter Knife. Do not modify!
public class TvLiveDetailActivity$$ViewBinder<T extends TvLiveDetailActivity> implements ViewBinder<T> {
  /**
   * Required lookups throw when an id is absent from source, and the quoted field name goes into
   * that failure's message. The unbinder is created before any lookup, and that same object is
   * returned at the end.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    TvLiveDetailUnbinder<T> unbinder = createUnbinder(target);
    target.mVideoContainer = finder.castView(finder.findRequiredView(source, R.id.container, "field 'mVideoContainer'"), R.id.container, "field 'mVideoContainer'");
    target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
    // Fields typed as plain View (shadow, status bar, loading, control layout, landscape back,
    // empty view) take the found view with no castView step.
    target.mVideoViewShadow = finder.findRequiredView(source, R.id.video_view_shadow, "field 'mVideoViewShadow'");
    target.mStatusBar = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mBackView = finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBackView'"), R.id.back, "field 'mBackView'");
    target.mCoin = finder.castView(finder.findRequiredView(source, R.id.mCoin, "field 'mCoin'"), R.id.mCoin, "field 'mCoin'");
    target.rlParent = finder.castView(finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
    target.playCurrentPosition = finder.castView(finder.findRequiredView(source, R.id.playCurrentPosition, "field 'playCurrentPosition'"), R.id.playCurrentPosition, "field 'playCurrentPosition'");
    target.videoDuration = finder.castView(finder.findRequiredView(source, R.id.video_duration, "field 'videoDuration'"), R.id.video_duration, "field 'videoDuration'");
    target.mSeekBar = finder.castView(finder.findRequiredView(source, R.id.seekbar_video_progress, "field 'mSeekBar'"), R.id.seekbar_video_progress, "field 'mSeekBar'");
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleView'"), R.id.recycleview, "field 'mRecycleView'");
    target.mCover = finder.castView(finder.findRequiredView(source, R.id.mCover, "field 'mCover'"), R.id.mCover, "field 'mCover'");
    target.mLoading = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.playerBottomLayout = finder.findRequiredView(source, R.id.player_control_layout, "field 'playerBottomLayout'");
    target.playStatus = finder.castView(finder.findRequiredView(source, R.id.play_status, "field 'playStatus'"), R.id.play_status, "field 'playStatus'");
    target.mFullscreen = finder.castView(finder.findRequiredView(source, R.id.fullscreen, "field 'mFullscreen'"), R.id.fullscreen, "field 'mFullscreen'");
    target.mBack = finder.findRequiredView(source, R.id.landscape_back, "field 'mBack'");
    target.mLandscapeLock = finder.castView(finder.findRequiredView(source, R.id.landscape_lock, "field 'mLandscapeLock'"), R.id.landscape_lock, "field 'mLandscapeLock'");
    target.mEmptyView = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder of their own that also clears extra
   * fields.
   */
  protected TvLiveDetailUnbinder<T> createUnbinder(T target) {
    return new TvLiveDetailUnbinder<T>(target);
  }

  /**
   * Holds the bound activity only until unbind, so the reference doubles as the "already unbound"
   * marker.
   */
  protected static class TvLiveDetailUnbinder<T extends TvLiveDetailActivity> implements Unbinder {
    private T target;

    protected TvLiveDetailUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Single use: target is nulled after the fields are cleared, so a second unbind finds it
      // null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned; a field added to bind but left out here keeps
     * its view after unbind.
     */
    protected void unbindFields(T target) {
      target.mVideoContainer = null;
      target.mVideoView = null;
      target.mVideoViewShadow = null;
      target.mStatusBar = null;
      target.mBackView = null;
      target.mCoin = null;
      target.rlParent = null;
      target.playCurrentPosition = null;
      target.videoDuration = null;
      target.mSeekBar = null;
      target.mRecycleView = null;
      target.mCover = null;
      target.mLoading = null;
      target.playerBottomLayout = null;
      target.playStatus = null;
      target.mFullscreen = null;
      target.mBack = null;
      target.mLandscapeLock = null;
      target.mEmptyView = null;
    }
  }
}
