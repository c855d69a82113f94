/*
 * Binds one topic video row: the cover, the text, the author's avatar, name and gender, the
 * comment and like counts, the like-state icon and a rank badge. ButterKnife fills the view fields
 * in the constructor. bindData, which the adapter's convert calls, sets those views from one
 * VideoItem and picks the badge from the row's layout position.
 */
package com.nordetra.fsapplication.tcvideo.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.base.BaseApplication;

public class VoteTopicVideoViewHolder extends BaseViewHolder {
    @BindView(R.id.video_cover)
    ImageView mVideoCover;//封面
    @BindView(R.id.item_topic_content)
    TextView mVideoContent;//内容
    @BindView(R.id.item_topic_user_avatar)
    ImageView mUserAvatar;//用户头像
    @BindView(R.id.item_topic_user_name)
    TextView mUserName;//用户昵称
    @BindView(R.id.item_topic_user_gender)
    ImageView mUserGender;//用户性别

    @BindView(R.id.top_icon)
    ImageView mTopIcon;

    @BindView(R.id.top_num)
    TextView mTopText;

    @BindView(R.id.item_topic_comment_icon)
    ImageView mCommentIcon;
    @BindView(R.id.item_topic_comment_txt)
    TextView mCommentText;//评论数量

    @BindView(R.id.item_topic_praise_icon)
    ImageView mPraiseIcon;
    @BindView(R.id.item_topic_praise_txt)
    TextView mPraiseText;//赞数量

    public VoteTopicVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bindData(VideoItem videoItem, ImageLoaderHelper imageLoader) {
        //点赞状态
        ImageView praiseIcon = getView(R.id.item_topic_praise_icon);
        if (videoItem.is_like) {
            praiseIcon.setImageResource(R.mipmap.icon_praise_little);
        } else {
            praiseIcon.setImageResource(R.mipmap.icon_praise_gray);
        }
        // The cover, praise icon and praise count IDs are passed to addOnClickListener on every
        // bind.
        addOnClickListener(R.id.video_cover);
        addOnClickListener(R.id.item_topic_praise_icon);
        addOnClickListener(R.id.item_topic_praise_txt);

        Context context=mVideoCover.getContext();
        Activity activity= ContextUtils.getActivity(context);
        // The cover loads only when the context resolves to no Activity or to one that is not
        // finishing. It is center-cropped first and then given 6dp rounded corners.
        if(activity==null||!activity.isFinishing())
            Glide.with(context)
                    .load(videoItem.cover)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(mVideoCover);
        mVideoContent.setText(videoItem.content);
        //用户信息
        if (videoItem.user != null) {
            imageLoader.loadCircleImage(videoItem.user.image, mUserAvatar);
            mUserName.setText(videoItem.user.nickname);

            // Gender codes: "m" shows the male icon and "f" the female icon. Anything else, null
            // included, hides the icon with INVISIBLE, which keeps its space in the layout.
            if ("m".equals(videoItem.user.gender)) {
                mUserGender.setVisibility(View.VISIBLE);
                mUserGender.setImageResource(R.mipmap.ic_gender_male);
            } else if ("f".equals(videoItem.user.gender)) {
                mUserGender.setVisibility(View.VISIBLE);
                mUserGender.setImageResource(R.mipmap.ic_gender_female);
            }else {
                mUserGender.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no user, the avatar, name and gender are emptied, so a reused row does not keep
            // the previous author.
            mUserAvatar.setImageDrawable(null);
            mUserName.setText("");
            mUserGender.setVisibility(View.INVISIBLE);
        }

        //评论
        mCommentText.setText(String.valueOf(videoItem.comment));
        //赞
        mPraiseText.setText(String.valueOf(videoItem.like));
        // The typeface is set again on each bind, and only the rank number text uses it.
        Typeface typeface = BaseApplication.getInstance().getDINTypeface();
        mTopText.setTypeface(typeface);
        // Layout positions 0 to 2 show the first, second and third place icons and hide the
        // number. Any later row hides the icon and shows a 1-based rank, so position 5 reads
        // "TOP.6".
        if (getLayoutPosition() == 0) {
            mTopIcon.setImageResource(R.mipmap.icon_top1);
            mTopText.setVisibility(View.GONE);
            mTopIcon.setVisibility(View.VISIBLE);
        } else if (getLayoutPosition() == 1) {
            mTopIcon.setImageResource(R.mipmap.icon_top2);
            mTopText.setVisibility(View.GONE);
            mTopIcon.setVisibility(View.VISIBLE);
        } else if (getLayoutPosition() == 2) {
            mTopIcon.setImageResource(R.mipmap.icon_top3);
            mTopText.setVisibility(View.GONE);
            mTopIcon.setVisibility(View.VISIBLE);
        } else {
            mTopIcon.setVisibility(View.GONE);
            mTopText.setVisibility(View.VISIBLE);
            mTopText.setText("TOP." + (getLayoutPosition() + 1));
        }
    }

}
