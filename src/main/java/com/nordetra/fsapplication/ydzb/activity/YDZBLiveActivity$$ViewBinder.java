/*
 * Binds every view field that YDZBLiveActivity takes from its layout: video, bottom controls,
 * fullscreen and link views, chat, voice-mode, reward, member, envelope and shop widgets. It
 * returns an unbinder that sets them all to null. Fields declared as View receive the found view
 * with a plain cast; the others go through castView to their declared types. The unbinder holds
 * the activity until unbind, which can run only once. clearFields lists the same fields in the
 * same order as bind.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class YDZBLiveActivity$$ViewBinder<T extends YDZBLiveActivity> implements ViewBinder<T> {
  protected LiveActivityUnbinder<T> createUnbinder(T target) {
    return new LiveActivityUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups but is returned only if all of them succeed.
    LiveActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes one id to both findRequiredView and castView, and the quoted string names
    // the field in the finder's error. A mismatched pair would bind, or report, the wrong view.
    view = (View) finder.findRequiredView(source, 2131296398, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, 2131296398, "field 'mVideoView'");
    view = (View) finder.findRequiredView(source, 2131297086, "field 'mHostInfoContainer'");
    // mHostInfoContainer accepts a View, so it needs no castView; the same holds for every field
    // assigned this way below.
    target.mHostInfoContainer = (View) view;
    view = (View) finder.findRequiredView(source, 2131298242, "field 'mSendMessage'");
    target.mSendMessage = finder.castView(view, 2131298242, "field 'mSendMessage'");
    view = (View) finder.findRequiredView(source, 2131297451, "field 'mListViewMsgItems'");
    target.mListViewMsgItems = finder.castView(view, 2131297451, "field 'mListViewMsgItems'");
    view = (View) finder.findRequiredView(source, 2131297478, "field 'mVideoTime'");
    target.mVideoTime = finder.castView(view, 2131297478, "field 'mVideoTime'");
    view = (View) finder.findRequiredView(source, 2131297465, "field 'tvMembers'");
    target.tvMembers = finder.castView(view, 2131297465, "field 'tvMembers'");
    view = (View) finder.findRequiredView(source, 2131297467, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, 2131297467, "field 'tvPraise'");
    // The bottom area and its button container come next, followed by the beauty, camera, mic,
    // fullscreen and share controls.
    view = (View) finder.findRequiredView(source, 2131296490, "field 'mBottomArea'");
    target.mBottomArea = (View) view;
    view = (View) finder.findRequiredView(source, 2131296491, "field 'mBottomBtnContainer'");
    target.mBottomBtnContainer = (View) view;
    view = (View) finder.findRequiredView(source, 2131297060, "field 'mBeautyView'");
    target.mBeautyView = (View) view;
    view = (View) finder.findRequiredView(source, 2131297066, "field 'mSwitchCamera'");
    target.mSwitchCamera = (View) view;
    view = (View) finder.findRequiredView(source, 2131297067, "field 'mSwitchMic'");
    target.mSwitchMic = finder.castView(view, 2131297067, "field 'mSwitchMic'");
    view = (View) finder.findRequiredView(source, 2131297061, "field 'mFullscreen'");
    target.mFullscreen = (View) view;
    view = (View) finder.findRequiredView(source, 2131297065, "field 'mShare'");
    target.mShare = (View) view;
    // If any lookup throws, fields bound above it stay set while the rest stay unassigned, and no
    // unbinder reaches the caller.
    view = (View) finder.findRequiredView(source, 2131298123, "field 'rl_all'");
    target.rl_all = (View) view;
    view = (View) finder.findRequiredView(source, 2131296894, "field 'mExitFullscreen'");
    target.mExitFullscreen = (View) view;
    view = (View) finder.findRequiredView(source, 2131297437, "field 'mLinkIcon'");
    target.mLinkIcon = (View) view;
    view = (View) finder.findRequiredView(source, 2131297444, "field 'mLinkText'");
    target.mLinkText = finder.castView(view, 2131297444, "field 'mLinkText'");
    view = (View) finder.findRequiredView(source, 2131296895, "field 'mExitRoom'");
    target.mExitRoom = (View) view;
    // mHeartLayout goes through castView, so its view must match the field's declared type.
    view = (View) finder.findRequiredView(source, 2131297076, "field 'mHeartLayout'");
    target.mHeartLayout = finder.castView(view, 2131297076, "field 'mHeartLayout'");
    // The newest-message container and its sender and content views are bound together.
    view = (View) finder.findRequiredView(source, 2131297713, "field 'mNewestMessageContainer'");
    target.mNewestMessageContainer = (View) view;
    view = (View) finder.findRequiredView(source, 2131297658, "field 'mMessageSender'");
    target.mMessageSender = finder.castView(view, 2131297658, "field 'mMessageSender'");
    view = (View) finder.findRequiredView(source, 2131297653, "field 'mMessageContent'");
    target.mMessageContent = finder.castView(view, 2131297653, "field 'mMessageContent'");
    // Every lookup is required, so the layout must contain these mVoice views as well as the video
    // controls bound above.
    view = (View) finder.findRequiredView(source, 2131299067, "field 'mVoiceLiveCover'");
    target.mVoiceLiveCover = finder.castView(view, 2131299067, "field 'mVoiceLiveCover'");
    view = (View) finder.findRequiredView(source, 2131299045, "field 'mVoiceBottomView'");
    target.mVoiceBottomView = (View) view;
    view = (View) finder.findRequiredView(source, 2131299070, "field 'mVoiceSendMessage'");
    target.mVoiceSendMessage = (View) view;
    view = (View) finder.findRequiredView(source, 2131299072, "field 'mVoiceSwitchMic'");
    target.mVoiceSwitchMic = finder.castView(view, 2131299072, "field 'mVoiceSwitchMic'");
    view = (View) finder.findRequiredView(source, 2131299071, "field 'mVoiceShare'");
    target.mVoiceShare = (View) view;
    // The reward text is bound next, then the beans container and its count text.
    view = (View) finder.findRequiredView(source, 2131298115, "field 'mRewardText'");
    target.mRewardText = finder.castView(view, 2131298115, "field 'mRewardText'");
    view = (View) finder.findRequiredView(source, 2131296461, "field 'mBeansContainer'");
    target.mBeansContainer = (View) view;
    view = (View) finder.findRequiredView(source, 2131296462, "field 'mBeansCountText'");
    target.mBeansCountText = finder.castView(view, 2131296462, "field 'mBeansCountText'");
    // The member count and list containers are bound, followed by three avatar views, each cast to
    // its own field type.
    view = (View) finder.findRequiredView(source, 2131297646, "field 'mMemberCountContainer'");
    target.mMemberCountContainer = (View) view;
    view = (View) finder.findRequiredView(source, 2131297647, "field 'mMemberListContainer'");
    target.mMemberListContainer = (View) view;
    view = (View) finder.findRequiredView(source, 2131297643, "field 'mMemberAvatar1'");
    target.mMemberAvatar1 = finder.castView(view, 2131297643, "field 'mMemberAvatar1'");
    view = (View) finder.findRequiredView(source, 2131297644, "field 'mMemberAvatar2'");
    target.mMemberAvatar2 = finder.castView(view, 2131297644, "field 'mMemberAvatar2'");
    view = (View) finder.findRequiredView(source, 2131297645, "field 'mMemberAvatar3'");
    target.mMemberAvatar3 = finder.castView(view, 2131297645, "field 'mMemberAvatar3'");
    // The envelope button and the shop status text and layout are bound last.
    view = (View) finder.findRequiredView(source, 2131297030, "field 'mGiveEnvelopeBtn'");
    target.mGiveEnvelopeBtn = finder.castView(view, 2131297030, "field 'mGiveEnvelopeBtn'");
    view = (View) finder.findRequiredView(source, 2131298276, "field 'shopStatusTv'");
    target.shopStatusTv = finder.castView(view, 2131298276, "field 'shopStatusTv'");
    view = (View) finder.findRequiredView(source, 2131298278, "field 'shoplayout'");
    target.shoplayout = (View) view;
    // This line is reached only after every lookup above has succeeded.
    return unbinder;
  }

  protected static class LiveActivityUnbinder<T extends YDZBLiveActivity> implements Unbinder {
    private T target;

    protected LiveActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // the activity.
      target = null;
    }

    /**
     * A field added to bind must also be nulled here; otherwise the activity keeps that view after
     * unbind.
     */
    protected void clearFields(T target) {
      target.mVideoView = null;
      target.mHostInfoContainer = null;
      target.mSendMessage = null;
      target.mListViewMsgItems = null;
      target.mVideoTime = null;
      target.tvMembers = null;
      target.tvPraise = null;
      target.mBottomArea = null;
      target.mBottomBtnContainer = null;
      target.mBeautyView = null;
      target.mSwitchCamera = null;
      target.mSwitchMic = null;
      target.mFullscreen = null;
      target.mShare = null;
      target.rl_all = null;
      target.mExitFullscreen = null;
      target.mLinkIcon = null;
      target.mLinkText = null;
      target.mExitRoom = null;
      target.mHeartLayout = null;
      target.mNewestMessageContainer = null;
      target.mMessageSender = null;
      target.mMessageContent = null;
      target.mVoiceLiveCover = null;
      target.mVoiceBottomView = null;
      target.mVoiceSendMessage = null;
      target.mVoiceSwitchMic = null;
      target.mVoiceShare = null;
      target.mRewardText = null;
      target.mBeansContainer = null;
      target.mBeansCountText = null;
      target.mMemberCountContainer = null;
      target.mMemberListContainer = null;
      target.mMemberAvatar1 = null;
      target.mMemberAvatar2 = null;
      target.mMemberAvatar3 = null;
      target.mGiveEnvelopeBtn = null;
      target.shopStatusTv = null;
      target.shoplayout = null;
    }
  }
}
