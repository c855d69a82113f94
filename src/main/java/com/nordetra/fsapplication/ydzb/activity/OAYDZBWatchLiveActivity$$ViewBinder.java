/*
 * Copies view references from a layout into fields of an OAYDZBWatchLiveActivity and later clears
 * them. bind looks up each id in the given source through the Finder. Where a field has a narrower
 * type than View, it casts the found view, and it assigns every result on the target. It returns
 * an unbinder that holds the same target. Calling unbind on that object nulls every one of those
 * fields and drops its own reference, so the pair is used in order: bind once, then unbind at most
 * once.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Type parameter T lets this binder serve OAYDZBWatchLiveActivity or a subclass, writing fields
 * through that instance without extra casts. The direct assignments below only compile because the
 * activity's fields are not private.
 */
public class OAYDZBWatchLiveActivity$$ViewBinder<T extends OAYDZBWatchLiveActivity> implements ViewBinder<T> {

    /**
     * bind always gets its unbinder here, so a subclass can override this to return an unbinder
     * subclass whose clearViews also nulls extra fields, without touching bind.
     */
    protected OAYDZBWatchLiveActivityUnbinder<T> createUnbinder(T target) {
        return new OAYDZBWatchLiveActivityUnbinder<>(target);
    }

    /**
     * The unbinder is created first but returned only after every field is set. If any lookup or
     * cast throws part way, the earlier fields stay assigned and no unbinder reaches the caller.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        OAYDZBWatchLiveActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The third argument only describes the field in the Finder's error messages; which view
        // is found depends solely on the id.
        view = finder.findRequiredView(source, R.id.txc_cloud_video_view, "field 'mTXCloudVideoView'");
        // castView converts the found View to the declared type of mTXCloudVideoView. If the
        // layout holds a different widget class under this id, the failure appears here, carrying
        // the same description, rather than later when the field is used.
        target.mTXCloudVideoView = finder.castView(view, R.id.txc_cloud_video_view, "field 'mTXCloudVideoView'");
        view = finder.findRequiredView(source, R.id.host_info_container, "field 'mHostInfoContainer'");
        // Fields typed as plain View need no cast, so the looked-up view is stored as is; every
        // bare assignment below follows the same pattern.
        target.mHostInfoContainer = view;
        view = finder.findRequiredView(source, R.id.ic_avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.ic_avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.tv_host, "field 'mHostName'");
        target.mHostName = finder.castView(view, R.id.tv_host, "field 'mHostName'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'mFollowHost'");
        target.mFollowHost = view;
        view = finder.findRequiredView(source, R.id.v_sign, "field 'vSign'");
        target.vSign = view;
        view = finder.findRequiredView(source, R.id.bottom_area, "field 'mBottomArea'");
        target.mBottomArea = view;
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'mExitRoom'");
        target.mExitRoom = view;
        view = finder.findRequiredView(source, R.id.bottom_view_container, "field 'mBottomViewContainer'");
        target.mBottomViewContainer = view;
        view = finder.findRequiredView(source, R.id.btn_message_input, "field 'mSendMessage'");
        target.mSendMessage = finder.castView(view, R.id.btn_message_input, "field 'mSendMessage'");
        view = finder.findRequiredView(source, R.id.btn_praise, "field 'mPraise'");
        target.mPraise = view;
        view = finder.findRequiredView(source, R.id.btn_link, "field 'mLink'");
        target.mLink = view;
        view = finder.findRequiredView(source, R.id.ic_gender, "field 'mGender'");
        target.mGender = finder.castView(view, R.id.ic_gender, "field 'mGender'");
        // Every lookup here is required, including these link controls. A layout lacking any one
        // of these ids cannot be bound by this class.
        view = finder.findRequiredView(source, R.id.link_bottom_view_container, "field 'mLinkBottomViewContainer'");
        target.mLinkBottomViewContainer = view;
        view = finder.findRequiredView(source, R.id.link_btn_message_input, "field 'mLinkSendMessage'");
        target.mLinkSendMessage = view;
        view = finder.findRequiredView(source, R.id.switch_cam, "field 'mLinkSwitchCamera'");
        target.mLinkSwitchCamera = view;
        view = finder.findRequiredView(source, R.id.toggle_mic, "field 'mLinkSwitchMic'");
        target.mLinkSwitchMic = finder.castView(view, R.id.toggle_mic, "field 'mLinkSwitchMic'");
        view = finder.findRequiredView(source, R.id.beauty_btn, "field 'mLinkBeauty'");
        target.mLinkBeauty = view;
        view = finder.findRequiredView(source, R.id.end_link, "field 'mLinkExit'");
        target.mLinkExit = view;
        view = finder.findRequiredView(source, R.id.link_btn_praise, "field 'mLinkPraise'");
        target.mLinkPraise = view;
        view = finder.findRequiredView(source, R.id.btn_fullScreen, "field 'mLinkFullscreen'");
        target.mLinkFullscreen = view;
        view = finder.findRequiredView(source, R.id.link_btn_share, "field 'mLinkShare'");
        target.mLinkShare = view;
        view = finder.findRequiredView(source, R.id.exit_full_screen, "field 'mExitFullscreen'");
        target.mExitFullscreen = view;
        view = finder.findRequiredView(source, R.id.im_msg_listview, "field 'mListViewMsgItems'");
        target.mListViewMsgItems = finder.castView(view, R.id.im_msg_listview, "field 'mListViewMsgItems'");
        view = finder.findRequiredView(source, R.id.tv_members, "field 'tvMembers'");
        target.tvMembers = finder.castView(view, R.id.tv_members, "field 'tvMembers'");
        view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'mPraiseCount'");
        target.mPraiseCount = finder.castView(view, R.id.tv_praise_count, "field 'mPraiseCount'");
        view = finder.findRequiredView(source, R.id.heart_layout, "field 'mHeartLayout'");
        target.mHeartLayout = finder.castView(view, R.id.heart_layout, "field 'mHeartLayout'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mShare'");
        target.mShare = view;
        view = finder.findRequiredView(source, R.id.ll_message_details, "field 'mNewestMessageContainer'");
        target.mNewestMessageContainer = view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mMessageSender'");
        target.mMessageSender = finder.castView(view, R.id.tv_user_name, "field 'mMessageSender'");
        view = finder.findRequiredView(source, R.id.tv_message_content, "field 'mMessageContent'");
        target.mMessageContent = finder.castView(view, R.id.tv_message_content, "field 'mMessageContent'");
        view = finder.findRequiredView(source, R.id.iv_live_cover, "field 'mVoiceLiveCover'");
        target.mVoiceLiveCover = finder.castView(view, R.id.iv_live_cover, "field 'mVoiceLiveCover'");
        // The video-link and voice-link bottom containers and the voice controls after them are
        // all bound unconditionally, so the layout must include both sections at once.
        view = finder.findRequiredView(source, R.id.bottom_view_container_link, "field 'mVideoLinkBottomView'");
        target.mVideoLinkBottomView = view;
        view = finder.findRequiredView(source, R.id.bottom_view_container_voice, "field 'mVoiceLinkBottomView'");
        target.mVoiceLinkBottomView = view;
        view = finder.findRequiredView(source, R.id.btn_voice_message, "field 'mVoiceLinkSend'");
        target.mVoiceLinkSend = finder.castView(view, R.id.btn_voice_message, "field 'mVoiceLinkSend'");
        view = finder.findRequiredView(source, R.id.btn_switch_mic, "field 'mVoiceSwitchMic'");
        target.mVoiceSwitchMic = finder.castView(view, R.id.btn_switch_mic, "field 'mVoiceSwitchMic'");
        view = finder.findRequiredView(source, R.id.btn_share_voice, "field 'mVoiceLinkShare'");
        target.mVoiceLinkShare = finder.castView(view, R.id.btn_share_voice, "field 'mVoiceLinkShare'");
        view = finder.findRequiredView(source, R.id.btn_reward, "field 'mRewardText'");
        target.mRewardText = finder.castView(view, R.id.btn_reward, "field 'mRewardText'");
        view = finder.findRequiredView(source, R.id.beans_count, "field 'mBeansCountText'");
        target.mBeansCountText = finder.castView(view, R.id.beans_count, "field 'mBeansCountText'");
        view = finder.findRequiredView(source, R.id.member_count_container, "field 'mMemberCountContainer'");
        target.mMemberCountContainer = view;
        view = finder.findRequiredView(source, R.id.member_list_container, "field 'mMemberListContainer'");
        target.mMemberListContainer = view;
        // The three member avatar slots are separate ids bound one by one. A fourth slot would
        // need a new field, a new lookup pair here and a new null in clearViews.
        view = finder.findRequiredView(source, R.id.member_avatar1, "field 'mMemberAvatar1'");
        target.mMemberAvatar1 = finder.castView(view, R.id.member_avatar1, "field 'mMemberAvatar1'");
        view = finder.findRequiredView(source, R.id.member_avatar2, "field 'mMemberAvatar2'");
        target.mMemberAvatar2 = finder.castView(view, R.id.member_avatar2, "field 'mMemberAvatar2'");
        view = finder.findRequiredView(source, R.id.member_avatar3, "field 'mMemberAvatar3'");
        target.mMemberAvatar3 = finder.castView(view, R.id.member_avatar3, "field 'mMemberAvatar3'");
        view = finder.findRequiredView(source, R.id.intimacy_count, "field 'mIntimacyCount'");
        target.mIntimacyCount = finder.castView(view, R.id.intimacy_count, "field 'mIntimacyCount'");
        view = finder.findRequiredView(source, R.id.ic_envelope, "field 'mGetEnvelope'");
        target.mGetEnvelope = finder.castView(view, R.id.ic_envelope, "field 'mGetEnvelope'");
        view = finder.findRequiredView(source, R.id.ic_draw, "field 'mGetDraw'");
        target.mGetDraw = finder.castView(view, R.id.ic_draw, "field 'mGetDraw'");
        view = finder.findRequiredView(source, R.id.ic_shop, "field 'mGetShop'");
        target.mGetShop = finder.castView(view, R.id.ic_shop, "field 'mGetShop'");
        // New bindings belong before the return, so the unbinder is handed out only once every
        // field is set.
        view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.contentView = view;
        view = finder.findRequiredView(source, R.id.ydzb_watch_live_notice_tv, "field 'noticeTv'");
        target.noticeTv = finder.castView(view, R.id.ydzb_watch_live_notice_tv, "field 'noticeTv'");
        // The returned object is the only way to clear these fields; the caller keeps it and calls
        // unbind once.
        return unbinder;
    }

    /**
     * Being a static nested class, it holds no reference to the binder instance, only to the
     * target passed in.
     */
    protected static class OAYDZBWatchLiveActivityUnbinder<T extends OAYDZBWatchLiveActivity> implements Unbinder {

        /**
         * Non-null from construction until unbind, which uses null here as the sign that clearing
         * already happened.
         */
        private T target;

        protected OAYDZBWatchLiveActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Must mirror bind field for field; a field bound there but not nulled here stays
         * referenced after unbind. It takes the target as a parameter because unbind passes it its
         * local copy.
         */
        protected void clearViews(T target){
            target.mTXCloudVideoView = null;
            target.mHostInfoContainer = null;
            target.mAvatar = null;
            target.mHostName = null;
            target.mFollowHost = null;
            target.vSign = null;
            target.mBottomArea = null;
            target.mExitRoom = null;
            target.mBottomViewContainer = null;
            target.mSendMessage = null;
            target.mPraise = null;
            target.mLink = null;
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
            target.mBeansCountText = null;
            target.mMemberCountContainer = null;
            target.mMemberListContainer = null;
            target.mMemberAvatar1 = null;
            target.mMemberAvatar2 = null;
            target.mMemberAvatar3 = null;
            target.mIntimacyCount = null;
            target.mGetEnvelope = null;
            target.mGetDraw = null;
            target.mGetShop = null;
            target.contentView = null;
            target.noticeTv = null;
        }

        /**
         * Declared final, so subclasses can change only clearViews, not the guard against clearing
         * twice.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so callers must not unbind
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            // Dropping the reference after clearing lets the target be collected even while this
            // unbinder is still held.
            this.target = null;
        }
    }
}
