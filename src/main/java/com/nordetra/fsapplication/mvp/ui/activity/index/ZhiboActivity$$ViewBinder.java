/*
 * Fills the view fields of a ZhiboActivity from its layout and clears them again later. bind looks
 * up each view by id in the given source, casts it when the field type is narrower than View,
 * stores it on the target and returns an InnerUnbinder that holds that target. Calling unbind on
 * that object nulls the same fields and drops the reference, so each bind allows exactly one
 * unbind. createUnbinder supplies the unbinder before any lookup runs.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ZhiboActivity$$ViewBinder<T extends ZhiboActivity> implements ViewBinder<T> {
  /**
   * Keeps the bound activity until unbind; a null target field doubles as the marker that
   * unbinding already happened.
   */
  protected static class InnerUnbinder<T extends ZhiboActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The views are cleared before the reference is dropped, because clearViews needs the
      // target.
      clearViews(target);
      target = null;
    }

    /**
     * Nulls each of the 37 fields that bind assigns, so the activity holds no view after unbind; a
     * field added to bind needs a matching line here.
     */
    protected void clearViews(T target) {
      target.mVideoView = null;
      target.titleBar = null;
      target.mVideoViewShadow = null;
      target.mCoin = null;
      target.mVideoContainer = null;
      target.mImageView = null;
      target.rlParent = null;
      target.liveRv = null;
      target.mDanmakuView = null;
      target.mVideoView1=null;
      target.playerBottomLayout1=null;
      target.playerBottomLayout=null;
      target.playCurrentPosition1=null;
      target.mSeekBar1=null;
      target.videoDuration1=null;
      target.playCurrentPosition=null;
      target.videoDuration=null;
      target.mSeekBar=null;
      target.mLayoutPlayer=null;
      target.playStatus=null;
      target.playStatus1=null;
      target.shadow1=null;
      target.mSwipeLayout = null;
      target.mNewMsg = null;
      target.fullscreenImg = null;
      target.backImg = null;
      target.mLandscapeLock = null;
      target.tipsTv = null;
      target.tipsTv1 = null;
      target.tvAddon = null;
      target.mReward = null;
      target.mPartnerNum = null;
      target.imageView = null;
      target.rewardTv = null;
      target.rewardLv = null;
      target.rlBelow = null;
      target.timeTv = null;
    }
  }

  /**
   * Overridable factory that bind calls first, so a subclass can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected ZhiboActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ZhiboActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Every lookup is required: a missing id throws with the quoted field description, and castView
   * throws the same way when the view is not of the field's type. An exception partway through
   * leaves the earlier fields set on the target.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ZhiboActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView locates the view in source, and castView then converts it to the field's
    // declared type.
    target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    // Fields declared as plain View, like this one, take the found view without castView.
    target.mVideoViewShadow = finder.findRequiredView(source, R.id.rl_video_view, "field 'mVideoViewShadow'");
    target.mCoin = finder.castView(finder.findRequiredView(source, R.id.rl_coin_view, "field 'mCoin'"), R.id.rl_coin_view, "field 'mCoin'");
    target.mVideoContainer = finder.castView(finder.findRequiredView(source, R.id.rl_video_container, "field 'mVideoContainer'"), R.id.rl_video_container, "field 'mVideoContainer'");
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.video_image_view, "field 'mImageView'"), R.id.video_image_view, "field 'mImageView'");
    target.rlParent = finder.castView(finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
    target.liveRv = finder.castView(finder.findRequiredView(source, R.id.rv_chat, "field 'liveRv'"), R.id.rv_chat, "field 'liveRv'");
    target.mDanmakuView = finder.castView(finder.findRequiredView(source, R.id.danmakuView, "field 'mDanmakuView'"), R.id.danmakuView, "field 'mDanmakuView'");
    target.mVideoView1=finder.castView(finder.findRequiredView(source, R.id.video_view1, "field 'mVideoView1'"), R.id.video_view1, "field 'mVideoView1'");
    target.playerBottomLayout1=finder.findRequiredView(source, R.id.player_bottom_layout1, "field 'playerBottomLayout1'");
    target.playerBottomLayout=finder.findRequiredView(source, R.id.player_bottom_layout, "field 'playerBottomLayout'");
    target.playCurrentPosition1=finder.castView(finder.findRequiredView(source,R.id.tv_play_start1, "field 'playCurrentPosition1'"), R.id.tv_play_start1, "field 'playCurrentPosition1'");
    target.mSeekBar1=finder.castView(finder.findRequiredView(source, R.id.seek_bar1, "field 'mSeekBar1'"), R.id.seek_bar1, "field 'mSeekBar1'");
    target.videoDuration1 = finder.castView(finder.findRequiredView(source, R.id.tv_play_duration1, "field 'videoDuration1'"), R.id.tv_play_duration1, "field 'videoDuration1'");
    target.playCurrentPosition=finder.castView(finder.findRequiredView(source,R.id.tv_play_start, "field 'playCurrentPosition'"), R.id.tv_play_start, "field 'playCurrentPosition'");
    target.videoDuration = finder.castView(finder.findRequiredView(source, R.id.tv_play_duration, "field 'videoDuration'"), R.id.tv_play_duration, "field 'videoDuration'");
    target.mSeekBar=finder.castView(finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'"), R.id.seek_bar, "field 'mSeekBar'");
    target.mLayoutPlayer=finder.findRequiredView(source, R.id.layout_player, "field 'mLayoutPlayer'");
    target.playStatus=finder.castView(finder.findRequiredView(source, R.id.player_start, "field 'playStatus'"), R.id.player_start, "field 'playStatus'");
    target.playStatus1=finder.castView(finder.findRequiredView(source, R.id.player_start1, "field 'playStatus1'"), R.id.player_start1, "field 'playStatus1'");
    target.shadow1 = finder.findRequiredView(source, R.id.shadow1, "field 'shadow1'");
    // The refresh layout and the other typed fields get their concrete class from castView, so the
    // activity calls type-specific methods on them without its own casts.
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mNewMsg = finder.castView(finder.findRequiredView(source, R.id.tvNewMessage, "field 'mNewMsg'"), R.id.tvNewMessage, "field 'mNewMsg'");
    target.fullscreenImg = finder.castView(finder.findRequiredView(source, R.id.fullscreen_img, "field 'fullscreenImg'"), R.id.fullscreen_img, "field 'fullscreenImg'");
    target.backImg = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.mLandscapeLock = finder.castView(finder.findRequiredView(source, R.id.landscape_lock, "field 'mLandscapeLock'"), R.id.landscape_lock, "field 'mLandscapeLock'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tipsTv'"), R.id.tv_tips, "field 'tipsTv'");
    target.tipsTv1 = finder.castView(finder.findRequiredView(source, R.id.tv_tips1, "field 'tipsTv1'"), R.id.tv_tips1, "field 'tipsTv1'");
    target.tvAddon = finder.castView(finder.findRequiredView(source, R.id.tv_href, "field 'tvAddon'"), R.id.tv_href, "field 'tvAddon'");
    target.mReward = finder.findRequiredView(source, R.id.ll_reward, "field 'mReward'");
    target.mPartnerNum = finder.castView(finder.findRequiredView(source, R.id.tvPartnerNum, "field 'mPartnerNum'"), R.id.tvPartnerNum, "field 'mPartnerNum'");
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.iv_reward, "field 'imageView'"), R.id.iv_reward, "field 'imageView'");
    target.rewardTv = finder.castView(finder.findRequiredView(source, R.id.tv_reward, "field 'rewardTv'"), R.id.tv_reward, "field 'rewardTv'");
    target.rewardLv = finder.findRequiredView(source, R.id.ll_reward_lv, "field 'rewardLv'");
    target.rlBelow = finder.findRequiredView(source, R.id.rl_below, "field 'rlBelow'");
    // This is the last lookup, so all 37 fields are set here in about the order that clearViews
    // later nulls them.
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'"), R.id.tv_time, "field 'timeTv'");
    // The caller keeps this object to clear the fields later.
    return unbinder;
  }
}
