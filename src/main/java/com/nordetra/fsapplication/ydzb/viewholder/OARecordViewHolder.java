/*
 * Shows one search or listing result as a card and sends a tap to live, recorded or preview
 * playback. The constructor only binds views. bindView fills the card from an OldSearchItemEntity,
 * loads the avatar and cover with Glide, highlights the search key in the title and sets the click
 * listener. The two-argument bindView passes a null key, which leaves the title unstyled. A tap
 * needs a logged-in LoginSession, or the login screen opens. After that, the item's lor value
 * picks the target screen.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import com.nordetra.fsapplication.R;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBPreviewActivity;
import com.nordetra.fsapplication.ydzb.adapter.OARecordAdapter;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;

import java.util.List;

/**
 * Recycled card holder. bindView resets the type label, layout visibility, cover, title and
 * listener on each call, so nothing carries over from the previous item.
 */
public class OARecordViewHolder extends BaseViewHolder {
    @BindView(R.id.live_cover)
    ImageView mLiveCover;
    @BindView(R.id.live_host_avatar)
    ImageView mHostAvatar;
    @BindView(R.id.live_host_name)
    TextView mHostName;
    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.live_host_gender)
    ImageView mUserGender;
    @BindView(R.id.view_count)
    TextView mPlayNum;
    @BindView(R.id.userLayout)
    View userLayout;
    @BindView(R.id.tagLayout)
    View tagLayout;
    @BindView(R.id.card_tag1)
    TextView tag1;
    @BindView(R.id.card_tag2)
    TextView tag2;
    @BindView(R.id.card_tag3)
    TextView tag3;
    @BindView(R.id.live_type)
    TextView liveType;

    public OARecordViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * 把标题中的搜索关键字变红
     */
    private SpannableString getTitleWithKey(String title,String searchKey) {
        // Only the first match is coloured, since indexOf returns the earliest one. For example,
        // title "abcab" with key "ab" spans 0 to 2 only. title must not be null.
        SpannableString string = new SpannableString(title);
        // A null or empty key, or a key not found in title, returns the plain text.
        if(TextUtils.isEmpty(searchKey) || !title.contains(searchKey))
            return string;
        int index = title.indexOf(searchKey);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4C67"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match out of the
        // coloured span.
        string.setSpan(span,index,index + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    // Shows one to three tag views; any count above two fills all three
    private void initTagView(TextView first, TextView second, TextView third, List<Tag> tags) {
        // tags must hold at least one entry. With three or more, only the first three are shown.
        if (tags.size() == 1) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.GONE);
            third.setVisibility(View.GONE);
            setTagView(first, tags.get(0));
        } else if (tags.size() == 2) {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.VISIBLE);
            third.setVisibility(View.GONE);
            setTagView(first, tags.get(0));
            setTagView(second, tags.get(1));
        } else {
            first.setVisibility(View.VISIBLE);
            second.setVisibility(View.VISIBLE);
            third.setVisibility(View.VISIBLE);
            setTagView(first, tags.get(0));
            setTagView(second, tags.get(1));
            setTagView(third, tags.get(2));
        }
    }

    private void setTagView(TextView tagView, Tag tag) {
        // mutate gives this view its own drawable state, so recolouring does not change other
        // views sharing the same background. The cast needs the background to be a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) tagView.getBackground().mutate();
        // border_color and the font colour must be strings that Color.parseColor accepts, or it
        // throws IllegalArgumentException.
        int borderColor = Color.parseColor(tag.border_color);
        // The fill is fully transparent, so only the 1-pixel stroke in the tag's border colour
        // shows.
        background.setColor(Color.parseColor("#00000000"));
        background.setStroke(1, borderColor);
        background.setCornerRadius(ScreenUtils.dp2px(2));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
        tagView.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tagView.setTextColor(Color.parseColor(tag.getFont_color()));
        tagView.setText(tag.name);
    }

    /**
     * Listing variant with no search key, so the title is never highlighted.
     */
    public void bindView(OldSearchItemEntity item, OARecordAdapter.ItemListener listener){
        bindView(item,listener,null);
    }

    /**
     * Same rule as the live card counts: below 10000 the raw number, above it tens of thousands
     * with one decimal. For example, 25000 gives "2.5w".
     */
    public String formatMemberCount(int members) {
        if (members < 10000) {
            return String.valueOf(members);
        }

        return String.format("%.1fw", members * 1.0f / 10000);
    }

    public void initView(View itemView){
        ButterKnife.bind(this, itemView);
    }

    public void bindView(OldSearchItemEntity item, OARecordAdapter.ItemListener listener, String searchKey){
        // Reset on every bind because the holder is reused. In this method the tag row is always
        // hidden and the user row is always shown.
        liveType.setVisibility(View.VISIBLE);
        liveType.setText(item.liveType());
        tagLayout.setVisibility(View.GONE);
        userLayout.setVisibility(View.VISIBLE);
        Glide.with(mLiveCover)
                .load(item.uid_info.image)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(mHostAvatar);

        mHostName.setText(item.uid_info.nickname);
        // A null or empty cover skips Glide and shows the default image directly. The same default
        // appears while loading and on error, and dontAnimate turns off the transition.
        if(!TextUtils.isEmpty(item.info.cover)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.hdzb_default_live_cover)
                    .error(R.mipmap.hdzb_default_live_cover)
                    .dontAnimate();

            Glide.with(mLiveCover)
                    .load(item.info.cover)
                    .apply(requestOptions)
                    .into(mLiveCover);
        }else{
            mLiveCover.setImageResource(R.mipmap.hdzb_default_live_cover);
        }
        mLiveTitle.setText(getTitleWithKey(item.info.title,searchKey));

        // Only memsize is shown here. For example, 12345 gives "1.2w".
        mPlayNum.setText(formatMemberCount(item.info.memsize));
        if (item.uid_info.isMale()) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.mipmap.icon_gender_man);
        }else if (item.uid_info.isFemale()) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.mipmap.icon_gender_woman);
        }else {
            // INVISIBLE keeps the icon's space, so the name does not shift for an unknown gender.
            mUserGender.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // A logged-out tap only opens the login screen. This code does not reopen the item
            // after login.
            if(!LoginSession.getInstance().isLoggedIn()){
                LoginActivityX.start(v.getContext());
            }else {
                // lor 1 opens the live player, 2 the recording and 3 the preview. Any other value
                // does nothing on tap.
                switch (item.lor){
                    case 1:
                        OAYDZBWatchLiveActivity.start(v.getContext(), item.info.play_url_flv,item.info.host_uid,
                                item.uid_info.nickname,item.uid_info.image,
                                item.info.thumbup,item.info.memsize,item.info.roomnum,
                                item.info.cover,item.info.kai_time,item.info.title,
                                item.info.live_id,"video".equals(item.info.type),
                                item.uid_info.is_follow == 1,item.uid_info.userid,item.info.share_url,
                                TextUtils.isEmpty(item.uid_info.gender) ? " " : item.uid_info.gender);
                        break;
                    case 2:
                        OAYDZBPlayRecordActivity.launch(v.getContext(),item.info.title,item.info.play_url,
                                item.info.cover,item.uid_info.image,item.uid_info.nickname,item.info.memsize,
                                item.info.thumbup,item.uid_info.is_follow == 1,item.uid_info.userid,item.info.share_url,
                                TextUtils.isEmpty(item.uid_info.gender) ? " " : item.uid_info.gender,
                                item.info.id, item.info.file_type);
                        break;
                    case 3:
                        // The viewer counts as "mine" when the session user's id equals the
                        // anchor's userid, or when is_follow is 1.
                        boolean isMine = LoginSession.getInstance().getUser().id.equals(item.uid_info.userid) || item.uid_info.is_follow == 1;
                        YDZBPreviewActivity.launch(v.getContext(),item.uid_info.nickname,item.uid_info.image,isMine,
                                item.uid_info.userid,TextUtils.isEmpty(item.uid_info.gender) ? " " : item.uid_info.gender,
                                item.info.title,item.info.notice_content,item.info.background,item.info.start_time,
                                item.info.share_url, item.info.cover);
                        break;
                }
            }
        });

    }
}
