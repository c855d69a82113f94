/*
 * Shows one followed anchor's broadcast as a card and opens the matching player on tap. The
 * constructor binds views through ButterKnife and then sizes the cover from mWidth, so views must
 * be bound before initView touches mLiveCover. bindData runs for each item the holder shows. It
 * loads the cover and avatar with Glide, fills the text fields, picks the live or recorded layout
 * from lor and replaces the click listener. A live tap needs a logged-in session; without one,
 * login runs with a callback that gets this holder, the activity, the clicked view and the item.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import com.nordetra.fsapplication.R;
import android.app.Activity;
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
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;

/**
 * Recycled card holder. Each bindData call resets visibility and the click listener, so nothing
 * from a previous item carries over.
 */
public class MyAttentionViewHolder extends BaseViewHolder {


    public MyAttentionViewHolder(View itemView) {
        super(itemView);
        // Must run before initView, which reads mLiveCover.
        ButterKnife.bind(this, itemView);
        initView();
    }

    // Scale the cover height to the card width
    private void initView() {
        // mWidth is already set here, because field initializers run after super(itemView) and
        // before the rest of the constructor body.
        ViewGroup.LayoutParams layoutParams = mLiveCover.getLayoutParams();
        layoutParams.height = ScreenUtils.heightForWidth(mWidth);
        mLiveCover.setLayoutParams(layoutParams);
    }

    @BindView(R.id.live_cover)
    ImageView mLiveCover;
    @BindView(R.id.live_members_count)
    TextView mLiveMembers;
    @BindView(R.id.live_view)
    View mLiveView;
    @BindView(R.id.record_view)
    View mRecordView;
    @BindView(R.id.live_title)
    TextView mTitle;
    @BindView(R.id.live_host_avatar)
    ImageView mAvatar;
    @BindView(R.id.live_host_gender)
    ImageView mGender;
    @BindView(R.id.live_host_name)
    TextView mName;
    /**
     * Screen width minus 40 dp, read once per holder through the application instance.
     */
    private int mWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40);
    @BindView(R.id.create_time)
    TextView mTime;
    @BindView(R.id.icon_more)
    View mMore;
    @BindView(R.id.cover_container)
    View mCoverContainer;

    public void bindData(final LiveAnchorLiveInfo info) {

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap.
        // The placeholder colour shows until loading ends.
        Glide.with(mLiveCover)
                .load(info.show_info.cover)
                .apply(new RequestOptions()
                    .placeholder(R.color.color_image_placeholder)
                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                .into(mLiveCover);

        Glide.with(mAvatar)
                .load(info.uid_info.image)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(mAvatar);

        mName.setText(info.uid_info.nickname);
        mTitle.setText(info.show_info.title);
        mTime.setText(info.show_info.kai_time);
        // Builds the count text in this order: the formatted memsize, its label, " | ", then the
        // formatted thumbup and its label. For example, memsize 12345 and thumbup 800 give "1.2w"
        // and "800".
        mLiveMembers.setText(new StringBuilder()
                .append(formatMemberCount(info.show_info.memsize))
                .append("观看")
                .append(" | ")
                .append(formatMemberCount(info.show_info.thumbup))
                .append("点赞"));


        // Only lor 1 counts as live. Any other value, including 0, takes the recorded branch.
        if(info.show_info.lor == 1){
            mLiveView.setVisibility(View.VISIBLE);
            mRecordView.setVisibility(View.GONE);

            // Set on every bind, so a recycled card never opens the previous item.
            itemView.setOnClickListener(v -> {
                Tracker.onClick(v);
                if(SessionManager.getInstance().isLoggedIn()){
                    // A null or empty gender is sent as a single space, and is_follow 1 becomes
                    // true. equals is called on the literal "video", so a null type gives false.
                    YDZBWatchLiveActivity.launch(v.getContext(), info.show_info.play_url_flv,info.show_info.host_uid,
                            info.uid_info.nickname,info.uid_info.image,
                            info.show_info.thumbup,info.show_info.memsize,info.show_info.roomnum,
                            info.show_info.cover,info.show_info.kai_time,info.show_info.title,
                            info.show_info.live_id,"video".equals(info.show_info.type),
                            info.uid_info.is_follow == 1,info.uid_info.userid,info.show_info.share_url,
                            TextUtils.isEmpty(info.uid_info.gender) ? " " : info.uid_info.gender);
                }else{
                    // Not logged in yet: show loading and let the callback continue
                    Activity activity = ContextUtils.getActivity(v.getContext());
                    if(activity instanceof BaseActivity){
                        ((BaseActivity) activity).showLoading();
                    }
                    // Inside the lambda, this is the view holder, not the listener. instanceof is
                    // false for null, so a null or non-BaseActivity activity gets no loading
                    // indicator, but login still runs.
                    SessionManager.getInstance().login(new AnchorWatchLiveCallback(this,activity,v,info));
                }
            });

        }else {

            mLiveView.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(v -> {
                Tracker.onClick(v);
                // This path has no login check: the recorded player opens directly, with the
                // recording's id and file_type.
                YDZBPlayRecordActivity.launch(v.getContext(),info.show_info.title,info.show_info.play_url,
                        info.show_info.cover,info.uid_info.image,info.uid_info.nickname,info.show_info.memsize,
                        info.show_info.thumbup,info.uid_info.is_follow == 1,info.uid_info.userid,info.show_info.share_url,
                        TextUtils.isEmpty(info.uid_info.gender) ? " " : info.uid_info.gender,
                        info.show_info.id, info.show_info.file_type);
            });

        }

        // For an unknown gender, INVISIBLE rather than GONE keeps the icon's space, so the layout
        // does not shift between cards.
        if (info.uid_info.isMale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_man);
        }else if (info.uid_info.isFemale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_woman);
        }else {
            mGender.setVisibility(View.INVISIBLE);
        }


        // The more icon is hidden on every card.
        mMore.setVisibility(View.GONE);

    }

    /**
     * Below 10000 the raw number is returned. Otherwise the value is in tens of thousands, with
     * one decimal and a "w" suffix. For example, 9999 gives "9999" and 15000 gives "1.5w".
     */
    public String formatMemberCount(int members) {
        if (members < 10000) {
            return String.valueOf(members);
        }

        return String.format("%.1fw", members * 1.0f / 10000);
    }
}
