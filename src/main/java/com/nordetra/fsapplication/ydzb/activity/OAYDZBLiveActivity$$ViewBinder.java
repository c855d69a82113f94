/*
 * Wires the live-room activity's views into its fields and later clears them, in the form the
 * ButterKnife library expects. bind looks up every view by resource id in the source the finder
 * searches, casts it to the field's type, stores it on the activity and returns an unbinder. That
 * unbinder's unbind nulls the same fields, and can run only once. Video controls and voice-live
 * controls are bound in the same pass, so the layout must hold every id listed here.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.ydzb.widget.HeartLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generic over the activity type so a subclass of OAYDZBLiveActivity can reuse these bindings;
 * each assigned field is written directly, so it must be reachable from this package.
 */
public class OAYDZBLiveActivity$$ViewBinder<T extends OAYDZBLiveActivity> implements ViewBinder<T> {
    /**
     * Protected hook, so a binder for a subclass can return its own unbinder that also clears
     * extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T t) {
        return new ViewUnbinder<>(t);
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        ViewUnbinder<T> createUnbinder = createUnbinder(t);
        // A required lookup fails, reporting the quoted field description, when the id is absent
        // from the layout. castView then converts the found View to the field's class and names
        // the same field if the view has another type.
        t.mVideoView = (TXCloudVideoView) finder.castView((View) finder.findRequiredView(obj, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        // Fields declared as plain View skip castView, since any found view already fits.
        t.mHostInfoContainer = (View) finder.findRequiredView(obj, R.id.ll_host_info_container, "field 'mHostInfoContainer'");
        t.mSendMessage = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.iv_send_message, "field 'mSendMessage'"), R.id.iv_send_message, "field 'mSendMessage'");
        t.mListViewMsgItems = (ListView) finder.castView((View) finder.findRequiredView(obj, R.id.im_msg_listview, "field 'mListViewMsgItems'"), R.id.im_msg_listview, "field 'mListViewMsgItems'");
        t.mVideoTime = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_time, "field 'mVideoTime'"), R.id.tv_time, "field 'mVideoTime'");
        t.tvMembers = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_members, "field 'tvMembers'"), R.id.tv_members, "field 'tvMembers'");
        t.tvPraise = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tvPraise, "field 'tvPraise'"), R.id.tvPraise, "field 'tvPraise'");
        t.mBottomArea = (View) finder.findRequiredView(obj, R.id.id_common_video_bottom, "field 'mBottomArea'");
        t.mBottomBtnContainer = (View) finder.findRequiredView(obj, R.id.img_area, "field 'mBottomBtnContainer'");
        t.mBeautyView = (View) finder.findRequiredView(obj, R.id.beauty_btn, "field 'mBeautyView'");
        t.mSwitchCamera = (View) finder.findRequiredView(obj, R.id.camera, "field 'mSwitchCamera'");
        t.mSwitchMic = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.audio_setting, "field 'mSwitchMic'"), R.id.audio_setting, "field 'mSwitchMic'");
        t.mFullscreen = (View) finder.findRequiredView(obj, R.id.app_video_fullscreen, "field 'mFullscreen'");
        t.mShare = (View) finder.findRequiredView(obj, R.id.share_btn, "field 'mShare'");
        t.mExitFullscreen = (View) finder.findRequiredView(obj, R.id.app_video_shrink, "field 'mExitFullscreen'");
        t.mLinkIcon = (View) finder.findRequiredView(obj, R.id.icon_video_link, "field 'mLinkIcon'");
        t.mLinkText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_link_request_member, "field 'mLinkText'"), R.id.tv_link_request_member, "field 'mLinkText'");
        t.mExitRoom = (View) finder.findRequiredView(obj, R.id.btn_log_close, "field 'mExitRoom'");
        // HeartLayout is this app's own view class, so the layout must inflate that exact class at
        // heart_layout or the cast fails.
        t.mHeartLayout = (HeartLayout) finder.castView((View) finder.findRequiredView(obj, R.id.heart_layout, "field 'mHeartLayout'"), R.id.heart_layout, "field 'mHeartLayout'");
        t.mNewestMessageContainer = (View) finder.findRequiredView(obj, R.id.newest_live_message, "field 'mNewestMessageContainer'");
        t.mMessageSender = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.newest_live_message_sender, "field 'mMessageSender'"), R.id.newest_live_message_sender, "field 'mMessageSender'");
        t.mMessageContent = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.newest_live_message_content, "field 'mMessageContent'"), R.id.newest_live_message_content, "field 'mMessageContent'");
        t.mVoiceLiveCover = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.live_voice_cover_iv, "field 'mVoiceLiveCover'"), R.id.live_voice_cover_iv, "field 'mVoiceLiveCover'");
        // From here the voice-live bottom bar and its buttons are bound. They are looked up on
        // every bind, so these ids cannot be dropped from the layout without breaking bind.
        t.mVoiceBottomView = (View) finder.findRequiredView(obj, R.id.id_common_voice_live_bottom, "field 'mVoiceBottomView'");
        t.mVoiceSendMessage = (View) finder.findRequiredView(obj, R.id.voice_live_iv_send_message, "field 'mVoiceSendMessage'");
        t.mVoiceSwitchMic = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.voice_live_audio_setting, "field 'mVoiceSwitchMic'"), R.id.voice_live_audio_setting, "field 'mVoiceSwitchMic'");
        t.mVoiceShare = (View) finder.findRequiredView(obj, R.id.voice_live_share_btn, "field 'mVoiceShare'");
        t.rl_all = (View) finder.findRequiredView(obj, R.id.rl_all, "field 'rl_all'");
        t.mRewardText = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.btn_reward, "field 'mRewardText'"), R.id.btn_reward, "field 'mRewardText'");
        t.mMemberCountContainer = (View) finder.findRequiredView(obj, R.id.member_count_layout_single, "field 'mMemberCountContainer'");
        t.mMemberListContainer = (View) finder.findRequiredView(obj, R.id.member_count_layout_multi, "field 'mMemberListContainer'");
        // The three top-member avatars are separate fields rather than a list. A fourth avatar
        // would need a new id, field and lookup here, plus a matching null in unbindFields.
        t.mMemberAvatar1 = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.top_member_avatar_1, "field 'mMemberAvatar1'"), R.id.top_member_avatar_1, "field 'mMemberAvatar1'");
        t.mMemberAvatar2 = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.top_member_avatar_2, "field 'mMemberAvatar2'"), R.id.top_member_avatar_2, "field 'mMemberAvatar2'");
        t.mMemberAvatar3 = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.top_member_avatar_3, "field 'mMemberAvatar3'"), R.id.top_member_avatar_3, "field 'mMemberAvatar3'");
        t.mGiveEnvelopeBtn = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.btnQiang, "field 'mGiveEnvelopeBtn'"), R.id.btnQiang, "field 'mGiveEnvelopeBtn'");
        t.shopStatusTv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.shop_status_tv, "field 'shopStatusTv'"), R.id.shop_status_tv, "field 'shopStatusTv'");
        // Returned only after every lookup succeeds; if one throws, fields assigned earlier stay
        // set and no unbinder reaches the caller.
        return createUnbinder;
    }

    /**
     * Holds the bound activity until unbind, then drops it so the activity is no longer reachable
     * through this object.
     */
    protected static class ViewUnbinder<T extends OAYDZBLiveActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T t) {
            this.target = t;
        }

        /**
         * Nulls the fields in the same order bind set them. A subclass unbinder can override this,
         * call super and clear its own fields.
         */
        protected void unbindFields(T t) {
            t.mVideoView = null;
            t.mHostInfoContainer = null;
            t.mSendMessage = null;
            t.mListViewMsgItems = null;
            t.mVideoTime = null;
            t.tvMembers = null;
            t.tvPraise = null;
            t.mBottomArea = null;
            t.mBottomBtnContainer = null;
            t.mBeautyView = null;
            t.mSwitchCamera = null;
            t.mSwitchMic = null;
            t.mFullscreen = null;
            t.mShare = null;
            t.mExitFullscreen = null;
            t.mLinkIcon = null;
            t.mLinkText = null;
            t.mExitRoom = null;
            t.mHeartLayout = null;
            t.mNewestMessageContainer = null;
            t.mMessageSender = null;
            t.mMessageContent = null;
            t.mVoiceLiveCover = null;
            t.mVoiceBottomView = null;
            t.mVoiceSendMessage = null;
            t.mVoiceSwitchMic = null;
            t.mVoiceShare = null;
            t.rl_all = null;
            t.mRewardText = null;
            t.mMemberCountContainer = null;
            t.mMemberListContainer = null;
            t.mMemberAvatar1 = null;
            t.mMemberAvatar2 = null;
            t.mMemberAvatar3 = null;
            t.mGiveEnvelopeBtn = null;
            t.shopStatusTv = null;
        }

        @Override
        public final void unbind() {
            T t = this.target;
            // The first call clears the fields and forgets the target; a second call finds it null
            // and throws IllegalStateException.
            if (t != null) {
                unbindFields(t);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
