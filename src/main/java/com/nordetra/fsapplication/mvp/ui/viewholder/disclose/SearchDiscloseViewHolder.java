/*
 * Fills one search-result row for a disclose item: the author header, a tappable topic tag plus
 * keyword-highlighted text cut to four lines, comment and like counts, and one media block chosen
 * by the first attachment's type. ButterKnife fills the header and text fields in the constructor,
 * which also sets the photo cell size and the measuring paint that every bindData call reuses.
 * bindData reaches all other views through getView on each call and sets shown and hidden states
 * explicitly in its branches, since views bound again keep whatever the previous item left on
 * them. Image taps launch BigImageViewActivity with every attachment url and the tapped index.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseAttach;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.util.ContextUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class SearchDiscloseViewHolder extends BaseViewHolder {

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

    @BindView(R.id.attention)
    View mAttention;

    @BindView(R.id.cancel_attention)
    View mCancelAttention;

    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.comment_num)
    TextView mCommentNum;

    @BindView(R.id.love_num)
    TextView mLoveNum;

    @BindView(R.id.item_divider)
    View mItemDivider;

    /**
     * Side of each square grid photo in pixels: screen width minus 44 dp of margins, split in
     * three. For example, on a 1080 px screen where 44 dp comes to 132 px, this gives (1080 - 132)
     * / 3 = 316 px.
     */
    private int mPhotoWidth;

    /**
     * Video and audio controls are looked up during bindData from whichever box the attachment
     * uses. They keep pointing at those views until a later bind of the same kind replaces them.
     */
    private TXCloudVideoView mVideoView;
    private ImageView mPlayIcon;
    private ImageView mFullscreenIcon;
    private ImageView mVoicePlayIcon;
    private SeekBar mSeekBar;
    private TextView mVoiceDuration;

    /**
     * Used only to measure how many lines topic plus content take, at the 16 dp size set in the
     * constructor. The four-line cut only matches the content view if that view draws its text at
     * the same size.
     */
    TextPaint textPaint = new TextPaint();

    /**
     * The cell size and paint size are set before ButterKnife.bind, and none of them depend on the
     * bound views.
     */
    public SearchDiscloseViewHolder(View itemView) {
        super(itemView);
        // Computed once per holder from the application context, so every bind reuses the same
        // cell size.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) /3;
        textPaint.setTextSize(ScreenUtils.dp2px(16));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Copies every attachment url, including any beyond the nine the grid can show, so the gallery
     * always opens on the full list. index is this image's position in that list.
     */
    private void addBigImageClickListener(ImageView img, List<DiscloseAttach> images, int index) {
        ArrayList<String> photoUrls = new ArrayList<>();
        for (DiscloseAttach image : images) {
            photoUrls.add(image.url);
        }
        // setOnClickListener replaces any earlier listener on the view, so a rebound cell opens
        // the current item's photos, not the previous ones.
        img.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), photoUrls, index);
        });
    }

    /**
     * Forces a square cell of mPhotoWidth on both axes. The params object is written in place and
     * set back so the view lays out again.
     */
    private void adjustImageViewSize(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = mPhotoWidth;
        imageView.setLayoutParams(layoutParams);
    }

    @SuppressLint("CheckResult")
    public void bindData(DiscloseItem discloseItem, String keyword, boolean removeBottom) {

        if (removeBottom) {
            mItemDivider.setVisibility(GONE);
        } else {
            mItemDivider.setVisibility(VISIBLE);
        }
        if (discloseItem.user != null) {
            // The avatar is centre-cropped, then cut to a circle. It loads with the application
            // context, so the request is not tied to this row's screen lifecycle.
            Glide.with(BaseApp.getInstance())
                    .load(discloseItem.user.image)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop()))
                    .into(mUserAvatar);
            mUserAvatar.setOnClickListener(v -> {
                Tracker.onClick(v);
                // Only positive ids open the profile. The check runs at tap time on the item this
                // bind received.
                if (discloseItem.user.id > 0)
                PersonalHomePageActivity.start(v.getContext(), 2, String.valueOf(discloseItem.user.id));

            });

            // An unknown or null gender hides the icon with INVISIBLE, which keeps its space so
            // the name does not shift.
            if ("f".equals(discloseItem.user.gender)) {
                mGender.setVisibility(VISIBLE);
                mGender.setImageResource(R.mipmap.p9_icon_woman);
            } else if ("m".equals(discloseItem.user.gender)) {
                mGender.setVisibility(VISIBLE);
                mGender.setImageResource(R.mipmap.p9_icon_man);
            } else {
                mGender.setVisibility(INVISIBLE);
            }
            mUserName.setText(discloseItem.user.nickname);
            // An empty identity hides the level badge but leaves its slot. The text is still set,
            // so a previous item's text is replaced.
            if (TextUtils.isEmpty(discloseItem.user.identity)) {
                mLevel.setVisibility(View.INVISIBLE);
            } else {
                mLevel.setVisibility(View.VISIBLE);
            }
            mLevel.setText(discloseItem.user.identity);
            // Both branches hide the follow and unfollow buttons, so neither shows in these rows
            // whatever value follow holds.
            if (discloseItem.user.follow==1){//有关注
                mAttention.setVisibility(View.GONE);
                mCancelAttention.setVisibility(View.GONE);
            }else{
                mAttention.setVisibility(View.GONE);
                mCancelAttention.setVisibility(View.GONE);
            }
        }
        mDiscloseTime.setText(discloseItem.create_time);

        addOnClickListener(R.id.attention, R.id.cancel_attention);


        // The topic is wrapped in '#' on both sides, so its length is the tag title's length plus
        // two; contentStart below relies on that.
        String topic = "";
        if (discloseItem.tag != null){
            topic = "#" + discloseItem.tag.title + "#";
        }

        String content = "";
        if (!TextUtils.isEmpty(discloseItem.content)) {
            content = discloseItem.content;
        }
        // 前4行
        int lineCount = new StaticLayout(topic + content, textPaint
                , (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40)), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false).getLineCount();

        // The measure above covers topic and content together because both go into one TextView,
        // at screen width minus 40 dp. newContent stays the full text unless that measure exceeds
        // four lines.
        String newContent = content;

        // Number of characters to cut from the end on the next try. It grows by 40 while the trial
        // still spans more than 8 lines, by 10 above 5 lines and by 1 otherwise. Example: a
        // 10-line text cuts 1 char, still measures 10 lines, so the next try cuts 41; once a trial
        // reaches 5 lines, each try cuts one more char until 4 lines fit.
        int contentSize = 1;

        // 逐步截短内容，直到不超过4行
        while (lineCount > 4 && !"…".equals(newContent)) {
            // Math.max clamps the cut at the full length. Once contentSize passes
            // content.length(), the trial is just the ellipsis and the loop stops, even if the
            // topic alone still takes more than four lines.
            newContent = content.substring(0, Math.max(0, content.length() - contentSize)) + "…";
            lineCount = new StaticLayout(topic + newContent, textPaint
                    , (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40)), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false).getLineCount();
            // The step is picked from the trial just measured, so it sets the size of the next
            // cut, not this one.
            if (lineCount > 8) {
                contentSize = contentSize + 40;
            } else if (lineCount > 5) {
                contentSize = contentSize + 10;
            } else {
                contentSize += 1;
            }
        }

        // Spans are laid onto one builder: first the topic as a link, then the content covering
        // the rest.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(topic)) {
            stringBuilder.append(topic);
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Reads discloseItem.tag at tap time, from the item passed to this bind.
                    DiscloseTopicDetailActivity.start(mContent.getContext(), discloseItem.tag.id);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Topic text is drawn blue without underline instead of the default link
                    // styling.
                    ds.setColor(0xFF2E8CFF);
                    ds.setUnderlineText(false);
                }
            }, 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Highlighting runs on the already truncated text, so a keyword that fell in the cut part
        // is not marked. Any spans the result carries are kept when it is appended to the builder.
        SpannableString contentResult = TextHighlighter.highlight(newContent,keyword,"#ff4f53");

        stringBuilder.append(contentResult);
        int contentStart;
        if (discloseItem.tag == null){
            contentStart = 0;
        }else{
            // Equals topic.length(). For a 3-character title the topic is 5 characters, so the
            // content link starts at 5 and never overlaps the topic link.
            contentStart = discloseItem.tag.title.length() + 2;
        }
        // This span makes a tap anywhere in the content open the item's detail page.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DiscloseDetailActivity.launch(mContent.getContext(), discloseItem.id);
            }

            // Left empty so the content keeps its normal colour and the keyword highlight instead
            // of being drawn as a link.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, contentStart, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mContent.setText(stringBuilder);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it neither the
        // topic nor the content responds.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Appending to an empty string turns the count into text. If these fields are ints,
        // passing them directly would hit setText's string-resource-id overload.
        mCommentNum.setText(discloseItem.comment + "");
        mLoveNum.setText(discloseItem.likes + "");
        // With no attachments, the large image view and all three photo rows are hidden.
        if (discloseItem.attach == null || discloseItem.attach.isEmpty()) {
            (getView(R.id.video)).setVisibility(GONE);
            getView(R.id.layout_photo1).setVisibility(GONE);
            getView(R.id.layout_photo2).setVisibility(GONE);
            getView(R.id.layout_photo3).setVisibility(GONE);
        } else {
            // Only the first attachment's type picks the block: 0 photos, 1 video, 2 audio, and
            // other values hide the large image and photo rows. In the photo branch every
            // attachment is laid out as a photo without checking its own type.
            if (discloseItem.attach.get(0).type == 0) {//照片
                ImageView imageView = getView(R.id.video);
                getView(R.id.layout_video_height).setVisibility(GONE);
                // The large single-image box shows only for exactly one photo; every other count
                // uses the grid rows.
                getView(R.id.layout_video).setVisibility(discloseItem.attach.size() == 1 ? VISIBLE : GONE);
                TXCloudVideoView videoView = getView(R.id.disclose_video);
                // The video surface and its play icon are hidden only when the layout has a
                // disclose_video view.
                if (videoView != null) {
                    videoView.setVisibility(View.INVISIBLE);
                    getView(R.id.play).setVisibility(GONE);
                }
                if (discloseItem.attach.size() == 1) {
                    //单图显示
                    imageView.setVisibility(VISIBLE);
                    getView(R.id.layout_photo1).setVisibility(GONE);
                    getView(R.id.layout_photo2).setVisibility(GONE);
                    getView(R.id.layout_photo3).setVisibility(GONE);
                    // The height is set to the full screen height, in pixels, before the photo
                    // loads.
                    imageView.getLayoutParams().height = ScreenUtils.getScreenHeight(imageView.getContext());
                    Glide.with(imageView)
                            .load(discloseItem.attach.get(0).url)
                            .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(imageView);
                    // Index 0 of the full list, so the gallery opens on this photo.
                    addBigImageClickListener(imageView, discloseItem.attach, 0);
                } else if (discloseItem.attach.size() == 2) {
                    //2张照片布局
                    imageView.setVisibility(GONE);
                    // Two photos sit side by side in the first row; image3 is hidden below so the
                    // third cell stays empty.
                    getView(R.id.layout_photo1).setVisibility(VISIBLE);
                    getView(R.id.layout_photo2).setVisibility(GONE);
                    getView(R.id.layout_photo3).setVisibility(GONE);
                    // image2 may have been hidden by an earlier bind with fewer photos, so it is
                    // shown again here.
                    getView(R.id.image2).setVisibility(VISIBLE);
                    ImageView one = getView(R.id.image1);
                    adjustImageViewSize(one);
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                    // The two setSquareCorners calls use mirrored flag patterns for the first and
                    // second cell of the row. The grid further down uses the same patterns for a
                    // row's first and last cell.
                    transform.setSquareCorners(true, false, true, false);
                    Glide.with(one)
                            .load(discloseItem.attach.get(0).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_eeeeee)
                                    .transforms(new CenterCrop(), transform))
                            .into(one);
                    addBigImageClickListener(one, discloseItem.attach, 0);
                    ImageView two = getView(R.id.image2);
                    adjustImageViewSize(two);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                    transform1.setSquareCorners(false, true, false, true);
                    Glide.with(two)
                            .load(discloseItem.attach.get(1).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_eeeeee)
                                    .transforms(new CenterCrop(), transform1))
                            .into(two);
                    addBigImageClickListener(two, discloseItem.attach, 1);

                    getView(R.id.image3).setVisibility(GONE);
                    
                } else if (discloseItem.attach.size() == 4) {
                    // Four photos form a two-by-two block from cells 1, 2, 4 and 5. Cells 3 and 6
                    // are hidden so each row keeps two images.
                    imageView.setVisibility(GONE);
                    getView(R.id.layout_photo1).setVisibility(VISIBLE);
                    getView(R.id.layout_photo2).setVisibility(VISIBLE);
                    getView(R.id.layout_photo3).setVisibility(GONE);
                    getView(R.id.image2).setVisibility(VISIBLE);
                    getView(R.id.image5).setVisibility(VISIBLE);
                    ImageView one = getView(R.id.image1);
                    adjustImageViewSize(one);
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(true, false, true, false);
                    Glide.with(one)
                            .load(discloseItem.attach.get(0).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_eeeeee)
                                    .transforms(new CenterCrop(), transform))
                            .into(one);
                    addBigImageClickListener(one, discloseItem.attach, 0);
                    ImageView two = getView(R.id.image2);
                    adjustImageViewSize(two);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                    transform1.setSquareCorners(false, true, false, true);
                    Glide.with(two)
                            .load(discloseItem.attach.get(1).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_eeeeee)
                                    .transforms(new CenterCrop(), transform1))
                            .into(two);
                    addBigImageClickListener(two, discloseItem.attach, 1);

                    ImageView three = getView(R.id.image4);
                    adjustImageViewSize(three);
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(true, false, true, false);
                    Glide.with(one)
                            .load(discloseItem.attach.get(2).url)
                            .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform2))
                            .into(three);
                    addBigImageClickListener(three, discloseItem.attach, 2);

                    ImageView four = getView(R.id.image5);
                    adjustImageViewSize(four);
                    RoundedBitmapTransform transform3 = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                    transform3.setSquareCorners(false, true, false, true);
                    Glide.with(two)
                            .load(discloseItem.attach.get(3).url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_eeeeee)
                                    .transforms(new CenterCrop(), transform3))
                            .into(four);
                    addBigImageClickListener(four, discloseItem.attach, 3);

                    getView(R.id.image3).setVisibility(GONE);
                    getView(R.id.image6).setVisibility(GONE);
                    


                } else {
                    // Three photos, or five and more, fill rows of three in order: indexes 0-2 in
                    // row one, 3-5 in row two and 6-8 in row three. Attachments past the ninth get
                    // no cell but stay in the gallery list.
                    imageView.setVisibility(GONE);
                    if (discloseItem.attach.size() > 0) {
                        getView(R.id.layout_photo1).setVisibility(VISIBLE);
                        ImageView one = getView(R.id.image1);
                        adjustImageViewSize(one);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(one.getContext(), ScreenUtils.dp2px(6));
                        transform.setSquareCorners(true, false, true, false);
                        Glide.with(one)
                                .load(discloseItem.attach.get(0).url)
                                .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                .into(one);
                        addBigImageClickListener(one, discloseItem.attach, 0);
                    } else {
                        getView(R.id.layout_photo1).setVisibility(GONE);
                        getView(R.id.layout_photo2).setVisibility(GONE);
                        getView(R.id.layout_photo3).setVisibility(GONE);
                    }
                    if (discloseItem.attach.size() > 1) {
                        ImageView two = getView(R.id.image2);
                        two.setVisibility(VISIBLE);
                        adjustImageViewSize(two);
                        // A middle cell gets only the crop, with no rounded transform.
                        Glide.with(two).load(discloseItem.attach.get(1).url).apply(new RequestOptions().placeholder(R.color.color_eeeeee).transform(new CenterCrop())).into(two);
                        addBigImageClickListener(two, discloseItem.attach, 1);
                    } else {
                        getView(R.id.image2).setVisibility(GONE);
                    }
                    if (discloseItem.attach.size() > 2) {
                        ImageView image3 = getView(R.id.image3);
                        image3.setVisibility(VISIBLE);
                        adjustImageViewSize(image3);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(image3.getContext(), ScreenUtils.dp2px(6));
                        transform.setSquareCorners(false, true, false, true);
                        Glide.with(image3)
                                .load(discloseItem.attach.get(2).url)
                                .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                .into(image3);
                        addBigImageClickListener(image3, discloseItem.attach, 2);
                    } else {
                        getView(R.id.image3).setVisibility(GONE);
                    }
                    // Row two appears only from the fourth photo on; with three photos, rows two
                    // and three are both hidden.
                    if (discloseItem.attach.size() > 3) {
                        getView(R.id.layout_photo2).setVisibility(VISIBLE);
                        ImageView three = getView(R.id.image4);
                        adjustImageViewSize(three);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(three.getContext(), ScreenUtils.dp2px(6));
                        transform.setSquareCorners(true, false, true, false);
                        Glide.with(three)
                                .load(discloseItem.attach.get(3).url)
                                .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                .into(three);
                        addBigImageClickListener(three, discloseItem.attach, 3);
                    } else {
                        getView(R.id.layout_photo2).setVisibility(GONE);
                        getView(R.id.layout_photo3).setVisibility(GONE);
                    }
                    if (discloseItem.attach.size() > 4) {
                        ImageView four = getView(R.id.image5);
                        four.setVisibility(VISIBLE);
                        adjustImageViewSize(four);
                        // Cell five ends its row only when there are exactly five photos, so only
                        // then does it get the row-end flags. With six or more it stays a plain
                        // middle cell.
                        if (discloseItem.attach.size() == 5) {
                            RoundedBitmapTransform transform = new RoundedBitmapTransform(four.getContext(), ScreenUtils.dp2px(6));
                            transform.setSquareCorners(false, true, false, true);
                            Glide.with(four)
                                    .load(discloseItem.attach.get(4).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                    .into(four);
                        } else {
                            Glide.with(four)
                                    .load(discloseItem.attach.get(4).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transform(new CenterCrop()))
                                    .into(four);
                        }
                        addBigImageClickListener(four, discloseItem.attach, 4);
                    } else {
                        getView(R.id.image5).setVisibility(GONE);
                    }
                    if (discloseItem.attach.size() > 5) {
                        ImageView five = getView(R.id.image6);
                        five.setVisibility(VISIBLE);
                        adjustImageViewSize(five);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(five.getContext(), ScreenUtils.dp2px(6));
                        transform.setSquareCorners(false, true, false, true);
                        Glide.with(five)
                                .load(discloseItem.attach.get(5).url)
                                .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                .into(five);
                        addBigImageClickListener(five, discloseItem.attach, 5);
                    } else {
                        getView(R.id.image6).setVisibility(GONE);
                    }
                    // Row three appears only from the seventh photo on.
                    if (discloseItem.attach.size() > 6) {
                        getView(R.id.layout_photo3).setVisibility(VISIBLE);
                        ImageView image7 = getView(R.id.image7);
                        adjustImageViewSize(image7);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(image7.getContext(), ScreenUtils.dp2px(6));
                        if (discloseItem.attach.size() == 7) {
                            // A seventh photo sits alone in the third row, so it gets all four
                            // flags as both first and last cell.
                            transform.setSquareCorners(true, true, true, true);
                        } else {
                            transform.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(image7)
                                .load(discloseItem.attach.get(6).url)
                                .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                .into(image7);
                        addBigImageClickListener(image7, discloseItem.attach, 6);
                    } else {
                        getView(R.id.layout_photo3).setVisibility(GONE);
                    }
                    if (discloseItem.attach.size() > 7) {
                        ImageView eight = getView(R.id.image8);
                        eight.setVisibility(VISIBLE);
                        adjustImageViewSize(eight);
                        // As with cell five: cell eight gets the row-end flags only when it is the
                        // last photo, that is with exactly eight.
                        if (discloseItem.attach.size() == 8) {
                            RoundedBitmapTransform transform = new RoundedBitmapTransform(eight.getContext(), ScreenUtils.dp2px(6));
                            transform.setSquareCorners(false, true, false, true);
                            Glide.with(eight)
                                    .load(discloseItem.attach.get(7).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), transform))
                                    .into(eight);
                        } else {
                            Glide.with(eight)
                                    .load(discloseItem.attach.get(7).url)
                                    .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transform(new CenterCrop()))
                                    .into(eight);
                        }
                        addBigImageClickListener(eight, discloseItem.attach, 7);
                    } else {
                        getView(R.id.image8).setVisibility(GONE);
                    }
                    if (discloseItem.attach.size() > 8) {
                        ImageView nine = getView(R.id.image9);
                        nine.setVisibility(VISIBLE);
                        adjustImageViewSize(nine);
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(nine.getContext(), ScreenUtils.dp2px(6));
                        transform.setSquareCorners(false, true, false, true);
                        Glide.with(nine)
                                .load(discloseItem.attach.get(8).url)
                                .apply(new RequestOptions().transforms(new CenterCrop(), transform))
                                .into(nine);
                        addBigImageClickListener(nine, discloseItem.attach, 8);
                    } else {
                        getView(R.id.image9).setVisibility(GONE);
                    }
                }

            } else if (discloseItem.attach.get(0).type == 1) {//视频
                // A video uses no photo rows, so all three are hidden.
                getView(R.id.layout_photo1).setVisibility(GONE);
                getView(R.id.layout_photo2).setVisibility(GONE);
                getView(R.id.layout_photo3).setVisibility(GONE);
                // Orientation 0 uses the wide video box, with the poster in the shared video image
                // view. Any other value uses the separate video_height box and image_video.
                if (discloseItem.attach.get(0).orientation == 0) {
                    getView(R.id.layout_video).setVisibility(VISIBLE);
                    getView(R.id.layout_video_height).setVisibility(GONE);
                    ImageView image = getView(R.id.video);
                    image.setVisibility(VISIBLE);
                    // The poster view gets the full screen height, as in the single-photo case.
                    image.getLayoutParams().height = ScreenUtils.getScreenHeight(image.getContext());
                    Glide.with(image)
                            .load(discloseItem.attach.get(0).poster)
                            .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(image);

                    // The player, play icon and fullscreen icon fields are taken from the box in
                    // use, so they point at the one shown for this item.
                    mVideoView = getView(R.id.disclose_video);
                    mPlayIcon = getView(R.id.play);
                    mFullscreenIcon = getView(R.id.fullscreen);
                    // The player surface is hidden and the play icon shown, so the row opens on
                    // the poster.
                    if (mVideoView != null) {
                        mVideoView.setVisibility(View.INVISIBLE);
                        mPlayIcon.setVisibility(View.VISIBLE);

                    }
                } else {
                    // Other orientations hide the wide box and show the tall one.
                    getView(R.id.layout_video).setVisibility(GONE);
                    getView(R.id.layout_video_height).setVisibility(VISIBLE);
                    ImageView image = getView(R.id.image_video);
                    Glide.with(image)
                            .load(discloseItem.attach.get(0).poster)
                            .apply(new RequestOptions().placeholder(R.color.color_eeeeee).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(image);
                    mVideoView = getView(R.id.disclose_video_height);
                    mPlayIcon = getView(R.id.play_height);
                    mFullscreenIcon = getView(R.id.fullscreen_height);

                    if (mVideoView != null) {
                        mVideoView.setVisibility(View.INVISIBLE);
                        mPlayIcon.setVisibility(View.VISIBLE);

                    }
                }
            } else if (discloseItem.attach.get(0).type == 2) {//音频
                (getView(R.id.video)).setVisibility(GONE);
                getView(R.id.layout_video).setVisibility(GONE);
                getView(R.id.layout_video_height).setVisibility(GONE);
                getView(R.id.layout_photo1).setVisibility(GONE);
                getView(R.id.layout_photo2).setVisibility(GONE);
                getView(R.id.layout_photo3).setVisibility(GONE);
                // The audio views are fetched on each bind and kept in fields.
                mVoicePlayIcon = getView(R.id.voice_play);
                mSeekBar = getView(R.id.seek_voice);
                mVoiceDuration = getView(R.id.voice_duration);
                try {
                    // Integer.valueOf throws NumberFormatException on null or non-numeric text.
                    // The catch then shows the raw duration string unchanged.
                    int duration = Integer.valueOf(discloseItem.attach.get(0).duration);
                    mVoiceDuration.setText(ContextUtils.formatDuration(duration));
                } catch (Exception e) {
                    mVoiceDuration.setText(discloseItem.attach.get(0).duration);
                }
                // Returning true consumes every touch, so the seek bar shows progress but cannot
                // be dragged.
                mSeekBar.setOnTouchListener((v, event) -> true);
                if (mVoicePlayIcon != null) {
                    mVoicePlayIcon.setVisibility(VISIBLE);
                }
            } else {
                (getView(R.id.video)).setVisibility(GONE);
                // Other attachment types hide the large image and all photo rows.
                getView(R.id.layout_photo1).setVisibility(GONE);
                getView(R.id.layout_photo2).setVisibility(GONE);
                getView(R.id.layout_photo3).setVisibility(GONE);
            }

        }
    }


    /**
     * Builds options that request a width of screen width minus 40 dp while keeping the source
     * height through SIZE_ORIGINAL, fit the image without cropping and skip Glide's memory cache.
     * They also turn off the fade-in and show the placeholder while loading and on failure.
     * RoundedCorners adds 6 dp corners.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int imageWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40));
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true) //控制缓存机制
                .override(imageWidth, SIZE_ORIGINAL) //控制图片的尺寸
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.image_placeholder) // 图片加载出来前，显示的图片
                .error(R.drawable.image_placeholder); // 图片加载失败后，显示的图片

    }
}
