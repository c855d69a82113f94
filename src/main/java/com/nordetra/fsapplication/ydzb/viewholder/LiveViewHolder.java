/*
 * Fills one live-list card from a LiveItemInfo: cover, host avatar, name, title, gender icon and
 * audience count. On tap it opens the watch-live screen when both LoginSession and SessionManager
 * report a login. If only LoginSession does, the tap shows loading on a BaseActivity and starts a
 * SessionManager login, passing WatchLiveCallback the holder, activity, view and item. With no
 * LoginSession login it opens the login screen instead. The constructor binds the view fields, and
 * bindView must run after that for each item.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;

public class LiveViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_live_cover)
    ImageView mLiveCover;
    @BindView(R.id.iv_host_avatar)
    ImageView mHostAvatar;
    @BindView(R.id.tv_host_name)
    TextView mHostName;
    @BindView(R.id.tv_title)
    TextView mLiveTitle;
    @BindView(R.id.iv_host_gender)
    ImageView mUserGender;
    @BindView(R.id.tv_play_num)
    TextView mPlayNum;

    public LiveViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public void bindView(LiveItemInfo model) {
        Context context = mLiveCover.getContext();
        // Glide loads are skipped while the context's activity is finishing. When ContextUtils
        // finds no activity, the loads still go ahead.
        Activity activity = ContextUtils.getActivity(context);
        if (activity == null || !activity.isFinishing()) {
            Glide.with(context)
                    .load(model.uid_info.image)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(mHostAvatar);
        }

        mHostName.setText(model.uid_info.nickname);

        // TextUtils.isEmpty covers both null and "". Without a cover URL the no-live picture is
        // set directly; with one, the same picture serves as placeholder and error image.
        if (!TextUtils.isEmpty(model.mLiveRoomInfo.cover)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.iv_no_live)
                    .error(R.mipmap.iv_no_live)
                    .dontAnimate();
            if (activity == null || !activity.isFinishing()) {
                Glide.with(context)
                        .load(model.mLiveRoomInfo.cover)
                        .apply(requestOptions)
                        .into(mLiveCover);
            }
        } else {
            mLiveCover.setImageResource(R.mipmap.iv_no_live);
        }

        mLiveTitle.setText(model.mLiveRoomInfo.title);
        mPlayNum.setText(formatMemberCount(model.mLiveRoomInfo.memsize));

        // If the host is neither male nor female, the icon becomes INVISIBLE, so the row keeps its
        // layout.
        if (model.uid_info.isMale()) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.mipmap.ic_male);
        } else if (model.uid_info.isFemale()) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.mipmap.ic_fameal);
        } else {
            mUserGender.setVisibility(View.INVISIBLE);
        }
        // The listener captures this item's model, and rebinding replaces it, so a reused card
        // opens the current room.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (LoginSession.getInstance().isLoggedIn()) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // "video".equals stays false for a null type. An empty or null gender is sent
                    // as a single space.
                    YDZBWatchLiveActivity.launch(v.getContext(),
                            model.mLiveRoomInfo.play_url_flv,
                            model.mLiveRoomInfo.host_uid,
                            model.uid_info.nickname,
                            model.uid_info.image,
                            model.mLiveRoomInfo.thumbup,
                            model.mLiveRoomInfo.memsize,
                            model.mLiveRoomInfo.roomnum,
                            model.mLiveRoomInfo.cover,
                            model.mLiveRoomInfo.kai_time,
                            model.mLiveRoomInfo.title,
                            model.mLiveRoomInfo.live_id,
                            "video".equals(model.mLiveRoomInfo.type),
                            model.uid_info.is_follow == 1,
                            model.uid_info.userid,
                            model.mLiveRoomInfo.share_url,
                            TextUtils.isEmpty(model.uid_info.gender) ? " " : model.uid_info.gender
                    );
                } else {
                    // If the activity isn't a BaseActivity, no loading indicator is shown, but the
                    // login request is still made.
                    Activity activity1 = ContextUtils.getActivity(v.getContext());
                    if (activity1 instanceof BaseActivity) {
                        ((BaseActivity) activity1).showLoading();
                    }
                    SessionManager.getInstance().login(new WatchLiveCallback(this, activity1, v, model));
                }
            } else {
                LoginActivityX.start(v.getContext());
            }
        });
    }


    /**
     * Below 10000 the count is shown as is, so 9999 gives "9999". From 10000 up it is shown in
     * units of ten thousand with one decimal, e.g. 12345 gives 1.2345, which is shown as "1.2w".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    public String formatMemberCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            float c = count * 1.0f / 10000f;
            String numStr = String.format("%.1fw", c);
            return numStr;
        }
    }

    /**
     * Called from the constructor, so the fields are bound before any bindView call uses them.
     */
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

}
