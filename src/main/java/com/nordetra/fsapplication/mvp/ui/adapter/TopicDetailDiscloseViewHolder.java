/*
 * Fills one recycled list row from a DiscloseItem. Rows of item type 110 show up to three bordered
 * tags, the title, one picture and, for adv_type 3, inline video controls, then return early.
 * Every other row shows the author header, topic-prefixed text, comment and like counts, and an
 * attachment area chosen by the type of the first attachment: a picture grid, a portrait or
 * landscape video, or an audio bar. Playback goes through the PlayerControlCallback given to
 * setIVideoPlayer. The video click listener classes and the audio icon read it at tap time,
 * together with the mVideoView, mPlayIcon and mFullscreenIcon that bindData assigns. Branches set
 * visibility explicitly because a recycled row keeps whatever the previous item left.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseAttach;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class TopicDetailDiscloseViewHolder extends BaseViewHolder {
    /**
     * Side length in pixels of one square grid cell: three cells share the screen width minus 44
     * dp. Example: on a 1080 px screen where dp2px(44) gives 132 px, this is (1080 − 132) / 3 =
     * 316 px, and integer division drops any remainder.
     */
    private int mPhotoWidth;

    /**
     * Binds the annotated view fields before anything reads them. It then computes the cell width
     * once from the application instance, and the width stays fixed for the life of the holder.
     */
    public TopicDetailDiscloseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44))/3;

    }

    /**
     * Header views, filled only when item.user is set. headLayout hides them all for item type
     * 110.
     */
    @BindView(R.id.avatar)
    ImageView mUserAvatar;
    @BindView(R.id.gender_flag)
    ImageView mGender;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.time)
    TextView mDiscloseTime;
    @BindView(R.id.add_attention)
    View mAttention;
    @BindView(R.id.cancel_attention_text)
    View mCancelAttention;
    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.comment_num)
    TextView mCommentNum;
    @BindView(R.id.love_num)
    TextView mLoveNum;


    /**
     * Shown or hidden on every bind according to the hideDivider argument.
     */
    @BindView(R.id.divider)
    View mItemDivider;

    /**
     * Hidden for item type 110 and shown again for any other type, so a recycled row can switch
     * between the two layouts.
     */
    @BindView(R.id.head)
    View headLayout;
    @BindView(R.id.bottom)
    View bottomLayout;


    //广告
    @BindView(R.id.tag_area)
    View tagLayout;
    /**
     * Three fixed tag slots inside tag_area. initTagView fills them from item.tags and hides the
     * ones not used.
     */
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;


    /**
     * Null until setIVideoPlayer is called. Each path that uses it checks for null first, so
     * before that call, inline video and audio taps start nothing.
     */
    PlayerControlCallback mIVideoPlayer;
    /**
     * Reassigned on every bind that shows a video: player_* views for the picture layout,
     * landscape_* views for the landscape layout. The click listeners read these fields when a tap
     * is handled, not when they were created.
     */
    TXCloudVideoView mVideoView;
    ImageView mPlayIcon;
    ImageView mFullscreenIcon;

    //语音播放seekBar
    private TextView mVoiceDuration;
    /**
     * Set only in the audio branch and read by the audio play-icon handler at tap time.
     */
    private ImageView mVoicePlayIcon;
    private SeekBar mSeekBar;


    /**
     * Lays out one row from item, with or without its divider. Work splits first on item type (110
     * or any other). For other types it splits on the first attachment's type, and for pictures on
     * the attachment count.
     */
    public void bindData(DiscloseItem item, boolean hideDivider) {
        if (hideDivider) {
            mItemDivider.setVisibility(View.GONE);
        } else {
            mItemDivider.setVisibility(View.VISIBLE);
        }
        // Item type 110 uses its own layout and returns early, so none of the header, content or
        // attachment code below runs for it.
        if (item.getItemType() == 110) {
            tagLayout.setVisibility(View.VISIBLE);
            // item.tags must not be null, because initTagView calls isEmpty on it directly.
            initTagView(tag1, tag2, tag3, item.tags);
            bottomLayout.setVisibility(View.GONE);
            mContent.setText(item.title);
            headLayout.setVisibility(View.GONE);
            ImageView mFirstPagePhoto = (ImageView) getView(R.id.photo);
            // The picture gets its height from ScreenUtils.getSinglePhotoHeight, the same value
            // the regular single-picture and portrait video rows use.
            int height = ScreenUtils.getSinglePhotoHeight(mFirstPagePhoto.getContext());
            mFirstPagePhoto.getLayoutParams().height = height;
            // adv_type picks the picture: 1 uses item.image, 3 uses item.video_image, and any
            // other value leaves null, which hides the photo. Example: adv_type 2 gives null,
            // isEmpty is true, and the photo is set GONE.
            String imageUrlToUse = null;
            if (item.adv_type == 1) {
                imageUrlToUse = item.image;
            } else if (item.adv_type == 3) {
                imageUrlToUse = item.video_image;
            }
            // TextUtils.isEmpty is true for both null and an empty string.
            if (!TextUtils.isEmpty(imageUrlToUse)) {
                mFirstPagePhoto.setVisibility(View.VISIBLE);
                // Transforms run in order: the center crop fills the view first, then the 6 dp
                // corners are rounded on the cropped result. The placeholder color shows until
                // loading ends.
                Glide.with(mFirstPagePhoto).load(imageUrlToUse).apply(new RequestOptions()
                        .placeholder(R.color.color_image_placeholder)
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(ScreenUtils.dp2px(6))
                        )).into(mFirstPagePhoto);
            } else {
                mFirstPagePhoto.setVisibility(View.GONE);
            }

            // The player views are looked up for every type-110 row, adv_type 1 included, so the
            // else branch below can hide them.
            mVideoView = getView(R.id.player_video);
            mPlayIcon = getView(R.id.player_play_icon);
            mFullscreenIcon = getView(R.id.player_fullscreen);
            // Only the picture layout is used here. The landscape video container is hidden in
            // case the recycled row showed one.
            getView(R.id.photo_layout).setVisibility(View.VISIBLE);
            getView(R.id.video_container).setVisibility(View.GONE);

            // For adv_type 3, both icons open the full-screen player with item.video_url and
            // false. Taps on the video view go through AdvVideoClickListener: a single tap hands
            // the views to the player after 300 ms, and a double tap opens the full-screen player.
            if (item.adv_type == 3) {
                mPlayIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), item.video_url, false);
                });
                mFullscreenIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), item.video_url, false);
                });
                mVideoView.setOnClickListener(new AdvVideoClickListener(this, item, mFirstPagePhoto));
                mPlayIcon.setVisibility(View.VISIBLE);
            } else {
                // Without video, the play icon, video view and fullscreen icon are all hidden.
                mPlayIcon.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                mFullscreenIcon.setVisibility(View.GONE);
            }

            return;
        }
        // Undoes the type-110 layout that a recycled row may still carry.
        headLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.GONE);

        if (item.user != null) {
            // The avatar request is tied to the application instance rather than the view. Center
            // crop followed by circle crop gives a round avatar.
            Glide.with(BaseApp.getInstance())
                    .load(item.user.image)
                    .apply(new RequestOptions()
                            .transforms(
                                    new CenterCrop(),
                                    new CircleCrop()
                            ))
                    .into(mUserAvatar);
            // Opens the author's home page with the constant 2 and the user id converted to a
            // String.
            mUserAvatar.setOnClickListener(v -> {
                Tracker.onClick(v);
                PersonalHomePageActivity.start(v.getContext(), 2, String.valueOf(item.user.id));
            });
            // The literal is on the left, so a null gender reaches the last branch instead of
            // throwing. INVISIBLE, unlike GONE, keeps the icon's space so the name does not shift.
            if ("f".equals(item.user.gender)) {
                mGender.setVisibility(View.VISIBLE);
                mGender.setImageResource(R.mipmap.icon_gender_woman);
            } else if ("m".equals(item.user.gender)) {
                mGender.setVisibility(View.VISIBLE);
                mGender.setImageResource(R.mipmap.icon_gender_man);
            } else {
                mGender.setVisibility(View.INVISIBLE);
            }
            mUserName.setText(item.user.nickname);
            mLevel.setText(item.user.identity);
            if (item.user.follow == 1) {
                mAttention.setVisibility(View.GONE);
                mCancelAttention.setVisibility(View.GONE);
            } else {
                mAttention.setVisibility(View.GONE);
                mCancelAttention.setVisibility(View.GONE);
            }
        }
        // create_time is shown exactly as given, without formatting.
        mDiscloseTime.setText(item.create_time);
        addOnClickListener(R.id.add_attention, R.id.cancel_attention_text);
        // When present, the topic title is wrapped as #title# and put before the content, and only
        // that prefix gets the color span. Example: title "News" and content "Hi" give "#News#Hi"
        // with characters 0 to 6 colored. With no tag, the span covers 0 to 0 and colors nothing.
        String title = "";
        if (item.tag != null) {
            title = "#" + item.tag.title + "#";
        }
        String content = title + item.content;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(0xFF2E8CFF), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(spannableString);
        // Concatenating with an empty string hands setText a String. An int passed directly would
        // be taken as a string resource id.
        mCommentNum.setText("" + item.comment);
        mLoveNum.setText(item.likes + "");
        List<DiscloseAttach> attach = item.attach;
        // The audio play icon is hidden by default and shown again only in the audio branch. It is
        // checked for null before use.
        View voicePlayIcon = getView(R.id.audio_player_play_icon);
        if (null != voicePlayIcon) {
            voicePlayIcon.setVisibility(View.GONE);
        }
        // A null or empty attachment list goes to the final else, which hides the single photo and
        // every grid row.
        if (attach != null && !attach.isEmpty()) {
            // The first attachment's type decides the whole area. 0 takes the picture grid, 1 a
            // video, 2 the audio bar, and any other value hides the pictures.
            if (item.attach.get(0).type == 0) {
                getView(R.id.photo_layout).setVisibility(View.VISIBLE);
                getView(R.id.video_container).setVisibility(View.GONE);
                ImageView mFirstPagePhoto = (ImageView) getView(R.id.photo);
                // One picture fills the large single photo view, and all three grid rows are
                // hidden.
                if (item.attach.size() == 1) {
                    mFirstPagePhoto.setVisibility(View.VISIBLE);
                    getView(R.id.photo_container).setVisibility(View.GONE);
                    getView(R.id.photo_container2).setVisibility(View.GONE);
                    getView(R.id.photo_container3).setVisibility(View.GONE);
                    int height = ScreenUtils.getSinglePhotoHeight(mFirstPagePhoto.getContext());
                    mFirstPagePhoto.getLayoutParams().height = height;
                    Glide.with(mFirstPagePhoto)
                            .load(item.attach.get(0).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(
                                            new CenterCrop(),
                                            new RoundedCorners(ScreenUtils.dp2px(6))
                                    ))
                            .into(mFirstPagePhoto);
                    addBigImageClickListener(mFirstPagePhoto, item.attach, 0);
                } else if (item.attach.size() == 2) {
                    mFirstPagePhoto.setVisibility(View.GONE);

                    getView(R.id.photo_container).setVisibility(View.VISIBLE);
                    getView(R.id.photo_container2).setVisibility(View.GONE);
                    getView(R.id.photo_container3).setVisibility(View.GONE);
                    ImageView mPhoto1 = (ImageView) getView(R.id.photo1);
                    adjustImageViewSize(mPhoto1);
                    RoundedBitmapTransform roundedCorners1 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners1.setSquareCorners(true, false, true, false);
                    Glide.with(mPhoto1)
                            .load(item.attach.get(0).url)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners1))
                            .into(mPhoto1);
                    addBigImageClickListener(mPhoto1, item.attach, 0);

                    ImageView mPhoto2 = (ImageView) getView(R.id.photo2);
                    adjustImageViewSize(mPhoto2);
                    RoundedBitmapTransform roundedCorners2 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners2.setSquareCorners(false, true, false, true);
                    Glide.with(mPhoto2)
                            .load(item.attach.get(1).url)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners2))
                            .into(mPhoto2);
                    addBigImageClickListener(mPhoto2, item.attach, 1);

                    getView(R.id.photo3).setVisibility(View.GONE);
                } else if (item.attach.size() == 4) {
                    mFirstPagePhoto.setVisibility(View.GONE);
                    getView(R.id.photo_container).setVisibility(View.VISIBLE);
                    getView(R.id.photo_container2).setVisibility(View.VISIBLE);
                    getView(R.id.photo_container3).setVisibility(View.GONE);
                    ImageView mPhoto1 = (ImageView) getView(R.id.photo1);
                    adjustImageViewSize(mPhoto1);
                    RoundedBitmapTransform roundedCorners1 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners1.setSquareCorners(true, false, true, false);
                    Glide.with(mPhoto1)
                            .load(item.attach.get(0).url)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners1))
                            .into(mPhoto1);
                    addBigImageClickListener(mPhoto1, item.attach, 0);

                    ImageView mPhoto2 = (ImageView) getView(R.id.photo2);
                    adjustImageViewSize(mPhoto2);
                    RoundedBitmapTransform roundedCorners2 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners2.setSquareCorners(false, true, false, true);
                    Glide.with(mPhoto2)
                            .load(item.attach.get(1).url)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners2))
                            .into(mPhoto2);
                    addBigImageClickListener(mPhoto2, item.attach, 1);


                    ImageView mPhoto3 = (ImageView) getView(R.id.photo4);
                    adjustImageViewSize(mPhoto3);
                    RoundedBitmapTransform roundedCorners3 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners3.setSquareCorners(true, false, true, false);
                    Glide.with(mPhoto1)
                            .load(item.attach.get(2).url)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners3))
                            .into(mPhoto3);
                    addBigImageClickListener(mPhoto3, item.attach, 2);

                    ImageView mPhoto4 = (ImageView) getView(R.id.photo5);
                    // photo5 is made visible because a row bound earlier with three pictures hides
                    // it.
                    mPhoto4.setVisibility(View.VISIBLE);
                    adjustImageViewSize(mPhoto4);
                    RoundedBitmapTransform roundedCorners4 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners4.setSquareCorners(false, true, false, true);
                    Glide.with(mPhoto2)
                            .load(item.attach.get(3).url)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners4))
                            .into(mPhoto4);
                    addBigImageClickListener(mPhoto4, item.attach, 3);
                    getView(R.id.photo3).setVisibility(View.GONE);
                    getView(R.id.photo6).setVisibility(View.GONE);

                } else {
                    mFirstPagePhoto.setVisibility(View.GONE);

                    if (item.attach.size() > 0) {
                        getView(R.id.photo_container).setVisibility(View.VISIBLE);
                        ImageView mPhoto1 = (ImageView) getView(R.id.photo1);
                        adjustImageViewSize(mPhoto1);
                        RoundedBitmapTransform roundedCorners1 = new RoundedBitmapTransform(mPhoto1.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners1.setSquareCorners(true, false, true, false);
                        Glide.with(mPhoto1)
                                .load(item.attach.get(0).url)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners1))
                                .into(mPhoto1);
                        addBigImageClickListener(mPhoto1, item.attach, 0);
                    } else {
                        getView(R.id.photo_container).setVisibility(View.GONE);
                        getView(R.id.photo_container2).setVisibility(View.GONE);
                        getView(R.id.photo_container3).setVisibility(View.GONE);
                    }

                    // Middle cells such as photo2 get only a center crop and no
                    // RoundedBitmapTransform.
                    if (item.attach.size() > 1) {
                        ImageView mPhoto2 = (ImageView) getView(R.id.photo2);
                        adjustImageViewSize(mPhoto2);
                        Glide.with(mPhoto2)
                                .load(item.attach.get(1).url)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transform(new CenterCrop()))
                                .into(mPhoto2);
                        addBigImageClickListener(mPhoto2, item.attach, 1);
                    } else {
                        getView(R.id.photo2).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 2) {
                        ImageView mPhoto3 = (ImageView) getView(R.id.photo3);
                        // photo3 is set visible again because the two- and four-picture layouts
                        // hide it.
                        mPhoto3.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhoto3);
                        RoundedBitmapTransform roundedCorners3 = new RoundedBitmapTransform(mPhoto3.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners3.setSquareCorners(false, true, false, true);

                        Glide.with(mPhoto3)
                                .load(item.attach.get(2).url)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners3))
                                .into(mPhoto3);
                        addBigImageClickListener(mPhoto3, item.attach, 2);
                    } else {
                        getView(R.id.photo3).setVisibility(View.GONE);
                    }

                    // A fourth picture opens the second row. With three or fewer, the second and
                    // third rows are both hidden.
                    if (item.attach.size() > 3) {
                        getView(R.id.photo_container2).setVisibility(View.VISIBLE);
                        ImageView mPhoto4 = (ImageView) getView(R.id.photo4);
                        adjustImageViewSize(mPhoto4);
                        RoundedBitmapTransform roundedCorners4 = new RoundedBitmapTransform(mPhoto4.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners4.setSquareCorners(true, false, true, false);
                        Glide.with(mPhoto4)
                                .load(item.attach.get(3).url)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners4))
                                .into(mPhoto4);
                        addBigImageClickListener(mPhoto4, item.attach, 3);
                    } else {
                        getView(R.id.photo_container2).setVisibility(View.GONE);
                        getView(R.id.photo_container3).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 4) {
                        ImageView mPhoto5 = (ImageView) getView(R.id.photo5);
                        mPhoto5.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhoto5);
                        // photo5 ends its row only when there are exactly five pictures, so only
                        // then does it get the end-cell flags. With six or more it is a middle
                        // cell with a plain crop. photo8 follows the same rule for eight.
                        if (item.attach.size() == 5) {
                            RoundedBitmapTransform roundedCorners5 = new RoundedBitmapTransform(mPhoto5.getContext(), ScreenUtils.dp2px(6));
                            roundedCorners5.setSquareCorners(false, true, false, true);
                            Glide.with(mPhoto5)
                                    .load(item.attach.get(4).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners5))
                                    .into(mPhoto5);
                        } else {
                            Glide.with(mPhoto5)
                                    .load(item.attach.get(4).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transform(new CenterCrop()))
                                    .into(mPhoto5);
                        }

                        addBigImageClickListener(mPhoto5, item.attach, 4);
                    } else {
                        getView(R.id.photo5).setVisibility(View.GONE);
                    }

                    // photo6 ends the second row whenever it is shown, so it always gets the
                    // end-cell flags.
                    if (item.attach.size() > 5) {
                        ImageView mPhoto6 = (ImageView) getView(R.id.photo6);
                        mPhoto6.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhoto6);
                        RoundedBitmapTransform roundedCorners6 = new RoundedBitmapTransform(mPhoto6.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners6.setSquareCorners(false, true, false, true);
                        Glide.with(mPhoto6)
                                .load(item.attach.get(5).url)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners6))
                                .into(mPhoto6);
                        addBigImageClickListener(mPhoto6, item.attach, 5);
                    } else {
                        getView(R.id.photo6).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 6) {
                        getView(R.id.photo_container3).setVisibility(View.VISIBLE);
                        ImageView mPhoto7 = (ImageView) getView(R.id.photo7);
                        adjustImageViewSize(mPhoto7);
                        RoundedBitmapTransform roundedCorners7 = new RoundedBitmapTransform(mPhoto7.getContext(), ScreenUtils.dp2px(6));
                        // photo7 starts the third row. With exactly seven pictures it is the only
                        // cell there and gets all four setSquareCorners flags set to true.
                        if (item.attach.size() == 7) {
                            roundedCorners7.setSquareCorners(true, true, true, true);
                        } else {
                            roundedCorners7.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(mPhoto7)
                                .load(item.attach.get(6).url)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners7))
                                .into(mPhoto7);
                        addBigImageClickListener(mPhoto7, item.attach, 6);
                    } else {
                        getView(R.id.photo_container3).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 7) {
                        ImageView mPhoto8 = (ImageView) getView(R.id.photo8);
                        mPhoto8.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhoto8);
                        if (item.attach.size() == 8) {
                            RoundedBitmapTransform roundedCorners8 = new RoundedBitmapTransform(mPhoto8.getContext(), ScreenUtils.dp2px(6));
                            roundedCorners8.setSquareCorners(false, true, false, true);
                            Glide.with(mPhoto8)
                                    .load(item.attach.get(7).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), roundedCorners8))
                                    .into(mPhoto8);
                        } else {
                            Glide.with(mPhoto8)
                                    .load(item.attach.get(7).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transform(new CenterCrop()))
                                    .into(mPhoto8);
                        }

                        addBigImageClickListener(mPhoto8, item.attach, 7);
                    } else {
                        getView(R.id.photo8).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 8) {
                        ImageView mPhoto9 = (ImageView) getView(R.id.photo9);
                        mPhoto9.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhoto9);
                        RoundedBitmapTransform roundedCorners9 = new RoundedBitmapTransform(mPhoto9.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners9.setSquareCorners(false, true, false, true);
                        Glide.with(mPhoto9)
                                .load(item.attach.get(8).url)
                                .apply(new RequestOptions().transforms(new CenterCrop(), roundedCorners9))
                                .into(mPhoto9);
                        addBigImageClickListener(mPhoto9, item.attach, 8);
                    } else {
                        getView(R.id.photo9).setVisibility(View.GONE);
                    }

                }
            } else if (item.attach.get(0).type == 1) {
                // Orientation 0 puts the video poster in the single picture view and uses the
                // player_* views. Any other orientation switches to video_container and the
                // landscape_* views.
                if (item.attach.get(0).orientation == 0) {
                    addOnClickListener(R.id.photo);
                    getView(R.id.photo_layout).setVisibility(View.VISIBLE);
                    getView(R.id.video_container).setVisibility(View.GONE);

                    ImageView mPhoto = (ImageView) getView(R.id.photo);
                    mPhoto.setVisibility(View.VISIBLE);
                    getView(R.id.photo_container).setVisibility(View.GONE);
                    getView(R.id.photo_container2).setVisibility(View.GONE);
                    getView(R.id.photo_container3).setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = mPhoto.getLayoutParams();
                    params.height = ScreenUtils.getSinglePhotoHeight(mPhoto.getContext());
                    Glide.with(mPhoto)
                            .load(item.attach.get(0).poster)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(
                                            new CenterCrop(),
                                            new RoundedCorners(ScreenUtils.dp2px(6))
                                    ))
                            .into(mPhoto);

                    mVideoView = getView(R.id.player_video);
                    mPlayIcon = getView(R.id.player_play_icon);
                    mFullscreenIcon = getView(R.id.player_fullscreen);
                    // The player views are used only if player_video exists in this row. The video
                    // view starts INVISIBLE, which keeps its space. Both icons open the
                    // full-screen player with the attachment URL, and taps on the video view go
                    // through PortraitVideoClickListener, which holds the poster view.
                    if (null != mVideoView) {
                        mVideoView.setVisibility(View.INVISIBLE);
                        mPlayIcon.setVisibility(View.VISIBLE);
                        mPlayIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        mFullscreenIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        mVideoView.setOnClickListener(new PortraitVideoClickListener(this, item, mPhoto));
                    }
                } else {
                    // A landscape video hides the picture layout and shows the landscape container
                    // instead, loading the poster into landscape_photo.
                    addOnClickListener(R.id.landscape_photo);
                    getView(R.id.photo_layout).setVisibility(View.GONE);
                    getView(R.id.video_container).setVisibility(View.VISIBLE);

                    ImageView mLandscapePhoto = (ImageView) getView(R.id.landscape_photo);
                    Glide.with(mLandscapePhoto)
                            .load(item.attach.get(0).poster)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(
                                            new CenterCrop(),
                                            new RoundedCorners(ScreenUtils.dp2px(6))
                                    ))
                            .into(mLandscapePhoto);

                    mVideoView = getView(R.id.landscape_player_video);
                    mPlayIcon = getView(R.id.landscape_player_play_icon);
                    mFullscreenIcon = getView(R.id.landscape_player_fullscreen);
                    if (null != mVideoView) {
                        mVideoView.setVisibility(View.INVISIBLE);
                        mPlayIcon.setVisibility(View.VISIBLE);
                        mPlayIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        mFullscreenIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        // Taps on the landscape video view go through LandscapeVideoClickListener
                        // together with the landscape poster view.
                        mVideoView.setOnClickListener(new LandscapeVideoClickListener(this, item, mLandscapePhoto));
                    }
                }

            } else if (item.attach.get(0).type == 2) {
                // Audio hides the single photo, every grid row and the video container, then shows
                // the duration and a play icon wired to the player.
                getView(R.id.photo).setVisibility(View.GONE);
                getView(R.id.photo_container).setVisibility(View.GONE);
                getView(R.id.photo_container2).setVisibility(View.GONE);
                getView(R.id.photo_container3).setVisibility(View.GONE);
                getView(R.id.video_container).setVisibility(View.GONE);
                mVoicePlayIcon = getView(R.id.audio_player_play_icon);
                mSeekBar = getView(R.id.audio_seek_bar);
                mVoiceDuration = getView(R.id.audio_seek_text);
                // When duration parses as an int, it is shown through ContextUtils.formatDuration;
                // otherwise the raw text is shown. Example: "65" is formatted, while "1:05" throws
                // NumberFormatException and is shown as "1:05".
                try {
                    int duration = Integer.valueOf(item.attach.get(0).duration);
                    mVoiceDuration.setText(ContextUtils.formatDuration(duration));
                } catch (Exception e) {
                    mVoiceDuration.setText(item.attach.get(0).duration);
                }
                // Returning true consumes every touch, so the user cannot drag the bar and only
                // code changes its progress.
                mSeekBar.setOnTouchListener((v, event) -> true);
                if (null != mVoicePlayIcon) {
                    mVoicePlayIcon.setVisibility(View.VISIBLE);
                    // The handler reads mIVideoPlayer and the audio fields when tapped, and does
                    // nothing if no player is set.
                    mVoicePlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        if (null != mIVideoPlayer) {
                            mIVideoPlayer.bindSeekBar(item.attach.get(0).url, mVoicePlayIcon, mSeekBar);
                        }
                    });
                }
            } else {
                // Unknown attachment types hide the single photo and all three grid rows.
                ImageView mFirstPagePhoto = (ImageView) getView(R.id.photo);
                mFirstPagePhoto.setVisibility(View.GONE);

                getView(R.id.photo_container).setVisibility(View.GONE);
                getView(R.id.photo_container2).setVisibility(View.GONE);
                getView(R.id.photo_container3).setVisibility(View.GONE);
            }
        } else {
            ImageView mFirstPagePhoto = (ImageView) getView(R.id.photo);
            mFirstPagePhoto.setVisibility(View.GONE);

            getView(R.id.photo_container).setVisibility(View.GONE);
            getView(R.id.photo_container2).setVisibility(View.GONE);
            getView(R.id.photo_container3).setVisibility(View.GONE);
        }
    }

    /**
     * Copies the URL of every attachment at bind time, so the viewer receives the full list plus
     * the tapped index. The index is the position in item.attach, not the cell number. Example: in
     * the four-picture layout, tapping photo4 launches with four URLs and index 2.
     */
    private void addBigImageClickListener(ImageView imageView, List<DiscloseAttach> attach, int index) {
        ArrayList<String> urls = new ArrayList<>();
        for (DiscloseAttach m : attach) {
            urls.add(m.url);
        }
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), urls, index);
        });
    }

    /**
     * Makes the cell a square of mPhotoWidth pixels. setLayoutParams makes the view lay itself out
     * again at the new size.
     */
    private void adjustImageViewSize(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = params.width = mPhotoWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * Builds Glide options for an image as wide as the screen minus 40 dp. override fixes that
     * width and keeps the source height as the bound, fitCenter scales the image to fit inside,
     * and corners are rounded by 6 dp. The memory cache is skipped, nothing animates, and
     * image_placeholder shows while loading and on error. Example: a 1080 px screen where
     * dp2px(40) is 120 px gives a 960 px width.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int width;
        width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
        RequestOptions options = new RequestOptions()
                .dontAnimate()//禁止动画
                .skipMemoryCache(true)//是否跳过内存缓存
                .override(width, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(
                        new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.image_placeholder)//占位图
                .error(R.drawable.image_placeholder);//错误图
        return options;
    }

    /**
     * Stores the player used for inline video and audio. Call it before taps reach the video
     * listeners or the audio icon; they check it for null.
     */
    public void setIVideoPlayer(PlayerControlCallback IVideoPlayer) {
        mIVideoPlayer = IVideoPlayer;
    }

    /**
     * An empty list hides all three tags. Counts of 1 and 2 show that many tags. Any other count
     * takes the three-tag branch, which needs at least three entries. Tags past the third are not
     * shown.
     */
    private void initTagView(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        if (tags.isEmpty()) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1, tags.get(0));
            setTagView(tag2, tags.get(1));
        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            setTagView(tag1, tags.get(0));
            setTagView(tag2, tags.get(1));
            setTagView(tag3, tags.get(2));
        }
    }

    /**
     * Restyles the tag's background as a transparent fill with a 1 px border in tag.border_color
     * and 2 dp corners. mutate() gives this view its own drawable state, so the change does not
     * recolor other views whose backgrounds share it. The background must be a GradientDrawable,
     * and both color strings must be in a form Color.parseColor accepts, such as "#RRGGBB" or
     * "#AARRGGBB". Otherwise a ClassCastException or IllegalArgumentException is thrown.
     */
    private void setTagView(TextView tagView, Tag tag) {
        GradientDrawable background = (GradientDrawable) tagView.getBackground().mutate();
        int strokeColor = Color.parseColor(tag.border_color);
        int fillColor = Color.parseColor("#00000000");

        background.setColor(fillColor);
        background.setStroke(1, strokeColor);

        background.setCornerRadius(ScreenUtils.dp2px(2));
        // Text size is set in dp, and the 3 dp side and 2 dp vertical padding go through dp2px to
        // pixels.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tagView.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tagView.setTextColor(Color.parseColor(tag.getFont_color()));
        tagView.setText(tag.name);
    }
}
