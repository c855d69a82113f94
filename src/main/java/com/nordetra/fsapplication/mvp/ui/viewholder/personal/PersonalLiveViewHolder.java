/*
 * Renders one live or replay room card in a list and decides where a tap on it leads. The
 * constructor binds the views and sizes the cover once. bindData runs on every bind of a recycled
 * row: it fills images and text, shows the more button only to the room's owner and installs a
 * fresh click listener. A live room needs both a LoginSession and a SessionManager login; with
 * only the first, the tap shows a loading indicator and hands a PersonalLiveWatchCallback to
 * SessionManager.login, which opens the watch screen later. A replay needs only LoginSession.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveRoomInfo;

public class PersonalLiveViewHolder extends BaseViewHolder {
    @BindView(R.id.id_item_image) ImageView mLiveCover;
    @BindView(R.id.shoot_time) TextView mTime;
    @BindView(R.id.live_view_count) TextView mLiveMembers;
    @BindView(R.id.live_range) View mLiveView;
    @BindView(R.id.record_range) View mRecordView;
    @BindView(R.id.id_item_title) TextView mTitle;
    @BindView(R.id.iv_live_avatar) ImageView mAvatar;
    @BindView(R.id.iv_live_gender) ImageView mGender;
    @BindView(R.id.tv_live_nickname) TextView mName;
    @BindView(R.id.iv_more_action) ImageView mMore;

    /**
     * Card width in pixels: the screen width less dpToPx(40), which equals the dpToPx(20) left and
     * right padding that bindData applies.
     */
    private int mWidth;

    public PersonalLiveViewHolder(View itemView) {
        super(itemView);
        // Must run before initView, which reads mLiveCover's layout params; until binding, that
        // field is still null.
        ButterKnife.bind(this, itemView);
        mWidth = ScreenUtils.screenWidth(BaseApp.getInstance()) - ScreenUtils.dpToPx(40);
        initView();
    }

    private void initView() {
        ViewGroup.LayoutParams params = mLiveCover.getLayoutParams();
        // Only the height is derived from mWidth through heightForWidth; the width stays as the
        // layout defines it.
        params.height = ScreenUtils.heightForWidth(mWidth);
        mLiveCover.setLayoutParams(params);
    }

    public void bindData(final LiveHostInfo userInfo, final LiveRoomInfo liveRoomInfo){
        Context context = mLiveCover.getContext();
        Activity activity = ContextUtils.getActivity(context);
        // Image loads are skipped while the hosting activity is finishing; a context that does not
        // resolve to an Activity still loads. The text below is set either way.
        if(activity == null || !activity.isFinishing()) {
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
            // image that fills the view; the placeholder shows until the cover arrives.
            Glide.with(context)
                    .load(liveRoomInfo.cover)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.live_cover)
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(6)))
                    )
                    .into(mLiveCover);
            Glide.with(context)
                    .load(userInfo.image)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(mAvatar);
        }
        mName.setText(userInfo.nickname);
        mTitle.setText(liveRoomInfo.title);
        mTime.setText(liveRoomInfo.kai_time);
        itemView.setPadding(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(20), 0);
        // The more button is shown only when someone is logged in and their user id equals the
        // card's userid. Both branches set visibility because a recycled row may still carry the
        // previous item's state.
        if(LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().getUser().id.equals(userInfo.userid)) {
            mMore.setVisibility(View.VISIBLE);
        } else  {
            mMore.setVisibility(View.GONE);
        }
        addOnClickListener(mMore.getId());

        mLiveMembers.setText(formatMemberCount(liveRoomInfo.memsize)+ "" + formatMemberCount(liveRoomInfo.thumbup) + "");
        // A lor of 1 marks a live room; every other value, including 0, takes the replay branch.
        // Each branch replaces the row's click listener, and its lambda captures this bind's
        // userInfo and liveRoomInfo.
        if (liveRoomInfo.lor == 1) {
            //直播
            mLiveView.setVisibility(View.VISIBLE);
            mRecordView.setVisibility(View.GONE);
            itemView.setOnClickListener(v -> {
                // The click is reported to Tracker before any login check, so taps that end on the
                // login screen are counted too.
                Tracker.onClick(v);
                // Without a LoginSession login, the login screen opens and nothing else happens,
                // even if SessionManager is logged in.
                if(!LoginSession.getInstance().isLoggedIn()) {
                    LoginActivityX.start(v.getContext());
                    return;
                }

                if (SessionManager.getInstance().isLoggedIn()) {
                    // A type equal to "video" and an is_follow of 1 become booleans, and a null or
                    // empty gender is sent as a single space. PersonalLiveWatchCallback.onSuccess
                    // repeats this mapping, so any change to these arguments must be made in both
                    // places.
                    YDZBWatchLiveActivity.launch(v.getContext(), liveRoomInfo.play_url_flv,
                            liveRoomInfo.host_uid, userInfo.nickname, userInfo.image,
                            liveRoomInfo.thumbup, liveRoomInfo.memsize, liveRoomInfo.roomnum,
                            liveRoomInfo.cover, liveRoomInfo.kai_time, liveRoomInfo.title,
                            liveRoomInfo.live_id, "video".equals(liveRoomInfo.type),
                            userInfo.is_follow == 1, userInfo.userid, liveRoomInfo.share_url,
                            TextUtils.isEmpty(userInfo.gender) ? " " : userInfo.gender);
                } else {
                    //未登陆
                    Activity act = ContextUtils.getActivity(v.getContext());
                    // showLoading is called only for a BaseActivity; a null act also fails
                    // instanceof and skips it. The callback makes the matching hideLoading check
                    // on the same act.
                    if (act instanceof BaseActivity) {
                        ((BaseActivity)act).showLoading();
                    }
                    SessionManager.getInstance().login(new PersonalLiveWatchCallback(PersonalLiveViewHolder.this, act, v, liveRoomInfo, userInfo));
                }
            });
        } else {
            //回放
            mLiveView.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(v->{
                Tracker.onClick(v);
                if(!LoginSession.getInstance().isLoggedIn()) {
                    LoginActivityX.start(v.getContext());
                    return;
                }
                YDZBPlayRecordActivity.launch(v.getContext(),
                        liveRoomInfo.title,
                        liveRoomInfo.play_url,
                        liveRoomInfo.cover,
                        userInfo.image,
                        userInfo.nickname,
                        liveRoomInfo.memsize,
                        liveRoomInfo.thumbup,
                        userInfo.is_follow==1,
                        userInfo.userid,
                        liveRoomInfo.share_url,
                        TextUtils.isEmpty(userInfo.gender) ? " " : userInfo.gender,
                        liveRoomInfo.id,
                        liveRoomInfo.file_type);
            });
        }

        // The icon comes from the isMale and isFemale checks on userInfo; otherwise it is
        // INVISIBLE, which keeps its space in the row. Every branch sets visibility for the same
        // recycling reason as mMore.
        if(userInfo.isMale()){
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.drawable.ic_male);
        } else if(userInfo.isFemale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.drawable.ic_female);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Counts below 10000, including zero and negatives, are returned as plain digits, so 9999
     * gives "9999". Larger counts are divided by 10000 as a float, so 25000 gives 2.5, and that
     * value is passed to String.format.
     */
    public String formatMemberCount(int memberCount) {
        if (memberCount < 10000) {
            return String.valueOf(memberCount);
        }
        float membersWan = memberCount * 1f / 10000;
        return String.format("", membersWan);
    }
}
