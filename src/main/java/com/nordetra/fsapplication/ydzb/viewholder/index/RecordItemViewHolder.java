/*
 * Shows one LiveItemInfo as a card in a two-column grid and starts the matching screen when the
 * card is tapped. The constructor binds the annotated views and computes one card width. bindData
 * then sizes and places the card by its adapter position, fills it in one of two ways depending on
 * adv_type, and installs the click handler. That handler reads fromOldAge at tap time, so
 * setFromOldAge only has to run before the tap; the flag picks between OAYDZBPlayRecordActivity
 * and YDZBPlayRecordActivity. formatMemberCount supplies the viewer-count text.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.adapter.LiveIndexAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveRecordInfo;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class RecordItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Defaults to false; chooses the playback activity when a card is tapped.
     */
    private boolean fromOldAge;

    public RecordItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two cards and their margins fill the screen width: 20dp outside plus 7.5dp inside on
        // each card add up to 55dp. On a 1080px screen at 3x density, 55dp is 165px, so each card
        // gets (1080 - 165) / 2 = 457px, with integer division dropping the half pixel.
        cardWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;
    }

    private int cardWidth;

    @BindView(R.id.iv_live_review_cover)
    ImageView mCover;
    @BindView(R.id.tv_live_review_title)
    TextView mTitle;
    @BindView(R.id.iv_live_review_host)
    ImageView mAvatar;
    @BindView(R.id.iv_live_review_host_gender)
    ImageView mGender;
    @BindView(R.id.tv_live_review_host_name)
    TextView mHostName;
    @BindView(R.id.tv_live_review_viewer_count)
    TextView mViewCount;
    @BindView(R.id.card_view)
    View mCardView;
    @BindView(R.id.user_view)
    View userLayout;
    @BindView(R.id.tag_layout)
    View tagLayout;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.tv_live_time)
    TextView tvTime;
    @BindView(R.id.iv_live_type)
    View liveType;

    /**
     * Precondition: the list holds at least one tag. One or two tags show that many views and hide
     * the rest. Three or more show all three views and ignore the fourth tag onward. An empty list
     * would fail on get(0).
     */
    private void initTagView(TextView tag1,TextView tag2,TextView tag3,List<Tag> list){
        if(list.size()==1){
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1,list.get(0));
        }else if(list.size()==2){
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1,list.get(0));
            setTagView(tag2,list.get(1));
        }else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            setTagView(tag1,list.get(0));
            setTagView(tag2,list.get(1));
            setTagView(tag3,list.get(2));
        }
    }

    /**
     * The background must be a GradientDrawable or the cast throws. mutate gives this view its own
     * drawable, so restyling one tag does not restyle other views that share the background
     * resource. Color.parseColor throws IllegalArgumentException on a color string it cannot read.
     */
    private void setTagView(TextView v, Tag tag){
        GradientDrawable backgroundDrawable = (GradientDrawable) v.getBackground().mutate();
        int border = Color.parseColor(tag.border_color);
        backgroundDrawable.setColor(Color.parseColor(""));
        // The border is one pixel wide, not one dp.
        backgroundDrawable.setStroke(1,border);
        backgroundDrawable.setCornerRadius(ScreenUtils.dp2px(2));
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
        v.setPadding(ScreenUtils.dp2px(3),ScreenUtils.dp2px(2),ScreenUtils.dp2px(3),ScreenUtils.dp2px(2));
        v.setTextColor(Color.parseColor(tag.getFont_color()));
        v.setText(tag.name);
    }

    /**
     * listener may be null and is used only for entries with adv_type above zero. Most views are
     * reset on every call because the holder is reused for other items; tvTime is the exception
     * noted below.
     */
    public void bindData(LiveItemInfo liveItemInfo, int position, LiveIndexAdapter.OnItemClickListener listener) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
        if (params != null) {
            params.width = cardWidth;
            // Even positions form the left column, with 20dp on the outer left and 7.5dp toward
            // the neighbor; odd positions mirror this on the right. For example, position 4 goes
            // left and position 5 goes right.
            if (position % 2 == 0) {
                params.rightMargin = ScreenUtils.dip2px(7.5f);
                params.leftMargin = ScreenUtils.dp2px(20);
            } else {
                params.leftMargin = ScreenUtils.dip2px(7.5f);
                params.rightMargin = ScreenUtils.dp2px(20);
            }
            mCardView.setLayoutParams(params);
        }
        // The code allows null here. Image loads still run when it is null and are skipped only
        // while the activity is finishing.
        Activity activity = ContextUtils.getActivity(this.mCover.getContext());
        // When video_info or its kai_time is missing, tvTime keeps whatever it last showed.
        if (liveItemInfo.video_info != null && !TextUtils.isEmpty(liveItemInfo.video_info.kai_time)) {
            tvTime.setText(liveItemInfo.video_info.kai_time);
        }
        // For adv_type above zero, the host row and type marker are hidden, and tags appear only
        // for a non-empty list. Title and image come from the item itself rather than from
        // video_info.
        if(liveItemInfo.adv_type>0){
            liveType.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            if(liveItemInfo.tags!=null&&liveItemInfo.tags.size()>0){
                tagLayout.setVisibility(View.VISIBLE);
                initTagView(tag1,tag2,tag3,liveItemInfo.tags);
            }else{
                tagLayout.setVisibility(View.GONE);
            }
            mTitle.setText(liveItemInfo.title);
            if (activity == null || !activity.isFinishing()) {
                Glide.with(this.mCover.getContext())
                        .load(liveItemInfo.image)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.home_defalutimage)
                                .transform(new CenterCrop())).into(this.mCover);
            }
        }else {
            // Otherwise video_info and uid_info are read without a null check, so both must be
            // present for these entries.
            liveType.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            mViewCount.setText(formatMemberCount(liveItemInfo.video_info.memsize));
            mHostName.setText(liveItemInfo.uid_info.nickname);
            if (liveItemInfo.uid_info.isMale()) {
                mGender.setVisibility(View.VISIBLE);
                mGender.setImageResource(R.drawable.icon_male_gender);
            } else if (liveItemInfo.uid_info.isFemale()) {
                mGender.setVisibility(View.VISIBLE);
                mGender.setImageResource(R.drawable.icon_female_gender);
            } else {
                // INVISIBLE keeps the icon's space in the layout when neither gender check
                // matches.
                mGender.setVisibility(View.INVISIBLE);
            }
            if (activity == null || !activity.isFinishing()) {
                // Without a cover URL the placeholder drawable is loaded as the image itself,
                // replacing any cover left from the holder's previous item.
                if (liveItemInfo.video_info != null && !TextUtils.isEmpty(liveItemInfo.video_info.cover)) {
                    Glide.with(this.mCover.getContext())
                            .load(liveItemInfo.video_info.cover)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.home_defalutimage)
                                    .transform(new CenterCrop())).into(this.mCover);
                } else {
                    Glide.with(this.mCover.getContext())
                            .load(R.drawable.home_defalutimage)
                            .apply(new RequestOptions()
                                    .transform(new CenterCrop())).into(this.mCover);
                }

                // The avatar load sits under the same finishing check and is cropped to a circle.
                Glide.with(this.mCover.getContext())
                        .load(liveItemInfo.uid_info.image)
                        .apply(new RequestOptions().transform(new CircleCrop())).into(this.mAvatar);

            }

            mTitle.setText(liveItemInfo.video_info.title);
            mViewCount.setText(formatMemberCount(liveItemInfo.video_info.memsize));
        }

        // Each bind installs a new lambda that replaces the previous listener and captures this
        // item and listener.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            Log.e("tag","---------------------------type "+liveItemInfo.adv_type);
            // Entries with adv_type above zero skip the login check. The listener gets the item id
            // first. A status of 0 then opens a shareable web page with url and content; any other
            // status hands the item's routing fields to ActionRouter.
            if(liveItemInfo.adv_type>0){
                if(listener!=null){
                    listener.onItemClick(liveItemInfo.id);
                }
                if(liveItemInfo.status==0){
                    ShopWebActivity.startShareable(v.getContext(),liveItemInfo.url,liveItemInfo.content,false);
                }else{
                    ActionRouter.route(liveItemInfo.modelid,liveItemInfo.cid_type,v.getContext(),liveItemInfo.cid,liveItemInfo.url,liveItemInfo.content,liveItemInfo.live_type,liveItemInfo.adv_data);
                }
                return;
            }
            // Other entries need a session; without one the login screen opens and no playback
            // starts.
            if (LoginSession.getInstance().isLoggedIn()) {
                // Both branches build the same arguments: follow is true only when is_follow
                // equals 1, and a null or empty gender becomes a single space. They differ only in
                // which activity is launched.
                if(fromOldAge){
                    Context context = v.getContext();
                    LiveRecordInfo videoInfo = liveItemInfo.video_info;
                    String name = videoInfo.title;
                    String url = videoInfo.play_url;
                    String recordImage = videoInfo.cover;
                    LiveHostInfo uidInfo = liveItemInfo.uid_info;
                    String userImage = uidInfo.image;
                    String userName = uidInfo.nickname;
                    int memberCount = videoInfo.memsize;
                    int likeCount = videoInfo.thumbup;
                    boolean follow = uidInfo.is_follow == 1;
                    String hostId = uidInfo.userid;
                    String share_url = videoInfo.share_url;
                    String gender = TextUtils.isEmpty(liveItemInfo.uid_info.gender)?" ":liveItemInfo.uid_info.gender;
                    LiveRecordInfo video_info = liveItemInfo.video_info;
                    OAYDZBPlayRecordActivity.launch(context,name,url,recordImage,userImage,userName,memberCount,likeCount, follow,hostId,share_url,gender,video_info.id, video_info.file_type);
                }else{
                    Context context = v.getContext();
                    LiveRecordInfo videoInfo = liveItemInfo.video_info;
                    String name = videoInfo.title;
                    String url = videoInfo.play_url;
                    String recordImage = videoInfo.cover;
                    LiveHostInfo uidInfo = liveItemInfo.uid_info;
                    String userImage = uidInfo.image;
                    String userName = uidInfo.nickname;
                    int memberCount = videoInfo.memsize;
                    int likeCount = videoInfo.thumbup;
                    boolean follow = uidInfo.is_follow == 1;
                    String hostId = uidInfo.userid;
                    String share_url = videoInfo.share_url;
                    String gender = TextUtils.isEmpty(liveItemInfo.uid_info.gender)?" ":liveItemInfo.uid_info.gender;
                    LiveRecordInfo video_info = liveItemInfo.video_info;
                    YDZBPlayRecordActivity.launch(context,name,url,recordImage,userImage,userName,memberCount,likeCount, follow,hostId,share_url,gender,video_info.id, video_info.file_type);
                }
            } else {
                LoginActivityX.start(v.getContext());
            }
        });
    }

    public void setFromOldAge(boolean fromOldAge) {
        this.fromOldAge = fromOldAge;
    }

    /**
     * Counts below 10000, negatives included, come back as plain digits, so 9999 gives "9999".
     * Larger counts go through String.format with the count divided by 10000, so 25000 is passed
     * as 2.5.
     */
    public String formatMemberCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            String result = String.format("", (float) count * 1.0f / 10000.0f);
            return result;
        }
    }
}
