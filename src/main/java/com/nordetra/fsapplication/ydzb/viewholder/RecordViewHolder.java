/*
 * Binds one row of a record list in one of two forms chosen by adv_type. A promoted item shows a
 * title, cover and up to three styled tags; its click notifies the listener, then opens a web page
 * or an ActionRouter target. A recorded video shows host avatar, name, gender icon, cover and play
 * count; its click opens a playback screen, or the login screen when logged out. Views are bound
 * in the constructor, and fromOldAge is read at click time to pick between the two playback
 * activities.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.adapter.RecordAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;

import java.util.List;

public class RecordViewHolder extends BaseViewHolder {

    @BindView(R.id.live_video_cover)
    ImageView mLiveCover;
    @BindView(R.id.host_avatar)
    ImageView mHostAvatar;
    @BindView(R.id.host_name)
    TextView mHostName;
    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.user_gender)
    ImageView mUserGender;
    @BindView(R.id.play_num)
    TextView mPlayNum;
    @BindView(R.id.user_layout)
    View userLayout;
    @BindView(R.id.tag_layout)
    View tagLayout;
    @BindView(R.id.tv_user_name)
    TextView tag1;
    @BindView(R.id.tv_station)
    TextView tag2;
    @BindView(R.id.tv_user_desc)
    TextView tag3;
    @BindView(R.id.live_type)
    View liveType;
    //根据关键字变色
    protected String keyword;
    //从老年版页面进入
    protected boolean fromOldAge;



    public RecordViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    //根据关键字变色
    private SpannableString getTitleWithKey(String title){
        // Colors only the first occurrence of keyword, from its index up to index plus its length.
        // A null or empty keyword, or a title without it, comes back unstyled. For title "abcab"
        // and keyword "ab", only the range [0, 2) is spanned.
        SpannableString ss = new SpannableString(title);
        if (!TextUtils.isEmpty(keyword) && title.contains(keyword)){
            int start = title.indexOf(keyword);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(""));
            ss.setSpan(colorSpan,start,start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public void initView(View view){
        ButterKnife.bind(this,view);
    }

    /**
     * Both branches set the visibility of liveType, userLayout and tagLayout because a recycled
     * holder may have shown the other form before. Each call also replaces the click listener so
     * it captures the current info and listener.
     */
    public void bindView(LiveItemInfo info, RecordAdapter.OnRecordClickListener listener) {
        /**
         * adv_type > 0 时显示标签栏
         */
        if(info.adv_type > 0){
            liveType.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
            // tags must be non-null here, since initTagView calls isEmpty on it.
            initTagView(tag1,tag2,tag3,info.tags);
            mLiveTitle.setText(info.title);
            Glide.with(mLiveCover.getContext())
                    .load(info.image)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_pic).transform(new CenterCrop()))
                    .into(mLiveCover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The listener is optional and is told the item id before navigation starts.
                    if(listener != null){
                        listener.onItemClick(info.id);
                    }
                    // A status of 0 opens the url in a shareable web page. Any other status hands
                    // the model, category, url and ad fields to ActionRouter.
                    if(info.status == 0){
                        ShopWebActivity.startShareable(v.getContext(),info.url,info.content,false);
                    }else{
                        ActionRouter.route(info.modelid,info.cid_type,v.getContext(),info.cid,info.url,info.content,info.live_type,info.adv_data);
                    }
                }
            });
        }else {
            liveType.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            Glide.with(mLiveCover)
                    .load(info.uid_info.image)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(mHostAvatar);
            mHostName.setText(info.uid_info.nickname);
            // An empty cover url skips Glide and shows the default image straight away. A failed
            // load falls back to the same image through error().
            if (!TextUtils.isEmpty(info.video_info.cover)) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_1018).error(R.mipmap.icon_1018).dontAnimate();
                Glide.with(mLiveCover)
                        .load(info.video_info.cover)
                        .apply(options)
                        .into(mLiveCover);
            } else {
                mLiveCover.setImageResource(R.mipmap.icon_1018);
            }
            mLiveTitle.setText(info.video_info.title);
            // Counts below 10000 show as plain digits; larger ones are scaled by
            // formatMemberCount.
            mPlayNum.setText(formatMemberCount(info.video_info.memsize));


            // INVISIBLE rather than GONE keeps the icon's space when gender is neither male nor
            // female, so the row layout does not shift.
            if (info.uid_info.isMale()) {
                mUserGender.setVisibility(View.VISIBLE);
                mUserGender.setImageResource(R.mipmap.sex_man);
            } else if (info.uid_info.isFemale()) {
                mUserGender.setVisibility(View.VISIBLE);
                mUserGender.setImageResource(R.mipmap.sex_girlz);
            } else {
                mUserGender.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // Login is checked at click time, so a row bound while logged out opens
                    // playback once the user has logged in.
                    if (LoginSession.getInstance().isLoggedIn()) {
                        if (fromOldAge){
                            OAYDZBPlayRecordActivity.launch(v.getContext(),
                                    info.video_info.title,
                                    info.video_info.play_url,
                                    info.video_info.cover,
                                    info.uid_info.image,
                                    info.uid_info.nickname,
                                    info.video_info.memsize,
                                    info.video_info.thumbup,
                                    info.uid_info.is_follow == 1,
                                    info.uid_info.userid,
                                    info.video_info.share_url,
                                    TextUtils.isEmpty(info.uid_info.gender) ? " " : info.uid_info.gender,
                                    info.video_info.id,
                                    info.video_info.file_type
                                    );
                        }else{
                            YDZBPlayRecordActivity.launch(v.getContext(),
                                    info.video_info.title,
                                    info.video_info.play_url,
                                    info.video_info.cover,
                                    info.uid_info.image,
                                    info.uid_info.nickname,
                                    info.video_info.memsize,
                                    info.video_info.thumbup,
                                    info.uid_info.is_follow == 1,
                                    info.uid_info.userid,
                                    info.video_info.share_url,
                                    TextUtils.isEmpty(info.uid_info.gender) ? " " : info.uid_info.gender,
                                    info.video_info.id,
                                    info.video_info.file_type
                            );
                        }
                    } else {
                        // Logged-out users get the login screen and no playback launch, and the
                        // click is not replayed after login.
                        LoginActivityX.start(v.getContext());
                    }

                }
            });
        }

    }

    /**
     * Below 10000 the count is returned as text unchanged, e.g. 9999 gives "9999". From 10000 up
     * it passes count divided by 10000 as a float to String.format, e.g. 25000 gives 2.5. Negative
     * counts take the first branch.
     */
    public String formatMemberCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("",(float) count * 1.0f / 10000);
    }

    /**
     * Read by getTitleWithKey; null or empty disables highlighting.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Read when a video row is clicked, so it takes effect even if set after bindView.
     */
    public void setFromOldAge(boolean fromOldAge) {
        this.fromOldAge = fromOldAge;
    }

    /**
     * 判断tag长度和内容设置tag
     */
    private void initTagView(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        // The tag count decides how many of the three views show, in list order, and with more
        // than three tags only the first three are used. Unused views are set GONE so a recycled
        // row shows no stale tags.
        if (tags.isEmpty()) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1,tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1,tags.get(0));
            setTagView(tag2,tags.get(1));
        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            setTagView(tag1,tags.get(0));
            setTagView(tag2,tags.get(1));
            setTagView(tag3,tags.get(2));
        }
    }

    /**
     * 设置tag样式
     */
    private void setTagView(TextView tag,Tag data){
        // mutate gives this view its own copy of the background, so recoloring one tag does not
        // change other views sharing the same drawable state. The background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable drawable = (GradientDrawable) tag.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException on an unparsable border_color, so the
        // value must be a valid color string.
        int color = Color.parseColor(data.border_color);
        drawable.setColor(Color.parseColor(""));
        // The border is 1 pixel wide in the tag's color, while corner radius and padding are
        // converted from dp to pixels.
        drawable.setStroke(1,color);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        // Given in dip units, so the size scales with screen density like the dp values around it.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
        int padding = ScreenUtils.dp2px(3);
        tag.setPadding(padding,ScreenUtils.dp2px(2),padding,ScreenUtils.dp2px(2));
        tag.setTextColor(Color.parseColor(data.getFont_color()));
        tag.setText(data.name);
    }
}
