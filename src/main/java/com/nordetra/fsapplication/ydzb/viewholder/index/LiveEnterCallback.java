/*
 * Login callback that starts a watch-live screen for one list item once the session check
 * succeeds. onSuccess hides the loading indicator of a BaseActivity host. It then starts
 * OAYDZBWatchLiveActivity or YDZBWatchLiveActivity, chosen by the holder's fromOldAge flag, and
 * passes both the same values taken from the item's mLiveRoomInfo and uid_info. onFailure hides
 * the same indicator and reports the failure through ArtUtils.makeText.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;

import me.jessyan.art.utils.ArtUtils;

class LiveEnterCallback implements SessionManager.LoginCallback {

    final View view;
    final LiveItemInfo info;
    /**
     * The holder is kept rather than its flag, so fromOldAge is read when the callback fires, not
     * when it is built.
     */
    final LivingItemViewHolder holder;
    final Activity activity;

    LiveEnterCallback(LivingItemViewHolder holder, Activity activity, View view, LiveItemInfo info) {
        this.holder = holder;
        this.activity = activity;
        this.view = view;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
        // Both branches pass identical arguments. A type equal to "video" becomes true, is_follow
        // counts as followed only when it is exactly 1, and a null or empty gender is sent as a
        // single space. mLiveRoomInfo and uid_info must be non-null here.
        if(holder.fromOldAge){
            OAYDZBWatchLiveActivity.start(view.getContext()
                    , info.mLiveRoomInfo.play_url_flv
                    , info.mLiveRoomInfo.host_uid
                    , info.uid_info.nickname
                    , info.uid_info.image
                    , info.mLiveRoomInfo.thumbup
                    , info.mLiveRoomInfo.memsize
                    , info.mLiveRoomInfo.roomnum
                    , info.mLiveRoomInfo.cover
                    , info.mLiveRoomInfo.kai_time
                    , info.mLiveRoomInfo.title
                    , info.mLiveRoomInfo.live_id
                    ,"video".equals(info.mLiveRoomInfo.type)
                    , info.uid_info.is_follow == 1
                    , info.uid_info.userid
                    , info.mLiveRoomInfo.share_url
                    ,TextUtils.isEmpty(info.uid_info.gender)?" ": info.uid_info.gender);
        }else{
            YDZBWatchLiveActivity.launch(view.getContext()
                    , info.mLiveRoomInfo.play_url_flv
                    , info.mLiveRoomInfo.host_uid
                    , info.uid_info.nickname
                    , info.uid_info.image
                    , info.mLiveRoomInfo.thumbup
                    , info.mLiveRoomInfo.memsize
                    , info.mLiveRoomInfo.roomnum
                    , info.mLiveRoomInfo.cover
                    , info.mLiveRoomInfo.kai_time
                    , info.mLiveRoomInfo.title
                    , info.mLiveRoomInfo.live_id
                    ,"video".equals(info.mLiveRoomInfo.type)
                    , info.uid_info.is_follow == 1
                    , info.uid_info.userid
                    , info.mLiveRoomInfo.share_url
                    ,TextUtils.isEmpty(info.uid_info.gender)?" ": info.uid_info.gender);
        }

    }

    @Override
    public void onFailure() {
        // The loading indicator is hidden on both outcomes, and only when the host activity is a
        // BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
        ArtUtils.makeText(view.getContext(), "");
    }
}
