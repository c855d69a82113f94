/*
 * Binds the views of YDZBWatchLiveActivity's layout to its fields using ButterKnife's Finder-based
 * ViewBinder API. bind looks up each view by its numeric id within source, casts it where the
 * field needs a specific type, and assigns it. It then returns a BindingUnbinder that later sets
 * every one of those fields back to null. The two lists must stay in step: a field assigned in
 * bind but not cleared in unbindViews keeps its view after unbinding. Each call to bind produces
 * its own unbinder, and each unbinder can be used only once.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.ydzb.widget.HeartLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Fields are accessed through T, so the same binder serves YDZBWatchLiveActivity and any subclass
 * of it.
 */
public class YDZBWatchLiveActivity$$ViewBinder<T extends YDZBWatchLiveActivity> implements ViewBinder<T> {

    /**
     * This is a protected hook: a subclass binder can return an unbinder that also clears its own
     * extra fields. bind calls it before any lookup.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first but returned only after all lookups. If any lookup throws,
        // bind exits with the exception, no unbinder reaches the caller, and the fields assigned
        // so far stay set.
        BindingUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView throws when the id is not found in source, and uses the field
        // description in the message. castView then converts the view to the field's declared type
        // and throws if the view has a different class.
        target.mTXCloudVideoView = finder.castView((View) finder.findRequiredView(source, 2131296398, "field 'mTXCloudVideoView'"), 2131296398, "field 'mTXCloudVideoView'");
        // Fields declared as plain View need only the explicit cast, so castView is skipped for
        // them.
        target.mHostInfoContainer = (View) finder.findRequiredView(source, 2131297086, "field 'mHostInfoContainer'");
        target.mAvatar = finder.castView((View) finder.findRequiredView(source, 2131297458, "field 'mAvatar'"), 2131297458, "field 'mAvatar'");
        target.mHostName = finder.castView((View) finder.findRequiredView(source, 2131297462, "field 'mHostName'"), 2131297462, "field 'mHostName'");
        target.mFollowHost = (View) finder.findRequiredView(source, 2131296991, "field 'mFollowHost'");
        target.mBottomArea = (View) finder.findRequiredView(source, 2131296490, "field 'mBottomArea'");
        target.mExitRoom = (View) finder.findRequiredView(source, 2131296895, "field 'mExitRoom'");
        target.mBottomViewContainer = (View) finder.findRequiredView(source, 2131298891, "field 'mBottomViewContainer'");
        target.mSendMessage = finder.castView((View) finder.findRequiredView(source, 2131298242, "field 'mSendMessage'"), 2131298242, "field 'mSendMessage'");
        target.mPraise = (View) finder.findRequiredView(source, 2131297063, "field 'mPraise'");
        target.mLink = (View) finder.findRequiredView(source, 2131297062, "field 'mLink'");
        target.mReward = (View) finder.findRequiredView(source, 2131297064, "field 'mReward'");
        target.mGender = finder.castView((View) finder.findRequiredView(source, 2131297085, "field 'mGender'"), 2131297085, "field 'mGender'");
        target.mLinkBottomViewContainer = (View) finder.findRequiredView(source, 2131297433, "field 'mLinkBottomViewContainer'");
        target.mLinkSendMessage = (View) finder.findRequiredView(source, 2131297440, "field 'mLinkSendMessage'");
        target.mLinkSwitchCamera = (View) finder.findRequiredView(source, 2131297442, "field 'mLinkSwitchCamera'");
        target.mLinkSwitchMic = finder.castView((View) finder.findRequiredView(source, 2131297443, "field 'mLinkSwitchMic'"), 2131297443, "field 'mLinkSwitchMic'");
        target.mLinkBeauty = (View) finder.findRequiredView(source, 2131297432, "field 'mLinkBeauty'");
        target.mLinkExit = (View) finder.findRequiredView(source, 2131297435, "field 'mLinkExit'");
        target.mLinkPraise = (View) finder.findRequiredView(source, 2131297438, "field 'mLinkPraise'");
        target.mLinkFullscreen = (View) finder.findRequiredView(source, 2131297436, "field 'mLinkFullscreen'");
        target.mLinkShare = (View) finder.findRequiredView(source, 2131297441, "field 'mLinkShare'");
        target.mExitFullscreen = (View) finder.findRequiredView(source, 2131296894, "field 'mExitFullscreen'");
        // Only the reference is stored; no adapter or listener is attached here.
        target.mListViewMsgItems = finder.castView((View) finder.findRequiredView(source, 2131297451, "field 'mListViewMsgItems'"), 2131297451, "field 'mListViewMsgItems'");
        target.tvMembers = finder.castView((View) finder.findRequiredView(source, 2131297465, "field 'tvMembers'"), 2131297465, "field 'tvMembers'");
        target.mPraiseCount = finder.castView((View) finder.findRequiredView(source, 2131297467, "field 'mPraiseCount'"), 2131297467, "field 'mPraiseCount'");
        target.mHeartLayout = finder.castView((View) finder.findRequiredView(source, 2131297076, "field 'mHeartLayout'"), 2131297076, "field 'mHeartLayout'");
        target.mShare = (View) finder.findRequiredView(source, 2131297065, "field 'mShare'");
        target.mNewestMessageContainer = (View) finder.findRequiredView(source, 2131297713, "field 'mNewestMessageContainer'");
        target.mMessageSender = finder.castView((View) finder.findRequiredView(source, 2131297658, "field 'mMessageSender'"), 2131297658, "field 'mMessageSender'");
        target.mMessageContent = finder.castView((View) finder.findRequiredView(source, 2131297653, "field 'mMessageContent'"), 2131297653, "field 'mMessageContent'");
        target.mVoiceLiveCover = finder.castView((View) finder.findRequiredView(source, 2131299067, "field 'mVoiceLiveCover'"), 2131299067, "field 'mVoiceLiveCover'");
        target.mVideoLinkBottomView = (View) finder.findRequiredView(source, 2131298972, "field 'mVideoLinkBottomView'");
        target.mVoiceLinkBottomView = (View) finder.findRequiredView(source, 2131299054, "field 'mVoiceLinkBottomView'");
        target.mVoiceLinkSend = finder.castView((View) finder.findRequiredView(source, 2131299064, "field 'mVoiceLinkSend'"), 2131299064, "field 'mVoiceLinkSend'");
        target.mVoiceSwitchMic = finder.castView((View) finder.findRequiredView(source, 2131299066, "field 'mVoiceSwitchMic'"), 2131299066, "field 'mVoiceSwitchMic'");
        target.mVoiceLinkShare = finder.castView((View) finder.findRequiredView(source, 2131299065, "field 'mVoiceLinkShare'"), 2131299065, "field 'mVoiceLinkShare'");
        target.mRewardText = finder.castView((View) finder.findRequiredView(source, 2131298115, "field 'mRewardText'"), 2131298115, "field 'mRewardText'");
        target.mBeansContainer = (View) finder.findRequiredView(source, 2131296461, "field 'mBeansContainer'");
        target.mBeansCountText = finder.castView((View) finder.findRequiredView(source, 2131296462, "field 'mBeansCountText'"), 2131296462, "field 'mBeansCountText'");
        target.mMemberCountContainer = (View) finder.findRequiredView(source, 2131297646, "field 'mMemberCountContainer'");
        target.mMemberListContainer = (View) finder.findRequiredView(source, 2131297647, "field 'mMemberListContainer'");
        // The three avatars are bound one by one, with no array. Adding a fourth means editing
        // both bind and unbindViews.
        target.mMemberAvatar1 = finder.castView((View) finder.findRequiredView(source, 2131297643, "field 'mMemberAvatar1'"), 2131297643, "field 'mMemberAvatar1'");
        target.mMemberAvatar2 = finder.castView((View) finder.findRequiredView(source, 2131297644, "field 'mMemberAvatar2'"), 2131297644, "field 'mMemberAvatar2'");
        target.mMemberAvatar3 = finder.castView((View) finder.findRequiredView(source, 2131297645, "field 'mMemberAvatar3'"), 2131297645, "field 'mMemberAvatar3'");
        target.mIntimacyContainer = (View) finder.findRequiredView(source, 2131297278, "field 'mIntimacyContainer'");
        target.mIntimacyCount = finder.castView((View) finder.findRequiredView(source, 2131297279, "field 'mIntimacyCount'"), 2131297279, "field 'mIntimacyCount'");
        target.mGetEnvelope = finder.castView((View) finder.findRequiredView(source, 2131297019, "field 'mGetEnvelope'"), 2131297019, "field 'mGetEnvelope'");
        target.mGetDraw = finder.castView((View) finder.findRequiredView(source, 2131297016, "field 'mGetDraw'"), 2131297016, "field 'mGetDraw'");
        target.mGetShop = finder.castView((View) finder.findRequiredView(source, 2131297298, "field 'mGetShop'"), 2131297298, "field 'mGetShop'");
        // contentView is looked up like any other child; nothing here treats it as the root.
        target.contentView = (View) finder.findRequiredView(source, 2131296713, "field 'contentView'");
        target.noticeTv = finder.castView((View) finder.findRequiredView(source, 2131297735, "field 'noticeTv'"), 2131297735, "field 'noticeTv'");
        // The caller must keep this object to clear the fields later; this class holds no other
        // reference to it.
        return unbinder;
    }

    /**
     * Simple implementation of {@link Unbinder} that just clears the references to views that have
     * been bound automatically.
     */
    protected static class BindingUnbinder<T extends YDZBWatchLiveActivity> implements Unbinder {
        /**
         * The field is not final so unbind can set it to null, and that null is how a second
         * unbind is detected.
         */
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran on this instance, so a repeated call fails
            // loudly instead of doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before the target is dropped, so unbindViews always receives a
            // non-null target.
            unbindViews(target);
            target = null;
        }

        /**
         * This is protected so a subclass can clear extra fields and call super. It clears each
         * field that bind assigns, in the same order.
         */
        protected void unbindViews(T target) {
            target.mTXCloudVideoView = null;
            target.mHostInfoContainer = null;
            target.mAvatar = null;
            target.mHostName = null;
            target.mFollowHost = null;
            target.mBottomArea = null;
            target.mExitRoom = null;
            target.mBottomViewContainer = null;
            target.mSendMessage = null;
            target.mPraise = null;
            target.mLink = null;
            target.mReward = null;
            target.mGender = null;
            target.mLinkBottomViewContainer = null;
            target.mLinkSendMessage = null;
            target.mLinkSwitchCamera = null;
            target.mLinkSwitchMic = null;
            target.mLinkBeauty = null;
            target.mLinkExit = null;
            target.mLinkPraise = null;
            target.mLinkFullscreen = null;
            target.mLinkShare = null;
            target.mExitFullscreen = null;
            target.mListViewMsgItems = null;
            target.tvMembers = null;
            target.mPraiseCount = null;
            target.mHeartLayout = null;
            target.mShare = null;
            target.mNewestMessageContainer = null;
            target.mMessageSender = null;
            target.mMessageContent = null;
            target.mVoiceLiveCover = null;
            target.mVideoLinkBottomView = null;
            target.mVoiceLinkBottomView = null;
            target.mVoiceLinkSend = null;
            target.mVoiceSwitchMic = null;
            target.mVoiceLinkShare = null;
            target.mRewardText = null;
            target.mBeansContainer = null;
            target.mBeansCountText = null;
            target.mMemberCountContainer = null;
            target.mMemberListContainer = null;
            target.mMemberAvatar1 = null;
            target.mMemberAvatar2 = null;
            target.mMemberAvatar3 = null;
            target.mIntimacyContainer = null;
            target.mIntimacyCount = null;
            target.mGetEnvelope = null;
            target.mGetDraw = null;
            target.mGetShop = null;
            target.contentView = null;
            target.noticeTv = null;
        }
    }
}
