/*
 * Resumes a request to watch a live room after SessionManager.login completes. The constructor
 * takes a MySubscribeHostViewHolder and keeps the activity, the clicked view and the room and host
 * data. Both outcomes hide the loading indicator when the activity is a BaseActivity. Failure then
 * calls ArtUtils.makeText with the view's context, and success opens YDZBWatchLiveActivity.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveRoomInfo;

import me.jessyan.art.utils.ArtUtils;

class SubscribeLiveWatchCallback implements SessionManager.LoginCallback {
    final Activity activity;
    final View view;
    final LiveRoomInfo roomInfo;
    final LiveHostInfo hostInfo;

    SubscribeLiveWatchCallback(MySubscribeHostViewHolder holder, Activity activity, View view, LiveRoomInfo roomInfo, LiveHostInfo hostInfo) {
        this.activity = activity;
        this.view = view;
        this.roomInfo = roomInfo;
        this.hostInfo = hostInfo;
    }

    @Override
    public void onFailure() {
        // A null activity fails instanceof, so no loading indicator is hidden in that case.
        if(activity instanceof BaseActivity){
            ((BaseActivity) activity).hideLoading();
        }
        ArtUtils.makeText(view.getContext(), "");
    }

    @Override
    public void onSuccess() {
        if(activity instanceof BaseActivity){
            ((BaseActivity) activity).hideLoading();
        }
        // The arguments mirror PersonalLiveWatchCallback.onSuccess: a type equal to "video" and an
        // is_follow of 1 become booleans, and a null or empty gender is replaced by a single
        // space.
        YDZBWatchLiveActivity.launch(view.getContext(),
                roomInfo.play_url_flv,
                roomInfo.host_uid,
                hostInfo.nickname,
                hostInfo.image,
                roomInfo.thumbup,
                roomInfo.memsize,
                roomInfo.roomnum,
                roomInfo.cover,
                roomInfo.kai_time,
                roomInfo.title,
                roomInfo.live_id,
                "video".equals(roomInfo.type),
                hostInfo.is_follow == 1 ,
                hostInfo.userid,
                roomInfo.share_url,
                TextUtils.isEmpty(hostInfo.gender) ? " " : hostInfo.gender);
    }
}
