package com.nordetra.fsapplication.ydzb.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;

import me.jessyan.art.utils.ArtUtils;

class AnchorWatchLiveCallback implements SessionManager.LoginCallback {

    final View view;
    final LiveAnchorLiveInfo info;
    final Activity activity;

    AnchorWatchLiveCallback(MyAttentionViewHolder viewHolder, Activity activity, View view, LiveAnchorLiveInfo info) {
        this.activity = activity;
        this.view = view;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).hideLoading();
        }
        YDZBWatchLiveActivity.launch(view.getContext(),
                info.show_info.play_url_flv,
                info.show_info.host_uid,
                info.uid_info.nickname,
                info.uid_info.image,
                info.show_info.thumbup,
                info.show_info.memsize,
                info.show_info.roomnum,
                info.show_info.cover,
                info.show_info.kai_time,
                info.show_info.title,
                info.show_info.live_id,
                "video".equals(info.show_info.type),
                info.uid_info.is_follow == 1,
                info.uid_info.userid,
                info.show_info.share_url,
                TextUtils.isEmpty(info.uid_info.gender) ? " " : info.uid_info.gender);
    }

    @Override
    public void onFailure2() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).hideLoading();
        }
        ArtUtils.makeText(view.getContext(), "");
    }
}
