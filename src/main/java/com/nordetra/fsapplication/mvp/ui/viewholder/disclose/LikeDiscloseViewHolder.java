/*
 * Fills one list row for a disclosure post: author avatar and gender badge, name, identity, time,
 * counts, a clickable topic-plus-body text cut to four lines, and a media area chosen by the first
 * attachment's type. Type 0 lays images out as square cells a third of the screen wide, type 1
 * shows a poster with play controls in a wide or tall layout, and type 2 shows a voice clip with a
 * duration label. Playback goes through the PlayerControlCallback given to setIVideoPlayer. The
 * play runnables in this package read that callback and the video view and icons straight from
 * this holder's package-private fields.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseAttach;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class LikeDiscloseViewHolder extends BaseViewHolder {
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.disclose_time)
    TextView mDiscloseTime;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.comment_num)
    TextView mCommentNum;
    @BindView(R.id.love_num)
    TextView mLoveNum;
    @BindView(R.id.item_divider)
    View mItemDivider;
    /**
     * Stays null until setIVideoPlayer is called; every use shown here checks for null first and
     * then does nothing.
     */
    PlayerControlCallback mIVideoPlayer;
    /**
     * Reassigned on each video bind to the views of whichever layout, wide or tall, is being
     * shown; the play runnables read these package-private fields when they run.
     */
    TXCloudVideoView mVideoView;
    ImageView mPlayIcon;
    ImageView mFullscreenIcon;

    /**
     * Looked up only in the voice branch of bindData and null before it.
     */
    private ImageView mVoicePlayIcon;
    private SeekBar mSeekBar;
    private TextView mVoiceDuration;

    /**
     * Side of one square grid cell, fixed at construction. For example, on a 1080 px wide screen
     * where dp2px(44) is 132 px, it is (1080 - 132) / 3 = 316 px, with integer division dropping
     * any remainder.
     */
    private int mPhotoWidth;

    public LikeDiscloseViewHolder(View view) {
        super(view);
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;
        // textPaint is a field initializer, so it already exists here. Its 16 dp size is what the
        // line counting in bindData measures with, so the result only matches the content view if
        // that view also draws at 16 dp.
        textPaint.setTextSize(ScreenUtils.dp2px(16));
        // Fills the @BindView fields through the generated binder; any id missing from the row
        // layout fails here rather than in bindData.
        ButterKnife.bind(this, view);
    }

    /**
     * Shared by every bindData call on this holder; only its text size is ever set.
     */
    TextPaint textPaint = new TextPaint();

    /**
     * Rebinds the whole row from item. item.user is read without a null check, so it must be
     * present. The listeners set here capture this item, so each bind replaces the previous post's
     * click targets.
     */
    public void bindData(DiscloseItem item, boolean hideDivider) {
        // Both branches set visibility explicitly because a reused holder keeps whatever state the
        // last bind left.
        if (hideDivider) {
            mItemDivider.setVisibility(View.GONE);
        } else {
            mItemDivider.setVisibility(View.VISIBLE);
        }

        addOnClickListener(R.id.top);

        //在这里设置值
        Glide.with(BaseApp.getInstance())
                .load(item.user.image)
                .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop()))
                .into(mUserAvatar);

        mUserAvatar.setOnClickListener(v -> {
            Tracker.onClick(v);
            PersonalHomePageActivity.start(v.getContext(), 2, String.valueOf(item.user.id));
        });

        // Comparing the literal against the field sends a null gender to the last branch.
        // INVISIBLE keeps the badge's space, so the name does not shift position.
        if ("f".equals(item.user.gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.drawable.ic_grade_girl);
        } else if ("m".equals(item.user.gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.drawable.ic_grade_boy);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }

        mUserName.setText(item.user.nickname);
        mLevel.setText(item.user.identity);
        mDiscloseTime.setText(item.create_time);

        addOnClickListener(R.id.detail, R.id.bottom);
        // The topic is the tag title between two # signs and stays empty without a tag, which is
        // what keeps the topic span below from being built.
        String topic = "";
        if (item.tag != null) {
            topic = "#" + item.tag.title + "#";
        }
        // A null or empty body becomes "", so the measuring and substring calls below never see
        // null.
        String strContent = "";
        if (!TextUtils.isEmpty(item.content)) {
            strContent = item.content;
        }

        // First measurement, against the screen width less 40 dp, the same width the loop below
        // uses. If this gives four lines or fewer, the text is used whole.
        StaticLayout staticLayout = new StaticLayout(topic + strContent, textPaint, ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // The StaticLayout wraps the text exactly as a TextView of that width and paint would, so
        // its line count predicts the shown line count. If this is four lines or fewer, the body
        // is used whole and gets no ellipsis.
        int lineCount = staticLayout.getLineCount();
        String finalStrContent = strContent;
        // i is how many characters are cut from the end of the body on the next pass. For example,
        // a body that measures 10 lines is first cut by 1, still measures over 8, and i jumps to
        // 41, then to 81, and so on until the text fits in 8 lines.
        int i = 1;
        // 逐步截短正文，直到话题加正文不超过 4 行
        while (lineCount > 4) {
            // Clamped at 0 so substring never gets a negative end. If the topic alone takes more
            // than four lines, the body shrinks to just "…", and the end == 0 check stops the loop
            // after that last measurement.
            int end = Math.max(0, strContent.length() - i);
            // The ellipsis is part of the body text, so it is counted in the measurement and falls
            // inside the body's clickable span.
            finalStrContent = strContent.substring(0, end) + "…";
            staticLayout = new StaticLayout(topic + finalStrContent, textPaint, ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            lineCount = staticLayout.getLineCount();
            if (end == 0) {
                break;
            }
            // The step size depends on how far the text is over. It grows by 40 above 8 lines, by
            // 10 at 6 to 8 lines, and by 1 at 5 lines, so a long body does not take hundreds of
            // measurements.
            if (lineCount > 8) {
                i = i + 40;
            } else if (lineCount > 5) {
                i = i + 10;
            } else {
                i++;
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(topic)) {
            builder.append(topic);
            // The topic span covers exactly the characters from 0 to topic.length(). topic is
            // non-empty only when item.tag is non-null, so the item.tag.id read in onClick cannot
            // meet a null tag.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //跳转话题详情界面
                    DiscloseTopicDetailActivity.start(mContent.getContext(), item.tag.id);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // A fixed opaque colour with no underline replaces the default link style that
                    // ClickableSpan would otherwise draw.
                    ds.setColor(0xff2E8CFF);
                    ds.setUnderlineText(false);
                }
            }, 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Empty only when the post had no body, because any trimmed body still ends in "…".
        if (!TextUtils.isEmpty(finalStrContent)) {
            SpannableString subjectSpan = new SpannableString(finalStrContent);
            subjectSpan.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //跳转爆料详情界面
                            DiscloseDetailActivity.launch(mContent.getContext(), item.id);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(0xff222222);
                            ds.setUnderlineText(false);
                        }
                    }, 0, finalStrContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(subjectSpan);
        }

        mContent.setText(builder);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // methods.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Joining with "" makes the count a String. An int passed to setText directly would be
        // read as a string resource id.
        mCommentNum.setText("" + item.comment);
        mLoveNum.setText("" + item.likes);
        List<DiscloseAttach> attach = item.attach;
        // The layout is chosen by the first attachment's type alone; the types of the other
        // attachments are never checked.
        if (attach != null && !attach.isEmpty()) {
            if (item.attach.get(0).type == 0) {
                ImageView mPhotoOne = getView(R.id.photo);
                // A single image uses the full-width photo view with a height from getPhotoHeight,
                // and all three grid rows are hidden.
                if (item.attach.size() == 1) {
                    mPhotoOne.setVisibility(View.VISIBLE);
                    getView(R.id.photo_two).setVisibility(View.GONE);
                    getView(R.id.photo_three).setVisibility(View.GONE);
                    getView(R.id.photo_four).setVisibility(View.GONE);

                    mPhotoOne.getLayoutParams().height = ScreenUtils.getPhotoHeight(mPhotoOne.getContext());
                    Glide.with(mPhotoOne).load(item.attach.get(0).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mPhotoOne);
                    addBigImageClickListener(mPhotoOne, item.attach, 0);
                } else if (item.attach.size() == 2) {
                    mPhotoOne.setVisibility(View.GONE);
                    getView(R.id.photo_two).setVisibility(View.VISIBLE);
                    getView(R.id.photo_three).setVisibility(View.GONE);
                    getView(R.id.photo_four).setVisibility(View.GONE);

                    ImageView mPhoto = (ImageView) getView(R.id.photo_two_one);
                    adjustImageViewSize(mPhoto);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                    // The left and right cells get complementary corner flag patterns, so each
                    // cell's rounding is the mirror of the other's.
                    transform1.setSquareCorners(true, false, true, false);
                    Glide.with(mPhoto).load(item.attach.get(0).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhoto);
                    addBigImageClickListener(mPhoto, item.attach, 0);
                    ImageView mPhotoTwo = (ImageView) getView(R.id.photo_two_two);
                    adjustImageViewSize(mPhotoTwo);
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(false, true, false, true);
                    Glide.with(mPhotoTwo).load(item.attach.get(1).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform2)).into(mPhotoTwo);
                    addBigImageClickListener(mPhotoTwo, item.attach, 1);

                    getView(R.id.photo_two_three).setVisibility(View.GONE);

                } else if (item.attach.size() == 4) {
                    mPhotoOne.setVisibility(View.GONE);
                    getView(R.id.photo_two).setVisibility(View.VISIBLE);
                    getView(R.id.photo_three).setVisibility(View.VISIBLE);
                    getView(R.id.photo_four).setVisibility(View.GONE);

                    ImageView mPhoto = (ImageView) getView(R.id.photo_two_one);
                    adjustImageViewSize(mPhoto);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                    transform1.setSquareCorners(true, false, true, false);
                    Glide.with(mPhoto).load(item.attach.get(0).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhoto);
                    addBigImageClickListener(mPhoto, item.attach, 0);
                    ImageView mPhotoTwo = (ImageView) getView(R.id.photo_two_two);
                    adjustImageViewSize(mPhotoTwo);
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(false, true, false, true);
                    Glide.with(mPhotoTwo).load(item.attach.get(1).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform2)).into(mPhotoTwo);
                    addBigImageClickListener(mPhotoTwo, item.attach, 1);

                    ImageView mPhotoThree = (ImageView) getView(R.id.photo_three_one);
                    adjustImageViewSize(mPhotoThree);
                    RoundedBitmapTransform transform3 = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                    transform3.setSquareCorners(true, false, true, false);
                    Glide.with(mPhoto).load(item.attach.get(2).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform3)).into(mPhotoThree);
                    addBigImageClickListener(mPhotoThree, item.attach, 2);
                    ImageView mPhotoFour = (ImageView) getView(R.id.photo_three_two);
                    // Made visible explicitly because an earlier bind of this reused holder may
                    // have hidden this cell in the general branch.
                    mPhotoFour.setVisibility(View.VISIBLE);
                    adjustImageViewSize(mPhotoFour);
                    RoundedBitmapTransform transform4 = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                    transform4.setSquareCorners(false, true, false, true);
                    Glide.with(mPhotoTwo).load(item.attach.get(3).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform4)).into(mPhotoFour);
                    addBigImageClickListener(mPhotoFour, item.attach, 3);

                    getView(R.id.photo_two_three).setVisibility(View.GONE);
                    getView(R.id.photo_three_three).setVisibility(View.GONE);

                } else {
                    // Covers three images and five or more, placed three per row: images 0 to 2 in
                    // photo_two, 3 to 5 in photo_three, and 6 to 8 in photo_four. Images after the
                    // ninth get no cell but are still in the URL list passed to the image viewer.
                    mPhotoOne.setVisibility(View.GONE);
                    if (item.attach.size() > 0) {
                        getView(R.id.photo_two).setVisibility(View.VISIBLE);
                        ImageView mPhoto = (ImageView) getView(R.id.photo_two_one);
                        adjustImageViewSize(mPhoto);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(mPhoto.getContext(), ScreenUtils.dp2px(6));
                        transform.setSquareCorners(true, false, true, false);
                        Glide.with(mPhoto).load(item.attach.get(0).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform)).into(mPhoto);
                        addBigImageClickListener(mPhoto, item.attach, 0);
                    } else {
                        getView(R.id.photo_two).setVisibility(View.GONE);
                        getView(R.id.photo_three).setVisibility(View.GONE);
                        getView(R.id.photo_four).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 1) {
                        ImageView mPhotoTwo = (ImageView) getView(R.id.photo_two_two);
                        adjustImageViewSize(mPhotoTwo);
                        // The middle cell of a row uses CenterCrop with no rounded-corner
                        // transform.
                        Glide.with(mPhotoTwo).load(item.attach.get(1).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transform(new CenterCrop())).into(mPhotoTwo);
                        addBigImageClickListener(mPhotoTwo, item.attach, 1);
                    } else {
                        getView(R.id.photo_two_two).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 2) {
                        ImageView mPhotoThree = (ImageView) getView(R.id.photo_two_three);
                        mPhotoThree.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhotoThree);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoThree.getContext(), ScreenUtils.dp2px(6));
                        transform1.setSquareCorners(false, true, false, true);
                        Glide.with(mPhotoThree).load(item.attach.get(2).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhotoThree);
                        addBigImageClickListener(mPhotoThree, item.attach, 2);
                    } else {
                        getView(R.id.photo_two_three).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 3) {
                        getView(R.id.photo_three).setVisibility(View.VISIBLE);
                        ImageView mPhotoFour = (ImageView) getView(R.id.photo_three_one);
                        adjustImageViewSize(mPhotoFour);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoFour.getContext(), ScreenUtils.dp2px(6));
                        transform1.setSquareCorners(true, false, true, false);
                        Glide.with(mPhotoFour).load(item.attach.get(3).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhotoFour);
                        addBigImageClickListener(mPhotoFour, item.attach, 3);
                    } else {
                        getView(R.id.photo_three).setVisibility(View.GONE);
                        getView(R.id.photo_four).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 4) {
                        ImageView mPhotoFive = (ImageView) getView(R.id.photo_three_two);
                        mPhotoFive.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhotoFive);
                        // The fifth image gets corner flags only when it is the last one. When a
                        // sixth image follows, it sits in the middle of the row and uses plain
                        // CenterCrop.
                        if (item.attach.size() == 5) {
                            RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoFive.getContext(), ScreenUtils.dp2px(6));
                            transform1.setSquareCorners(false, true, false, true);
                            Glide.with(mPhotoFive).load(item.attach.get(4).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhotoFive);
                        } else {
                            Glide.with(mPhotoFive).load(item.attach.get(4).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transform(new CenterCrop())).into(mPhotoFive);
                        }

                        addBigImageClickListener(mPhotoFive, item.attach, 4);
                    } else {
                        getView(R.id.photo_three_two).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 5) {
                        ImageView mPhotoSix = (ImageView) getView(R.id.photo_three_three);
                        mPhotoSix.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhotoSix);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoSix.getContext(), ScreenUtils.dp2px(6));
                        transform1.setSquareCorners(false, true, false, true);
                        Glide.with(mPhotoSix).load(item.attach.get(5).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhotoSix);
                        addBigImageClickListener(mPhotoSix, item.attach, 5);
                    } else {
                        getView(R.id.photo_three_three).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 6) {
                        getView(R.id.photo_four).setVisibility(View.VISIBLE);
                        ImageView mPhotoSeven = (ImageView) getView(R.id.photo_four_one);
                        adjustImageViewSize(mPhotoSeven);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoSeven.getContext(), ScreenUtils.dp2px(6));
                        // With exactly seven images, the seventh sits alone in its row, so all
                        // four flags are set. Otherwise it takes the same pattern as the other
                        // first cells.
                        if (item.attach.size() == 7)
                            transform1.setSquareCorners(true, true, true, true);
                        else
                            transform1.setSquareCorners(true, false, true, false);
                        Glide.with(mPhotoSeven).load(item.attach.get(6).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhotoSeven);
                        addBigImageClickListener(mPhotoSeven, item.attach, 6);
                    } else {
                        getView(R.id.photo_four).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 7) {
                        ImageView mPhotoEight = (ImageView) getView(R.id.photo_four_two);
                        mPhotoEight.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhotoEight);
                        if (item.attach.size() == 8) {
                            RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoEight.getContext(), ScreenUtils.dp2px(6));
                            transform1.setSquareCorners(false, true, false, true);
                            Glide.with(mPhotoEight).load(item.attach.get(7).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), transform1)).into(mPhotoEight);
                        } else {
                            Glide.with(mPhotoEight).load(item.attach.get(7).url).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transform(new CenterCrop())).into(mPhotoEight);
                        }
                        addBigImageClickListener(mPhotoEight, item.attach, 7);
                    } else {
                        getView(R.id.photo_four_two).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 8) {
                        ImageView mPhotoNine = (ImageView) getView(R.id.photo_four_three);
                        mPhotoNine.setVisibility(View.VISIBLE);
                        adjustImageViewSize(mPhotoNine);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mPhotoNine.getContext(), ScreenUtils.dp2px(6));
                        transform1.setSquareCorners(false, true, false, true);
                        Glide.with(mPhotoNine).load(item.attach.get(8).url).apply(new RequestOptions().transforms(new CenterCrop(), transform1)).into(mPhotoNine);
                        addBigImageClickListener(mPhotoNine, item.attach, 8);
                    } else {
                        getView(R.id.photo_four_three).setVisibility(View.GONE);
                    }
                }
            } else if (item.attach.get(0).type == 1) {//视频
                // Orientation 0 uses the SRPL layout with its cover in the photo view, and any
                // other value uses the vertical layout with big_poster. Both play buttons pass
                // orientation == 0 on to the player activity.
                if (item.attach.get(0).orientation == 0) {
                    getView(R.id.SRPL).setVisibility(View.VISIBLE);
                    getView(R.id.vertical).setVisibility(View.GONE);

                    ImageView mCoverImg = getView(R.id.photo);
                    mCoverImg.getLayoutParams().height = ScreenUtils.getPhotoHeight(mCoverImg.getContext());
                    Glide.with(mCoverImg).load(item.attach.get(0).poster).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mCoverImg);

                    // These fields are taken from the layout chosen above, so a play runnable that
                    // runs later uses the views of the layout that is currently shown.
                    mVideoView = getView(R.id.video);
                    mPlayIcon = getView(R.id.play_icon);//开始播放按钮
                    mFullscreenIcon = getView(R.id.fullscreen_icon);//进入全屏播放按钮
                    if (mVideoView != null) {
                        // Each bind starts with the video surface hidden and the play icon shown,
                        // whatever an earlier playback left on this reused holder.
                        mVideoView.setVisibility(View.INVISIBLE);
                        mPlayIcon.setVisibility(View.VISIBLE);
                        // The play icon and the fullscreen icon both open the full-screen player
                        // activity with the same URL and flag. Only a tap on the video view goes
                        // through the click listener.
                        mPlayIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        mFullscreenIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        // The orientation-0 layout uses PortraitVideoClickListener, and the other
                        // layout uses LandscapeVideoClickListener. Each listener gets this holder,
                        // the item and the cover view.
                        mVideoView.setOnClickListener(new PortraitVideoClickListener(this, item, mCoverImg));
                    }
                } else {
                    addOnClickListener(R.id.big_poster);
                    getView(R.id.SRPL).setVisibility(View.GONE);
                    getView(R.id.vertical).setVisibility(View.VISIBLE);

                    ImageView mCoverImg = getView(R.id.big_poster);
                    Glide.with(mCoverImg).load(item.attach.get(0).poster).apply(new RequestOptions().placeholder(R.color.colorPlaceHolder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mCoverImg);

                    mVideoView = getView(R.id.videoV);
                    mPlayIcon = getView(R.id.play_iconV);//开始播放按钮
                    mFullscreenIcon = getView(R.id.fullscreen_iconV);//进入全屏播放按钮
                    if (mVideoView != null) {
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
                        mVideoView.setOnClickListener(new LandscapeVideoClickListener(this, item, mCoverImg));
                    }
                }

            } else if (item.attach.get(0).type == 2) {//语音
                mVoicePlayIcon = getView(R.id.voice_play_icon);
                mSeekBar = getView(R.id.seek_bar);
                mVoiceDuration = getView(R.id.voice_duration);
                try {
                    // The duration arrives as a string. "65" is parsed and formatted, while a
                    // non-numeric or null value throws, and the catch shows the raw string
                    // instead.
                    int duration = Integer.valueOf(item.attach.get(0).duration);
                    mVoiceDuration.setText(ContextUtils.formatDuration(duration));
                } catch (Exception ignored) {
                    mVoiceDuration.setText(item.attach.get(0).duration);
                }
                if (mVoicePlayIcon != null) {
                    mVoicePlayIcon.setVisibility(View.VISIBLE);
                    mVoicePlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        // The player is read at tap time, so a tap before setIVideoPlayer has been
                        // called does nothing.
                        if (mIVideoPlayer != null)
                            mIVideoPlayer.bindSeekBar(item.attach.get(0).url, mVoicePlayIcon, mSeekBar);
                    });
                }
            } else {
                // For an unknown attachment type, only the image rows are hidden; the video and
                // voice views are left as they are.
                getView(R.id.photo).setVisibility(View.GONE);
                getView(R.id.photo_two).setVisibility(View.GONE);
                getView(R.id.photo_three).setVisibility(View.GONE);
                getView(R.id.photo_four).setVisibility(View.GONE);
            }
        } else {
            // No attachments at all: every image row is hidden.
            getView(R.id.photo).setVisibility(View.GONE);
            getView(R.id.photo_two).setVisibility(View.GONE);
            getView(R.id.photo_three).setVisibility(View.GONE);
            getView(R.id.photo_four).setVisibility(View.GONE);
        }
    }

    /**
     * Builds options for drawing an image at the text width with its original height kept. The
     * image is scaled by fitCenter with 6 dp rounded corners, not animated, not kept in the memory
     * cache, and shown grey while loading or on error.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        // The same width, screen width less 40 dp, that bindData uses to measure the text.
        final int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
        RequestOptions options = new RequestOptions();
        //禁止Glide对图片进行显示动画
        options.dontAnimate()
                .skipMemoryCache(true)
                .override(width, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.pic_gray)
                .error(R.drawable.pic_gray);
        return options;
    }

    /**
     * Collects every attachment's URL, including any after the ninth, so the viewer can page
     * through all of them starting at position. The list is rebuilt for each cell on every bind.
     */
    private void addBigImageClickListener(ImageView imageView, List<DiscloseAttach> mAttachList, int position) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (DiscloseAttach attach : mAttachList) {
            imageUrls.add(attach.url);
        }
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), imageUrls, position);
        });
    }

    private void adjustImageViewSize(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Width and height are both set to mPhotoWidth so every grid cell is square.
        // setLayoutParams then requests a new layout with that size.
        layoutParams.width = layoutParams.height = mPhotoWidth;
        iv.setLayoutParams(layoutParams);
    }

    /**
     * Callbacks read mIVideoPlayer only when they fire, so this can be called before or after
     * bindData.
     */
    public void setIVideoPlayer(PlayerControlCallback iVideoPlayer) {
        mIVideoPlayer = iVideoPlayer;
    }
}
