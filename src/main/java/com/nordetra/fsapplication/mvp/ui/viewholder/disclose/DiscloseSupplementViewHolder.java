/*
 * Fills one list row from a disclosure item: avatar, gender icon, name, identity, time, then a
 * text made of an optional clickable topic prefix followed by the content. The media block is
 * chosen by the first attachment's type: a photo grid, a landscape or portrait video poster, or a
 * voice clip row, and all media views are hidden otherwise. ButterKnife fills the header fields
 * once in the constructor, while the media views are looked up through getView on every bind.
 * Photo cells share one square size computed once, and a tap on a photo opens a full-screen viewer
 * at that photo's index. Voice playback is handed to a PlayerControlCallback supplied through
 * setIVideoPlayer, and video taps start a separate player screen.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * A holder is reused for different items, so bindData sets the visibility of the media views it
 * leaves unused as well as the ones it fills; a view left untouched keeps whatever the previous
 * item set.
 */
public class DiscloseSupplementViewHolder extends BaseViewHolder {
    @BindView(R.id.mUserAvatar)
    ImageView mUserAvatar;
    @BindView(R.id.mGender)
    ImageView mGender;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mLevel)
    TextView mLevel;
    @BindView(R.id.mDiscloseTime)
    TextView mDiscloseTime;
    @BindView(R.id.mAttention)
    View mAttention;
    @BindView(R.id.mCancelAttention)
    View mCancelAttention;
    @BindView(R.id.mContent)
    TextView mContent;

    /**
     * Supplied from outside through setIVideoPlayer and read only when the voice play icon is
     * tapped, so it may be set before or after bindData.
     */
    private PlayerControlCallback mIVideoPlayer;
    /**
     * This field and the two after it are reassigned on every video bind to either the landscape
     * or the portrait views, so they refer to whichever layout was bound last.
     */
    private ImageView mPlayIcon;
    private ImageView mFullscreenIcon;
    private TXCloudVideoView mVideoView;

    /*voice */
    private SeekBar mSeekBar;
    /**
     * Voice views, looked up again on every voice bind. The seek bar is made to swallow touches,
     * so it only shows progress driven by the callback.
     */
    private TextView mVoiceDuration;
    private ImageView mVoicePlayIcon;

    /**
     * Side length in pixels of each square grid cell; it is computed once and shared by all cells.
     */
    private int mPhotoWidth;

    public DiscloseSupplementViewHolder(View itemView) {
        super(itemView);
        // Must run before bindData, because it fills the @BindView fields that bindData writes to
        // without null checks.
        ButterKnife.bind(this, itemView);
        // Three cells fit across the screen width minus 44dp of margins and gaps. For example, on
        // a 1080px-wide screen where dp2px(44) gives 132, each cell is (1080 - 132) / 3 = 316px.
        // Integer division drops any remainder.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44))/3;
    }

    /**
     * item.user is dereferenced without a check, so it must be non-null. The media branch is
     * chosen by attach.get(0).type: 0 is photos, 1 is video and 2 is voice, and any other value
     * hides all media.
     */
    public void bindData(DiscloseItem item) {
        Glide.with(BaseApp.getInstance())
                .load(item.user.image)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new CircleCrop()))
                .into(mUserAvatar);

        // The lambda captures this item, so after the row is rebound the listener is replaced
        // along with it. It passes a fixed value of 2 and the user id converted to a string.
        mUserAvatar.setOnClickListener(v -> {
            Tracker.onClick(v);
            PersonalHomePageActivity.start(v.getContext(), 2, String.valueOf(item.user.id));
        });

        // Comparing the literal with equals means a null gender falls through to the else branch
        // instead of throwing. INVISIBLE, unlike GONE, keeps the icon's space, so the name does
        // not shift.
        if ("f".equals(item.user.gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_famale);
        } else if ("m".equals(item.user.gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_male);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }
        mUserName.setText(item.user.nickname);
        mLevel.setText(item.user.identity);
        mDiscloseTime.setText(item.create_time);
        // Both branches set both follow views to GONE, so this method never shows either of them,
        // whatever the follow value is.
        if (item.user.follow == 1) {
            //已关注
            mAttention.setVisibility(View.GONE);
            mCancelAttention.setVisibility(View.GONE);
        } else {
            //未关注
            mAttention.setVisibility(View.GONE);
            mCancelAttention.setVisibility(View.GONE);
        }

        // The resulting text is "#title#" followed by the content, and either part may be absent.
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (item.tag != null) {
            // For example, a tag titled "news" gives "#news#", and the span below covers
            // characters 0 to 6 of the builder, which is empty at this point.
            String title = "#" + item.tag.title + "#";
            span.append(title);
            // A tap on the prefix opens the topic detail screen for tag.id. updateDrawState
            // replaces the default link styling with a fixed color and no underline.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DiscloseTopicDetailActivity.start(mContent.getContext(), item.tag.id);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xff2e8cff);
                    ds.setUnderlineText(false);
                }
            }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // TextUtils.isEmpty is true for both null and "", so no span is created over an empty
        // range.
        if (!TextUtils.isEmpty(item.content)) {
            SpannableString ss =  new SpannableString(item.content);//定义需要添加点击事件的文字
            // The content gets its own fixed color and no underline through this span's draw
            // state. Its onClick body is empty.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xff222222);
                    ds.setUnderlineText(false);
                }
            }, 0, item.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(ss);
        }

        mContent.setText(span);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the topic
        // prefix would not react.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());


        // A null or empty list goes to the final else, which hides all media. Otherwise only the
        // first attachment decides the kind of media.
        if (item.attach != null && !item.attach.isEmpty()) {
            // In the photo branch, every attachment's url is loaded as an image, whatever that
            // attachment's own type is.
            if (item.attach.get(0).type == 0) {
                //图片
                ImageView imageView = (ImageView) getView(R.id.mImageContent);
                if (item.attach.size() == 1) {
                    //单张
                    imageView.setVisibility(View.VISIBLE);
                    getView(R.id.mLineLayout1).setVisibility(View.GONE);
                    getView(R.id.mLineLayout2).setVisibility(View.GONE);
                    getView(R.id.mLineLayout3).setVisibility(View.GONE);
                    // Only the height is set, from getContentImageHeight; the width stays as the
                    // layout defines it.
                    imageView.getLayoutParams().height = ScreenUtils.getContentImageHeight(imageView.getContext());

                    Glide.with(imageView)
                            .load(item.attach.get(0).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(imageView);
                    // With index 0, the viewer opens on this photo. The viewer list still holds
                    // every attachment url.
                    addBigImageClickListener(imageView, item.attach, 0);

                } else if (item.attach.size() == 2) {
                    //2张
                    imageView.setVisibility(View.GONE);
                    // From the visibility handling further down, mLineLayout1 goes with mImage1 to
                    // mImage3, mLineLayout2 with mImage4, mImage7 and mImage8, and mLineLayout3
                    // with mImage9 to mImage11.
                    getView(R.id.mLineLayout1).setVisibility(View.VISIBLE);
                    getView(R.id.mLineLayout2).setVisibility(View.GONE);
                    getView(R.id.mLineLayout3).setVisibility(View.GONE);

                    ImageView img1 = (ImageView) getView(R.id.mImage1);
                    // The square size is set before Glide loads, so the request sees the cell's
                    // final dimensions.
                    adjustImageViewSize(img1);
                    RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    // The left and right cells get complementary corner flag patterns: (true,
                    // false, true, false) here and (false, true, false, true) for the second cell.
                    roundedBitmapTransform.setSquareCorners(true, false, true, false);
                    Glide.with(img1)
                            .load(item.attach.get(0).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(img1);
                    addBigImageClickListener(img1, item.attach, 0);

                    ImageView img2 = (ImageView) getView(R.id.mImage2);
                    adjustImageViewSize(img2);
                    roundedBitmapTransform = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(false, true, false, true);
                    Glide.with(img2)
                            .load(item.attach.get(1).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(img2);
                    addBigImageClickListener(img2, item.attach, 1);

                    // Hides the third cell of the first row, because this row shows only two
                    // photos.
                    getView(R.id.mImage3).setVisibility(View.GONE);

                } else if (item.attach.size() == 4) {
                    //4张
                    imageView.setVisibility(View.GONE);
                    // Four photos fill two rows of two: mImage1 and mImage2 on top, mImage4 and
                    // mImage7 below. The third cells, mImage3 and mImage8, are hidden at the end
                    // of this branch.
                    getView(R.id.mLineLayout1).setVisibility(View.VISIBLE);
                    getView(R.id.mLineLayout2).setVisibility(View.VISIBLE);
                    getView(R.id.mLineLayout3).setVisibility(View.GONE);

                    RoundedBitmapTransform roundedBitmapTransform;

                    ImageView img1 = (ImageView) getView(R.id.mImage1);
                    adjustImageViewSize(img1);
                    roundedBitmapTransform = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(true, false, true, false);
                    Glide.with(img1)
                            .load(item.attach.get(0).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(img1);
                    addBigImageClickListener(img1, item.attach, 0);

                    ImageView img2 = (ImageView) getView(R.id.mImage2);
                    adjustImageViewSize(img2);
                    roundedBitmapTransform = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(false, true, false, true);
                    Glide.with(img2)
                            .load(item.attach.get(1).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(img2);
                    addBigImageClickListener(img2, item.attach, 1);

                    ImageView img3 = (ImageView) getView(R.id.mImage4);
                    adjustImageViewSize(img3);
                    roundedBitmapTransform = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(true, false, true, false);
                    Glide.with(img1)
                            .load(item.attach.get(2).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(img3);
                    // The third photo is tied to index 2, so the viewer's order matches the
                    // attachment order even though the cell id is mImage4.
                    addBigImageClickListener(img3, item.attach, 2);

                    ImageView img4 = (ImageView) getView(R.id.mImage7);
                    // Made visible explicitly, because an earlier many-photo bind with four or
                    // fewer items would have hidden mImage7.
                    img4.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img4);
                    roundedBitmapTransform = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(false, true, false, true);
                    Glide.with(img2)
                            .load(item.attach.get(3).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(img4);
                    addBigImageClickListener(img4, item.attach, 3);

                    getView(R.id.mImage3).setVisibility(View.GONE);
                    getView(R.id.mImage8).setVisibility(View.GONE);
                } else {
                    //多张
                    imageView.setVisibility(View.GONE);
                    // This branch receives 3 photos or 5 or more. Each cell below is shown only
                    // when the list reaches its index and is hidden otherwise, so a holder reused
                    // from a larger post keeps no leftover cells.
                    if (item.attach.size() > 0) {
                        getView(R.id.mLineLayout1).setVisibility(View.VISIBLE);

                        ImageView img1 = (ImageView) getView(R.id.mImage1);
                        adjustImageViewSize(img1);
                        RoundedBitmapTransform roundedBitmapTransform1 = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform1.setSquareCorners(true, false, true, false);
                        Glide.with(img1)
                                .load(item.attach.get(0).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform1))
                                .into(img1);
                        addBigImageClickListener(img1, item.attach, 0);
                    } else {
                        getView(R.id.mLineLayout1).setVisibility(View.GONE);
                        getView(R.id.mLineLayout2).setVisibility(View.GONE);
                        getView(R.id.mLineLayout3).setVisibility(View.GONE);
                    }

                    // The middle cell of a row is loaded with CenterCrop alone, with no
                    // rounded-corner transform.
                    if (item.attach.size() > 1) {
                        ImageView img2 = (ImageView) getView(R.id.mImage2);
                        img2.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img2);
                        Glide.with(img2)
                                .load(item.attach.get(1).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transform(new CenterCrop())
                                )
                                .into(img2);
                        addBigImageClickListener(img2, item.attach, 1);
                    } else {
                        getView(R.id.mImage2).setVisibility(View.GONE);
                    }

                    if (item.attach.size() > 2) {
                        ImageView img3 = (ImageView) getView(R.id.mImage3);
                        img3.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img3);
                        RoundedBitmapTransform roundedBitmapTransform3 = new RoundedBitmapTransform(img3.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform3.setSquareCorners(false, true, false, true);
                        Glide.with(img3)
                                .load(item.attach.get(2).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform3))
                                .into(img3);
                        addBigImageClickListener(img3, item.attach, 2);
                    } else {
                        getView(R.id.mImage3).setVisibility(View.GONE);
                    }

                    // The fourth photo starts the second row. With exactly 3 photos, both lower
                    // rows are hidden.
                    if (item.attach.size() > 3) {
                        getView(R.id.mLineLayout2).setVisibility(View.VISIBLE);
                        ImageView img4 = (ImageView) getView(R.id.mImage4);
                        img4.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img4);

                        RoundedBitmapTransform roundedBitmapTransform4 = new RoundedBitmapTransform(img4.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform4.setSquareCorners(true, false, true, false);
                        Glide.with(img4)
                                .load(item.attach.get(3).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform4))
                                .into(img4);
                        addBigImageClickListener(img4, item.attach, 3);
                    } else {
                        getView(R.id.mLineLayout2).setVisibility(View.GONE);
                        getView(R.id.mLineLayout3).setVisibility(View.GONE);
                    }
                    // mImage7 is the middle cell of the second row.
                    if (item.attach.size() > 4) {
                        ImageView img5 = (ImageView) getView(R.id.mImage7);
                        img5.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img5);
                        // With exactly 5 photos, this cell ends its row and gets the right-side
                        // corner pattern. With more photos, it sits in the middle and uses plain
                        // CenterCrop.
                        if (item.attach.size() == 5) {
                            RoundedBitmapTransform roundedBitmapTransform5 = new RoundedBitmapTransform(img5.getContext(), ScreenUtils.dp2px(6));
                            roundedBitmapTransform5.setSquareCorners(false, true, false, true);
                            Glide.with(img5)
                                    .load(item.attach.get(4).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), roundedBitmapTransform5))
                                    .into(img5);
                        } else {
                            Glide.with(img5)
                                    .load(item.attach.get(4).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop()))
                                    .into(img5);
                        }
                        addBigImageClickListener(img5, item.attach, 4);
                    } else {
                        getView(R.id.mImage7).setVisibility(View.GONE);
                    }
                    // The sixth photo always ends the second row, so it always gets the (false,
                    // true, false, true) pattern.
                    if (item.attach.size() > 5) {
                        ImageView img6 = (ImageView) getView(R.id.mImage8);
                        img6.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img6);
                        RoundedBitmapTransform roundedBitmapTransform6 = new RoundedBitmapTransform(img6.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform6.setSquareCorners(false, true, false, true);
                        Glide.with(img6)
                                .load(item.attach.get(5).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform6))
                                .into(img6);
                        addBigImageClickListener(img6, item.attach, 5);
                    } else {
                        getView(R.id.mImage8).setVisibility(View.GONE);
                    }
                    if (item.attach.size() > 6) {
                        getView(R.id.mLineLayout3).setVisibility(View.VISIBLE);
                        ImageView img7 = (ImageView) getView(R.id.mImage9);
                        img7.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img7);
                        RoundedBitmapTransform roundedBitmapTransform7 = new RoundedBitmapTransform(img7.getContext(), ScreenUtils.dp2px(6));
                        // With exactly 7 photos, mImage9 is alone in the third row and all four
                        // flags are set. With more, it gets the left-cell pattern.
                        if (item.attach.size() == 7) {
                            roundedBitmapTransform7.setSquareCorners(true, true, true, true);
                        } else {
                            roundedBitmapTransform7.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(img7)
                                .load(item.attach.get(6).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform7))
                                .into(img7);
                        addBigImageClickListener(img7, item.attach, 6);
                    } else {
                        getView(R.id.mLineLayout3).setVisibility(View.GONE);
                    }
                    // Same rule as the fifth photo: the corner pattern applies only when this cell
                    // is the last one, at a size of exactly 8.
                    if (item.attach.size() > 7) {
                        ImageView img8 = (ImageView) getView(R.id.mImage10);
                        img8.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img8);
                        if (item.attach.size() == 8) {
                            RoundedBitmapTransform roundedBitmapTransform8 = new RoundedBitmapTransform(img8.getContext(), ScreenUtils.dp2px(6));
                            roundedBitmapTransform8.setSquareCorners(false, true, false, true);
                            Glide.with(img8)
                                    .load(item.attach.get(7).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), roundedBitmapTransform8))
                                    .into(img8);
                        } else {
                            Glide.with(img8)
                                    .load(item.attach.get(7).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop()))
                                    .into(img8);
                        }
                        addBigImageClickListener(img8, item.attach, 7);
                    } else {
                        getView(R.id.mImage10).setVisibility(View.GONE);
                    }
                    // The ninth cell is the last one shown. For example, with 12 attachments, 9
                    // cells appear, but each viewer list still holds all 12 urls. This request
                    // sets no placeholder, unlike the other cells.
                    if (item.attach.size() > 8) {
                        ImageView img9 = (ImageView) getView(R.id.mImage11);
                        img9.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img9);
                        RoundedBitmapTransform roundedBitmapTransform9 = new RoundedBitmapTransform(img9.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform9.setSquareCorners(false, true, false, true);
                        Glide.with(img9)
                                .load(item.attach.get(8).url)
                                .apply(new RequestOptions()
                                        .transforms(new CenterCrop(), roundedBitmapTransform9))
                                .into(img9);
                        addBigImageClickListener(img9, item.attach, 8);
                    } else {
                        getView(R.id.mImage11).setVisibility(View.GONE);
                    }
                }
            } else if (item.attach.get(0).type == 1) {
                //视频
                getView(R.id.mLineLayout1).setVisibility(View.GONE);
                // The grid rows are hidden because the video shows as a single poster.
                getView(R.id.mLineLayout2).setVisibility(View.GONE);
                getView(R.id.mLineLayout3).setVisibility(View.GONE);
                // Orientation 0 selects the landscape layout, which reuses mImageContent as the
                // poster. Any other value selects the portrait layout.
                if (item.attach.get(0).orientation == 0) {
                    addOnClickListener(R.id.mImageContent);
                    getView(R.id.mLandVideoLayout).setVisibility(View.VISIBLE);
                    getView(R.id.mPortVideoLayout).setVisibility(View.GONE);

                    ImageView mVideoPoster = (ImageView) getView(R.id.mImageContent);
                    // The landscape poster gets the same height as the single large photo.
                    mVideoPoster.getLayoutParams().height = ScreenUtils.getContentImageHeight(mVideoPoster.getContext());
                    Glide.with(mVideoPoster)
                            .load(item.attach.get(0).poster)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(mVideoPoster);

                     // The fields point at the landscape views from here on. The block below runs
                     // only when a video view is found.
                     mVideoView = (TXCloudVideoView)getView(R.id.mLandVideoView);
                     mPlayIcon = (ImageView)getView(R.id.mLandPlayIcon);
                     mFullscreenIcon = (ImageView) getView(R.id.mLandFullscreenIcon);
                    if (mVideoView != null) {
                        // Hidden on every bind, so a reused row shows the poster and play icon
                        // rather than a surface left from an earlier video.
                        mVideoView.setVisibility(View.INVISIBLE);//每次都隐藏起来
                        mPlayIcon.setVisibility(View.VISIBLE);

                        mPlayIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            // Both icons start the same player screen with the url and an
                            // orientation flag. In this landscape branch, orientation == 0 is
                            // true.
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        mFullscreenIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                    }


                } else {
                    addOnClickListener(R.id.mPortVideoPoster);
                    getView(R.id.mLandVideoLayout).setVisibility(View.GONE);
                    // The landscape layout is hidden here and the portrait one shown, so a reused
                    // row does not keep both visible.
                    getView(R.id.mPortVideoLayout).setVisibility(View.VISIBLE);

                    ImageView mVideoPoster = (ImageView) getView(R.id.mPortVideoPoster);
                    Glide.with(mVideoPoster)
                            .load(item.attach.get(0).poster)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(mVideoPoster);

                    mVideoView = (TXCloudVideoView)getView(R.id.mPortVideoView);
                    mPlayIcon = (ImageView)getView(R.id.mPortPlayIcon);
                    mFullscreenIcon = (ImageView)getView(R.id.mPortFullscreenIcon);

                    // Same guard and reset as the landscape branch; here the orientation flag
                    // passed to the player is false.
                    if (mVideoView != null) {
                        mVideoView.setVisibility(View.INVISIBLE);//每次都隐藏起来
                        mPlayIcon.setVisibility(View.VISIBLE);

                        mPlayIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                        mFullscreenIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            DisclosePlayVideoActivity.start(v.getContext(), item.attach.get(0).url, item.attach.get(0).orientation == 0);
                        });
                    }
                }

            } else if (item.attach.get(0).type == 2) {
                //语音
                getView(R.id.mLineLayout1).setVisibility(View.GONE);
                getView(R.id.mLineLayout2).setVisibility(View.GONE);
                getView(R.id.mLineLayout3).setVisibility(View.GONE);
                // These views are looked up fresh on each voice bind, and the fields keep them for
                // the callback to use.
                mVoicePlayIcon = (ImageView)getView(R.id.playHeader);
                mSeekBar = (SeekBar)getView(R.id.voiceText);
                mVoiceDuration = (TextView)getView(R.id.voice_duration);

                try {
                    // Integer.valueOf throws NumberFormatException for null or non-numeric text,
                    // and the catch then shows the raw string. For example, "75" goes through
                    // formatDuration(75), while "1:15" is shown as it is.
                    int durations = Integer.valueOf(item.attach.get(0).duration);
                    mVoiceDuration.setText(ContextUtils.formatDuration(durations));
                } catch (Exception e) {
                    mVoiceDuration.setText(item.attach.get(0).duration);
                }

                // Returning true consumes every touch, so the user cannot drag the bar.
                mSeekBar.setOnTouchListener((v, event) -> true);

                if (mVoicePlayIcon != null) {
                    mVoicePlayIcon.setVisibility(View.VISIBLE);
                    mVoicePlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        // The tap does nothing until setIVideoPlayer has supplied a callback. The
                        // callback receives the url, the play icon and the seek bar it drives.
                        if (mIVideoPlayer != null) {
                            mIVideoPlayer.bindSeekBar(item.attach.get(0).url, mVoicePlayIcon, mSeekBar);
                        }
                    });
                }
            } else {
                // An unknown first-attachment type hides the large image and all grid rows.
                ImageView imageView = (ImageView) getView(R.id.mImageContent);
                imageView.setVisibility(View.GONE);
                getView(R.id.mLineLayout1).setVisibility(View.GONE);
                getView(R.id.mLineLayout2).setVisibility(View.GONE);
                getView(R.id.mLineLayout3).setVisibility(View.GONE);
            }
        } else {
            //无图片、视频
            ImageView imageView = (ImageView) getView(R.id.mImageContent);
            // With no attachments, the large image and all three rows are hidden.
            imageView.setVisibility(View.GONE);
            getView(R.id.mLineLayout1).setVisibility(View.GONE);
            getView(R.id.mLineLayout2).setVisibility(View.GONE);
            getView(R.id.mLineLayout3).setVisibility(View.GONE);
        }
    }

    /**
     * Gives the cell a square size of mPhotoWidth by changing its existing LayoutParams and
     * setting them back, which makes the view request a new layout.
     */
    private void adjustImageViewSize(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = params.height = mPhotoWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * Every cell gets a fresh copy of all the attachment urls, and the viewer opens at index. For
     * example, with 5 photos, tapping the third cell opens the viewer at index 2 of a 5-item list.
     */
    private void addBigImageClickListener(ImageView imageView, List<DiscloseAttach> attachList, int index) {
        ArrayList<String> imageList = new ArrayList<>();
        for (DiscloseAttach attach : attachList) {
            imageList.add(attach.url);
        }

        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), imageList, index);
        });
    }

    /**
     * Builds options for an image limited in width: the width is overridden to the screen width
     * minus 40dp, the height keeps the original size, and the image is fitted, then given 6dp
     * rounded corners. Memory caching and animation are off, and the same drawable is used as
     * placeholder and error image.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        // For example, on a 1080px-wide screen where dp2px(40) gives 120, the width is 960px.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(width, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder);
    }

    /**
     * Only stores the callback; it is read when the voice play icon is tapped.
     */
    public void setIVideoPlayer(PlayerControlCallback IVideoPlayer) {
        this.mIVideoPlayer = IVideoPlayer;
    }
}
