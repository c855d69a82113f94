/*
 * Renders one room of a followed host: a rounded cover sized from the screen width, a round
 * avatar, name, title, start time, viewer and like counts, and a gender icon. bindData takes a
 * host and room pair and uses roomInfo.lor to choose between two branches. One shows a live badge
 * whose click opens the live player, after a login if needed; the other shows a record badge whose
 * click opens the replay player. The constructor binds the views and fixes the cover height once,
 * so each bind changes only data.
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
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveRoomInfo;

public class MySubscribeHostViewHolder extends BaseViewHolder {

    @BindView(R.id.live_cover)
    ImageView mLiveCover;
    @BindView(R.id.live_member)
    TextView mLiveMembers;
    @BindView(R.id.live)
    View mLiveView;
    @BindView(R.id.record)
    View mRecordView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;

    /**
     * Screen width minus 40dp, which matches the 20dp side padding set on itemView in bindData.
     * Field initializers run before the constructor body, so initView already sees this value.
     */
    private int mWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dpToPx(40);

    public MySubscribeHostViewHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mLiveCover.getLayoutParams();
        // The height is derived from this width once, at construction, and recycled rows keep it.
        layoutParams.height = ScreenUtils.getCoverHeight(mWidth);
        mLiveCover.setLayoutParams(layoutParams);
    }

    public void bindData(LiveHostInfo hostInfo, LiveRoomInfo roomInfo) {
        Context context = mLiveCover.getContext();
        Activity activity = ContextUtils.getActivity(context);
        // Images load when no activity is found behind the context or the activity is not
        // finishing. When it is finishing, both Glide loads are skipped and the old images stay.
        if (null == activity || !activity.isFinishing()) {
            // CenterCrop fills the cover box first, and RoundedCorners then rounds the cropped
            // result with a 6dp radius. The order inside transforms decides this.
            Glide.with(context)
                    .load(roomInfo.cover)
                    .apply(new RequestOptions()
                            .placeholder(R.color.color_image_placeholder)
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(6))))
                    .into(mLiveCover);

            Glide.with(context)
                    .load(hostInfo.image)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop()))
                    .into(mAvatar);
        }

        mName.setText(hostInfo.nickname);
        mTitle.setText(roomInfo.title);
        mTime.setText(roomInfo.kai_time);

        // Set on every bind: 20dp left and right, 10dp top, nothing at the bottom.
        itemView.setPadding(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(20), 0);

        // For example, memsize 12345 and thumbup 800 produce "1.2w" and "800" around the fixed
        // separators.
        mLiveMembers.setText(formatMemberCount(roomInfo.memsize) + "观看 | " + formatMemberCount(roomInfo.thumbup) + "点赞");

        // A lor of 1 shows the live badge; any other value is treated as a recording.
        if (roomInfo.lor == 1) {
            mLiveView.setVisibility(View.VISIBLE);
            mRecordView.setVisibility(View.GONE);
            // The listener is set on each bind and captures this room and host, so a recycled row
            // never launches a previous room.
            itemView.setOnClickListener((v -> {
                // report the click to the applog tracker
                Tracker.onClick(v);
                if (SessionManager.getInstance().isLoggedIn()) {
                    // An empty gender goes out as a single space, is_follow becomes true only when
                    // it is 1, and the boolean is true only when type equals "video".
                    YDZBWatchLiveActivity.launch(v.getContext(),
                            roomInfo.play_url_flv, roomInfo.host_uid,
                            hostInfo.nickname,hostInfo.image,
                            roomInfo.thumbup, roomInfo.memsize,
                            roomInfo.roomnum, roomInfo.cover,
                            roomInfo.kai_time, roomInfo.title,
                            roomInfo.live_id, "video".equals(roomInfo.type),
                            hostInfo.is_follow == 1, hostInfo.userid,
                            roomInfo.share_url, TextUtils.isEmpty(hostInfo.gender) ? " " : hostInfo.gender);
                } else {
                    // When not logged in, the host screen shows its loading state if it is a
                    // BaseActivity. Login then starts with a callback that carries this holder,
                    // the activity, the view, the room and the host.
                    Activity hostActivity = ContextUtils.getActivity(v.getContext());
                    if (hostActivity instanceof BaseActivity) {
                        ((BaseActivity) hostActivity).showLoading();
                    }
                    SessionManager.getInstance().login(new SubscribeLiveWatchCallback(this, hostActivity, v, roomInfo, hostInfo));
                }
            }));
        } else {
            mLiveView.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);
            // The replay path needs no login check, and it passes the same fallback for an empty
            // gender.
            itemView.setOnClickListener((v -> {
                Tracker.onClick(v);
                YDZBPlayRecordActivity.launch(v.getContext(),
                        roomInfo.title, roomInfo.play_url,
                        roomInfo.cover, hostInfo.image,
                        hostInfo.nickname, roomInfo.memsize,
                        roomInfo.thumbup, hostInfo.is_follow == 1,
                        hostInfo.userid, roomInfo.share_url,
                        TextUtils.isEmpty(hostInfo.gender) ? " " : hostInfo.gender, roomInfo.id, roomInfo.file_type);
            }));
        }

        // When the host is neither male nor female, the icon is hidden with INVISIBLE, so it still
        // takes its space and the row does not shift.
        if (hostInfo.isMale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_man);
        } else if (hostInfo.isFemale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_woman);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts under 10000, including negatives, print as they are. From 10000 up they print in
     * units of 10000 with one decimal and a "w" suffix, so 25000 gives "2.5w" and 10000 gives
     * "1.0w".
     */
    public String formatMemberCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.1fw", count * 1.0f / 10000);
        }
    }

}
