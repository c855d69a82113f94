/*
 * Binds one feed entry to a list row and routes its taps. For item type 110, bindData shows a tag
 * strip, a plain title and an optional cover or advert video. For any other type, it shows the
 * author header, a title plus content trimmed to four lines, the counters, and a body chosen by
 * the first attachment's type: image grid, portrait or landscape video, or voice clip. Video taps
 * go through the Adv, Portrait and Landscape click listeners. Their delayed runnables read this
 * holder's mVideoView, mPlayIcon, mFullscreenIcon and mIVideoPlayer when they run, so they use
 * whatever the latest video bind stored. Inline video and voice playback need a callback from
 * setIVideoPlayer; the full-screen player and image viewer taps work without it.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.disclose;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

/**
 * getView and addOnClickListener are not declared here, so they come from BaseViewHolder; they
 * serve the views outside the ButterKnife set.
 */
public class DiscloseIndexViewHolder extends BaseViewHolder {
    @BindView(R.id.head_layout)
    View headLayout;
    @BindView(R.id.bottom)
    View bottomLayout;
    @BindView(R.id.tag_layout)
    View tagLayout;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.head)
    CircleImageView mUserAvatar;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.time)
    TextView mDiscloseTime;
    @BindView(R.id.attention)
    View mAttention;
    @BindView(R.id.cancel_attention)
    View mCancelAttention;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.imag_num)
    TextView mCommentNum;
    @BindView(R.id.love_num)
    TextView mLoveNum;
    @BindView(R.id.item_divider)
    View mItemDivider;
    /**
     * Side length in pixels of each square grid photo: the screen width minus 44 dp, split three
     * ways. For example, if dp2px(44) gives 132 on a 1080 px screen, each cell is (1080 - 132) / 3
     * = 316.
     */
    private int mPhotoWidth = 0;
    /**
     * Used only to measure the post text for the four-line trim in bindData, so its size must
     * match how the text is laid out for that count to hold.
     */
    TextPaint textPaint = new TextPaint();
    public DiscloseIndexViewHolder(View view) {
        super(view);
        // Computed once per holder from the application context, so a later change in screen width
        // is not picked up by an existing holder.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;
        // setTextSize on a TextPaint takes pixels, so the 16 dp is converted first.
        textPaint.setTextSize(ScreenUtils.dp2px(16));
        // Runs after the paint and cell width are set; grid, video and voice views are fetched
        // later through getView in bindData.
        ButterKnife.bind(this,view);
    }

    /**
     * Makes a tap on img open the image viewer over every attachment url, starting at position.
     * The url list is built when the listener is set, and a later bind replaces the listener,
     * since a view holds only one click listener.
     */
    private void addBigImageClickListener(ImageView img,List<DiscloseAttach> images,int position){
        // Collects all urls, not only the shown ones, so the viewer can page past the nine grid
        // cells.
        ArrayList<String> pics = new ArrayList<>();
        for (DiscloseAttach image : images) {
            pics.add(image.url);
        }
        img.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(),pics,position);
        });
    }

    /**
     * Shows iv and makes it a square of mPhotoWidth by editing its existing LayoutParams. Those
     * params must be non-null, as they are for views inflated into a parent. setLayoutParams then
     * asks for a new layout pass.
     */
    private void adjustImageViewSize(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        iv.setVisibility(View.VISIBLE);
        layoutParams.height = layoutParams.width = mPhotoWidth;
        iv.setLayoutParams(layoutParams);
    }


    /**
     * Shows one, two or three tags. An empty list hides all three; any size above 2 takes the last
     * branch, which reads indices 0 to 2, so tags past the third are not shown.
     */
    private void initTagView(TextView textView1,TextView textView2,TextView textView3,List<Tag> tags){
        if (tags.isEmpty()) {
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        }else if (tags.size() == 1) {
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            setTagView(textView1,tags.get(0));
        }else if (tags.size() == 2){
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
            setTagView(textView1,tags.get(0));
            setTagView(textView2,tags.get(1));
        }else{
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
            setTagView(textView1,tags.get(0));
            setTagView(textView2,tags.get(1));
            setTagView(textView3,tags.get(2));
        }
    }

    /**
     * Styles one tag chip: a transparent fill, a 1 px stroke in border_color, 2 dp corners, and 9
     * dp text in the font colour with 3 dp by 2 dp padding.
     */
    private void setTagView(TextView textView,Tag tag){
        // The cast throws ClassCastException unless the tag view's background is a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // border_color and the font colour must be valid colour strings.
        int color = Color.parseColor(tag.border_color);
        // Alpha is 0, so only the stroke shows.
        int bgColor = Color.parseColor("#00000000");
        drawable.setColor(bgColor);
        drawable.setStroke(1,color);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
        textView.setPadding(ScreenUtils.dp2px(3),ScreenUtils.dp2px(2),ScreenUtils.dp2px(3),ScreenUtils.dp2px(2));
        textView.setTextColor(Color.parseColor(tag.getFont_color()));
        textView.setText(tag.name);
    }








    /**
     * These fields hold the current video surface, play icon and fullscreen icon. bindData
     * reassigns them for type 110 items and for video attachments, picking the portrait or
     * landscape ids, and the click listeners and play runnables read them when they run.
     */
    TXCloudVideoView mVideoView;
    ImageView mPlayIcon;
    ImageView mFullscreenIcon;
    /**
     * Set through setIVideoPlayer; while it is null, single taps on video surfaces and the voice
     * play icon do nothing.
     */
    PlayerControlCallback mIVideoPlayer;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Fills the row for discloseItem. Every branch sets the visibility of the views it uses,
     * because the views keep whatever the previous bindData call left on them.
     */
    public void bindData(DiscloseItem discloseItem, boolean lastData) {
        // lastData drops the divider under the final row and restores it on any other row.
        if (lastData) {
            mItemDivider.setVisibility(View.GONE);
        }else{
            mItemDivider.setVisibility(View.VISIBLE);
        }
        // Item type 110 shows the tag strip and a plain title and hides the header and bottom
        // counters. adv_type then picks the cover and decides whether the video controls are live.
        if (discloseItem.getItemType() == 110) {
            tagLayout.setVisibility(View.VISIBLE);
            // tags must be non-null, because initTagView calls isEmpty on it right away.
            initTagView(tag1,tag2,tag3,discloseItem.tags);
            bottomLayout.setVisibility(View.GONE);
            // Set as plain text here, without the clickable spans used in the other branch.
            mContent.setText(discloseItem.title);
            headLayout.setVisibility(View.GONE);
            ImageView firstImg = (ImageView) getView(R.id.first_img);
            firstImg.getLayoutParams().height = ScreenUtils.getCoverHeight(firstImg.getContext());
                String image = null;
                // adv_type 1 shows image and adv_type 3 shows video_image; any other value leaves
                // image null, which hides the cover below.
                if (discloseItem.adv_type == 1) {
                    image = discloseItem.image;
                }else if (discloseItem.adv_type == 3) {
                    image = discloseItem.video_image;
                }
                if (TextUtils.isEmpty(image)) {
                    firstImg.setVisibility(View.GONE);
                }else{
                    firstImg.setVisibility(View.VISIBLE);
                    // The image is cropped to fill, then its corners are rounded by 6 dp, with a
                    // solid placeholder colour showing while it loads.
                    Glide.with(firstImg).load(image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))
                            ).into(firstImg);
                }
                // Adverts always use the portrait player ids and hide the landscape block; no
                // orientation is read here.
                mVideoView = (TXCloudVideoView) getView(R.id.player_video_view);
                mPlayIcon = (ImageView) getView(R.id.portrait_play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.portrait_fullscreen_icon);
                View videoLayout = getView(R.id.portrait_player_video_view_layout);
                videoLayout.setVisibility(View.VISIBLE);
                getView(R.id.landscape_player_video_view_layout).setVisibility(View.GONE);
                // Only adv_type 3 wires video taps. Both icons open the full player with false as
                // its flag. The surface gets an AdvVideoClickListener: a single tap plays
                // video_url inline over firstImg after 300 ms, and a double tap opens the full
                // player.
                if (discloseItem.adv_type == 3) {
                    mPlayIcon.setOnClickListener( v-> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(),discloseItem.video_url,false);

                    });

                    mFullscreenIcon.setOnClickListener(v-> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(),discloseItem.video_url,false);
                    });
                    mVideoView.setOnClickListener(new AdvVideoClickListener(this,discloseItem,firstImg));

                    mPlayIcon.setVisibility(View.VISIBLE);
                }else{
                    // Any other advert type hides the play icon, the surface and the fullscreen
                    // icon, which a previous video bind may have shown.
                    mPlayIcon.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.GONE);
                    mFullscreenIcon.setVisibility(View.GONE);
                }

        }else{
            // Any item type other than 110 shows the header and bottom counters and hides the tag
            // strip.
            headLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            // When user is null, none of the header views below are updated, and the avatar keeps
            // its earlier listener.
            if (null != discloseItem.user) {
                Glide.with(itemView.getContext()).load(discloseItem.user.image).into(mUserAvatar);
                // Comparing from the literal lets a null gender fall through to INVISIBLE, which
                // hides the icon but keeps its space.
                if ("f".equals(discloseItem.user.gender)) {
                   mGender.setVisibility(View.VISIBLE);
                   mGender.setImageResource(R.mipmap.icon_gender_woman);
                }else if ("m".equals(discloseItem.user.gender)) {
                   mGender.setVisibility(View.VISIBLE);
                   mGender.setImageResource(R.mipmap.icon_gender_man);
                }else{
                   mGender.setVisibility(View.INVISIBLE);
                }
                mUserName.setText(discloseItem.user.nickname);
                mLevel.setText(discloseItem.user.identity);
                if (discloseItem.user.follow == 1) {
                    mAttention.setVisibility(View.GONE);
                    mCancelAttention.setVisibility(View.GONE);
                }else{
                    mAttention.setVisibility(View.GONE);
                    mCancelAttention.setVisibility(View.GONE);
                }
                // The lambda reads discloseItem.user when tapped. An id of 0 or below does
                // nothing; otherwise PersonalHomePageActivity starts with 2 and the id as a
                // string.
                mUserAvatar.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    if (discloseItem.user.id > 0) {
                        PersonalHomePageActivity.start(v.getContext(), 2,String.valueOf(discloseItem.user.id));
                    }
                });
            }
            // create_time is shown exactly as received.
            mDiscloseTime.setText(discloseItem.create_time);
            // Registers the two follow ids with the base holder on every bind in this branch.
            addOnClickListener(R.id.attention,R.id.cancel_attention);
            // The title becomes "#" + tag title + "#" only when tag and its title are both
            // present. Otherwise it stays empty and adds nothing to the measured text or the
            // spans.
            String title = "";
            if (discloseItem.tag != null && !TextUtils.isEmpty(discloseItem.tag.title)) {
                title = "#"+discloseItem.tag.title+"#";
            }
            // Defaults to "" so the length and substring calls in the trim loop never see null.
            String content = "";
            if (!TextUtils.isEmpty(discloseItem.content)) {
                content = discloseItem.content;
            }
            // Measures title plus content with textPaint at screen width minus 40 dp, with line
            // spacing 1.0, no extra spacing and no font padding. Only the line count is used.
            StaticLayout staticLayout = new StaticLayout(title + content, textPaint, ScreenUtils.getScreenWidth(BaseApp.getInstance())-ScreenUtils.dp2px(40),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            int lineCount = staticLayout.getLineCount();
            // The number of characters to drop from the end of content; it grows faster while the
            // text is far over four lines.
            int cut = 1;
            // Starts as the whole content, which is what shows when title plus content fit in four
            // lines.
            String subTitleContent = content;
            // Trims only content, never the title, adding an ellipsis each pass, until the layout
            // is at most four lines. Example: 600 characters on 10 lines first cut 1 (end 599).
            // While the text stays over 8 lines, cut becomes 41, then 81; at 6 to 8 lines it grows
            // by 10, at 5 lines by 1.
            while (lineCount > 4) {
                // Math.max clamps end at 0 once cut passes the content length; for example, 30
                // characters with cut 41 gives 0, not -11, which would make substring throw.
                int end = Math.max(0, content.length() - cut);
                subTitleContent = content.substring(0, end);
                // The ellipsis is added before measuring, so the four-line limit counts it.
                subTitleContent = subTitleContent + "…";
                staticLayout = new StaticLayout(title + subTitleContent, textPaint, ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40),
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                lineCount = staticLayout.getLineCount();
                // nothing left to cut away
                if (end == 0) {
                    // subTitleContent is left as a lone ellipsis even if the title alone still
                    // needs more than four lines.
                    break;
                }
                // The step is picked from the line count just measured and applies to the next
                // pass: over 8 lines adds 40, 6 to 8 lines adds 10, and exactly 5 lines adds 1.
                if (lineCount > 8) {
                    cut += 40;
                }else if (lineCount > 5) {
                    cut += 10;
                }else{
                    cut++;
                }
            }
            // Title and content become separate clickable spans, so each opens its own screen.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(title)) {
                spannableStringBuilder.append(title);
                // The span covers the whole title, 0 to title.length(), because the builder was
                // empty before this append.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // tag is non-null whenever this span exists, since title is set only when
                        // tag is present.
                        DiscloseTopicDetailActivity.start(mContent.getContext(), discloseItem.tag.id);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overrides the link colour and drops the default underline.
                        ds.setColor(0xff2e8cff);
                        ds.setUnderlineText(false);
                    }
                }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Skipped only when content is empty and no trim ran; any trim pass leaves at least
            // the ellipsis.
            if (!TextUtils.isEmpty(subTitleContent)) {
                SpannableString spannableString = new SpannableString(subTitleContent);
                // Attached to a separate SpannableString so its range starts at 0; appending it
                // places it after the title in the builder.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DiscloseDetailActivity.launch(mContent.getContext(), discloseItem.id);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(0xff222222);
                        ds.setUnderlineText(false);
                    }

                }, 0, subTitleContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
            mContent.setText(spannableStringBuilder);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the text
            // does not respond.
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Appending "" makes setText use its text overload whatever type the count field has.
            mCommentNum.setText(discloseItem.comment+"");
            mLoveNum.setText(discloseItem.likes+"");

            // A null or empty attach list takes the final else, which hides the single image and
            // every grid row.
            if (discloseItem.attach != null && !discloseItem.attach.isEmpty()) {
                // The first attachment's type sets the body for the whole post: 0 loads the image
                // grid, 1 the video player, 2 the voice bar, and any other value hides the image
                // views.
                if (discloseItem.attach.get(0).type == 0) {
                    ImageView firstImg = (ImageView) getView(R.id.first_img);
                    // One image uses the large first_img at cover height with 6 dp rounded corners
                    // instead of a grid cell.
                    if (discloseItem.attach.size() == 1) {
                        firstImg.setVisibility(View.VISIBLE);
                        getView(R.id.line2).setVisibility(View.GONE);
                        getView(R.id.line3).setVisibility(View.GONE);
                        getView(R.id.line4).setVisibility(View.GONE);
                        firstImg.getLayoutParams().height = ScreenUtils.getCoverHeight(firstImg.getContext());
                        Glide.with(firstImg).load(discloseItem.attach.get(0).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))
                                ).into(firstImg);


                        // Tapping the single image opens the viewer at index 0.
                        addBigImageClickListener(firstImg,discloseItem.attach,0);
                    }else if (discloseItem.attach.size() == 2) {
                        firstImg.setVisibility(View.GONE);
                        getView(R.id.line2).setVisibility(View.VISIBLE);
                        getView(R.id.line3).setVisibility(View.GONE);
                        getView(R.id.line4).setVisibility(View.GONE);
                        ImageView firstImg1 = (ImageView) getView(R.id.line1_photo1);
                        adjustImageViewSize(firstImg1);
                        // A new RoundedBitmapTransform is built for each cell, so setting one
                        // cell's corner flags never changes another's.
                        RoundedBitmapTransform transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                        transformation.setSquareCorners(true, false, true, false);
                        Glide.with(firstImg1).load(discloseItem.attach.get(0).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), transformation)
                                ).into(firstImg1);
                        addBigImageClickListener(firstImg1,discloseItem.attach,0);

                        ImageView firstImg2 = (ImageView) getView(R.id.line1_photo2);
                        adjustImageViewSize(firstImg2);
                        transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                        transformation.setSquareCorners(false, true, false, true);
                        Glide.with(firstImg2).load(discloseItem.attach.get(1).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), transformation)
                                ).into(firstImg2);
                        addBigImageClickListener(firstImg2,discloseItem.attach,1);

                        getView(R.id.line1_photo3).setVisibility(View.GONE);
                    }else if (discloseItem.attach.size() == 4) {
                        firstImg.setVisibility(View.GONE);
                        getView(R.id.line2).setVisibility(View.VISIBLE);
                        getView(R.id.line3).setVisibility(View.VISIBLE);
                        getView(R.id.line4).setVisibility(View.GONE);
                        ImageView firstImg1 = (ImageView) getView(R.id.line1_photo1);
                        adjustImageViewSize(firstImg1);
                        RoundedBitmapTransform transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                        transformation.setSquareCorners(true, false, true, false);
                        Glide.with(firstImg1).load(discloseItem.attach.get(0).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), transformation)
                                ).into(firstImg1);
                        addBigImageClickListener(firstImg1,discloseItem.attach,0);

                        ImageView firstImg2 = (ImageView) getView(R.id.line1_photo2);
                        adjustImageViewSize(firstImg2);
                        transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                        transformation.setSquareCorners(false, true, false, true);
                        Glide.with(firstImg2).load(discloseItem.attach.get(1).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), transformation)
                                ).into(firstImg2);
                        addBigImageClickListener(firstImg2,discloseItem.attach,1);

                        getView(R.id.line1_photo3).setVisibility(View.GONE);

                        // Images 2 and 3 take the second row with the same pair of corner flags as
                        // the first row.
                        ImageView secondImg1 = (ImageView) getView(R.id.line2_photo1);
                        adjustImageViewSize(secondImg1);
                        transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                        transformation.setSquareCorners(true, false, true, false);
                        Glide.with(firstImg1).load(discloseItem.attach.get(2).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), transformation)
                                ).into(secondImg1);
                        addBigImageClickListener(secondImg1,discloseItem.attach,2);

                        ImageView secondImg2 = (ImageView) getView(R.id.line2_photo2);
                        secondImg2.setVisibility(View.VISIBLE);
                        adjustImageViewSize(secondImg2);
                        transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                        transformation.setSquareCorners(false, true, false, true);
                        Glide.with(firstImg2).load(discloseItem.attach.get(3).url)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), transformation)
                                ).into(secondImg2);
                        addBigImageClickListener(secondImg2,discloseItem.attach,3);

                        getView(R.id.line2_photo3).setVisibility(View.GONE);
                    }else {
                        firstImg.setVisibility(View.GONE);
                        if (discloseItem.attach.size() > 0) {
                            getView(R.id.line2).setVisibility(View.VISIBLE);
                            ImageView firstImg1 = (ImageView) getView(R.id.line1_photo1);
                            firstImg1.setVisibility(View.VISIBLE);
                            adjustImageViewSize(firstImg1);
                            RoundedBitmapTransform transformation = new RoundedBitmapTransform(firstImg1.getContext(), ScreenUtils.dp2px(6));
                            transformation.setSquareCorners(true, false, true, false);
                            Glide.with(firstImg1).load(discloseItem.attach.get(0).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), transformation)
                                    ).into(firstImg1);
                            addBigImageClickListener(firstImg1,discloseItem.attach,0);

                        }else{
                            getView(R.id.line2).setVisibility(View.GONE);
                            getView(R.id.line3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);
                        }

                        if (discloseItem.attach.size() > 1) {
                            ImageView firstImg2 = (ImageView) getView(R.id.line1_photo2);
                            firstImg2.setVisibility(View.VISIBLE);
                            adjustImageViewSize(firstImg2);
                            // Two images are handled above, so here image 1 always has a neighbour
                            // after it and is cropped without rounding.
                            Glide.with(firstImg2).load(discloseItem.attach.get(1).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop())
                                    ).into(firstImg2);
                            addBigImageClickListener(firstImg2,discloseItem.attach,1);
                        }else{
                            getView(R.id.line1_photo2).setVisibility(View.GONE);
                            getView(R.id.line1_photo3).setVisibility(View.GONE);
                            getView(R.id.line3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);

                        }

                        // Image 2 closes the first row, so it takes the (false, true, false, true)
                        // flags.
                        if (discloseItem.attach.size() > 2) {
                            ImageView firstImg31 = (ImageView) getView(R.id.line1_photo3);
                            firstImg31.setVisibility(View.VISIBLE);
                            adjustImageViewSize(firstImg31);
                            RoundedBitmapTransform transformation = new RoundedBitmapTransform(firstImg31.getContext(), ScreenUtils.dp2px(6));
                            transformation.setSquareCorners(false, true, false, true);
                            Glide.with(firstImg31).load(discloseItem.attach.get(2).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), transformation)
                                    ).into(firstImg31);
                            addBigImageClickListener(firstImg31,discloseItem.attach,2);

                        }else{
                            getView(R.id.line1_photo3).setVisibility(View.GONE);
                            getView(R.id.line3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);
                        }


                        // Four or more images open line3, and image 3 starts it with the row-start
                        // flags.
                        if (discloseItem.attach.size() > 3) {
                            getView(R.id.line3).setVisibility(View.VISIBLE);
                            ImageView secondImg1 = (ImageView) getView(R.id.line2_photo1);
                            adjustImageViewSize(secondImg1);
                            RoundedBitmapTransform transformation = new RoundedBitmapTransform(secondImg1.getContext(), ScreenUtils.dp2px(6));
                            transformation.setSquareCorners(true, false, true, false);
                            Glide.with(secondImg1).load(discloseItem.attach.get(3).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), transformation)
                                    ).into(secondImg1);
                            addBigImageClickListener(secondImg1,discloseItem.attach,3);
                        }else{
                            getView(R.id.line3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);
                        }

                        if (discloseItem.attach.size() > 4) {
                            ImageView secondImg2 = (ImageView) getView(R.id.line2_photo2);
                            secondImg2.setVisibility(View.VISIBLE);
                            adjustImageViewSize(secondImg2);
                            // With exactly five images, image 4 is the last one and takes the
                            // end-of-row flags; otherwise another image follows, and it stays
                            // unrounded.
                            if (discloseItem.attach.size() == 5) {
                                RoundedBitmapTransform transformation = new RoundedBitmapTransform(secondImg2.getContext(), ScreenUtils.dp2px(6));
                                transformation.setSquareCorners(false, true, false, true);
                                Glide.with(secondImg2).load(discloseItem.attach.get(4).url)
                                        .apply(new RequestOptions()
                                                .placeholder(R.color.color_image_placeholder)
                                                .transforms(new CenterCrop(), transformation)
                                        ).into(secondImg2);
                            }else{
                                Glide.with(secondImg2).load(discloseItem.attach.get(4).url)
                                        .apply(new RequestOptions()
                                                .placeholder(R.color.color_image_placeholder)
                                                .transform(new CenterCrop())
                                        ).into(secondImg2);
                            }
                            addBigImageClickListener(secondImg2,discloseItem.attach,4);

                        }else{
                            getView(R.id.line2_photo2).setVisibility(View.GONE);
                            getView(R.id.line2_photo3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);

                        }
                        // Image 5 closes the second row.
                        if (discloseItem.attach.size() > 5) {
                            ImageView secondImg3 = (ImageView) getView(R.id.line2_photo3);
                            secondImg3.setVisibility(View.VISIBLE);
                            adjustImageViewSize(secondImg3);
                            RoundedBitmapTransform transformation = new RoundedBitmapTransform(secondImg3.getContext(), ScreenUtils.dp2px(6));
                            transformation.setSquareCorners(false, true, false, true);
                            Glide.with(secondImg3).load(discloseItem.attach.get(5).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), transformation)
                                    ).into(secondImg3);
                            addBigImageClickListener(secondImg3,discloseItem.attach,5);
                        }else{
                            getView(R.id.line2_photo3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);

                        }
                        if (discloseItem.attach.size() > 6) {
                            getView(R.id.line4).setVisibility(View.VISIBLE);
                            ImageView thirdImg1 = (ImageView) getView(R.id.line3_photo1);
                            adjustImageViewSize(thirdImg1);
                            RoundedBitmapTransform transformation = new RoundedBitmapTransform(thirdImg1.getContext(), ScreenUtils.dp2px(6));
                            // With exactly seven images, image 6 sits alone in line4 and gets all
                            // four flags set to true; with more, it takes the row-start flags.
                            if (discloseItem.attach.size() == 7) {
                                transformation.setSquareCorners(true, true, true, true);
                            }else{
                                transformation.setSquareCorners(true, false, true, false);
                            }
                            Glide.with(thirdImg1).load(discloseItem.attach.get(6).url)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), transformation)
                                    ).into(thirdImg1);
                            addBigImageClickListener(thirdImg1,discloseItem.attach,6);
                        }else{
                            getView(R.id.line4).setVisibility(View.GONE);
                        }
                        if (discloseItem.attach.size() > 7) {
                            ImageView thirdImg2 = (ImageView) getView(R.id.line3_photo2);
                            thirdImg2.setVisibility(View.VISIBLE);
                            adjustImageViewSize(thirdImg2);
                            // Same rule as image 4: with exactly eight images, image 7 is the last
                            // one and takes the end-of-row flags.
                            if (discloseItem.attach.size() == 8) {
                                RoundedBitmapTransform transformation = new RoundedBitmapTransform(thirdImg2.getContext(), ScreenUtils.dp2px(6));
                                transformation.setSquareCorners(false, true, false, true);
                                Glide.with(thirdImg2).load(discloseItem.attach.get(7).url)
                                        .apply(new RequestOptions()
                                                .placeholder(R.color.color_image_placeholder)
                                                .transforms(new CenterCrop(), transformation)
                                        ).into(thirdImg2);
                            }else{
                                Glide.with(thirdImg2).load(discloseItem.attach.get(7).url)
                                        .apply(new RequestOptions()
                                                .placeholder(R.color.color_image_placeholder)
                                                .transform(new CenterCrop())
                                        ).into(thirdImg2);
                            }
                            addBigImageClickListener(thirdImg2,discloseItem.attach,7);
                        }else{
                            getView(R.id.line3_photo2).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);


                        }

                        // Image 8 fills the last cell; any images after it are reachable only
                        // through the viewer.
                        if (discloseItem.attach.size() > 8) {
                            ImageView thirdImg3 = (ImageView) getView(R.id.line3_photo3);
                            thirdImg3.setVisibility(View.VISIBLE);
                            adjustImageViewSize(thirdImg3);
                            RoundedBitmapTransform transformation = new RoundedBitmapTransform(thirdImg3.getContext(), ScreenUtils.dp2px(6));
                            transformation.setSquareCorners(false, true, false, true);
                            Glide.with(thirdImg3).load(discloseItem.attach.get(8).url)
                                    .apply(new RequestOptions()
                                            .transforms(new CenterCrop(), transformation)
                                    ).into(thirdImg3);
                            addBigImageClickListener(thirdImg3,discloseItem.attach,8);

                        }else{
                            getView(R.id.line3_photo3).setVisibility(View.GONE);
                            getView(R.id.line4).setVisibility(View.GONE);

                        }
                    }
                }else if (discloseItem.attach.get(0).type == 1){//type:0=图片 1=视频 2=音频
                    // Orientation 0 uses the portrait player block and any other value uses the
                    // landscape one; the unused block is hidden.
                    if (discloseItem.attach.get(0).orientation == 0) {
                        addOnClickListener(R.id.first_img);
                        View videoLayout = getView(R.id.portrait_player_video_view_layout);
                        videoLayout.setVisibility(View.VISIBLE);
                        getView(R.id.landscape_player_video_view_layout).setVisibility(View.GONE);
                        ImageView firstImg = (ImageView) getView(R.id.first_img);
                        // Only the portrait cover is set to the cover height; the landscape cover
                        // keeps its layout height.
                        firstImg.getLayoutParams().height = ScreenUtils.getCoverHeight(firstImg.getContext());
                        Glide.with(firstImg).load(discloseItem.attach.get(0).poster)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))
                                ).into(firstImg);

                        // Stored on the holder so PortraitVideoPlayRunnable can pass them to the
                        // player when a single tap fires.
                        mVideoView = (TXCloudVideoView) getView(R.id.player_video_view);
                        mPlayIcon = (ImageView) getView(R.id.portrait_play_icon);
                        mFullscreenIcon = (ImageView) getView(R.id.portrait_fullscreen_icon);
                        // Only the surface is null-checked; the play and fullscreen icons are used
                        // directly inside.
                        if (mVideoView != null) {
                            // INVISIBLE, not GONE, keeps the surface's space in the layout.
                            mVideoView.setVisibility(View.INVISIBLE);
                            mPlayIcon.setVisibility(View.VISIBLE);
                            // Both icons pass the attachment url and true, since orientation is 0
                            // in this branch.
                            mPlayIcon.setOnClickListener(v -> {
                                Tracker.onClick(v);
                                DisclosePlayVideoActivity.start(v.getContext(),discloseItem.attach.get(0).url,discloseItem.attach.get(0).orientation == 0);
                            });
                            mFullscreenIcon.setOnClickListener( v-> {
                                Tracker.onClick(v);
                                DisclosePlayVideoActivity.start(v.getContext(),discloseItem.attach.get(0).url,discloseItem.attach.get(0).orientation == 0);
                            });
                            // A single tap, after 300 ms, plays inline over firstImg; two taps
                            // within 300 ms open the full player.
                            mVideoView.setOnClickListener(new PortraitVideoClickListener(this,discloseItem,firstImg));
                        }
                    }else{
                        // Mirrors the portrait block with landscape ids and
                        // LandscapeVideoClickListener; the icons pass false, since orientation is
                        // not 0 here.
                        addOnClickListener(R.id.landscape_first_img);
                        View videoLayout = getView(R.id.portrait_player_video_view_layout);
                        videoLayout.setVisibility(View.GONE);
                        getView(R.id.landscape_player_video_view_layout).setVisibility(View.VISIBLE);
                        ImageView firstImg = (ImageView) getView(R.id.landscape_first_img);
                        Glide.with(firstImg).load(discloseItem.attach.get(0).poster)
                                .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))
                                ).into(firstImg);

                        // These replace any portrait views stored by an earlier bind, so the
                        // landscape runnable hands the player this block's views.
                        mVideoView = (TXCloudVideoView) getView(R.id.landscape_player_video_view);
                        mPlayIcon = (ImageView) getView(R.id.landscape_play_icon);
                        mFullscreenIcon = (ImageView) getView(R.id.landscape_fullscreen_icon);
                        if (mVideoView != null) {
                            mVideoView.setVisibility(View.INVISIBLE);
                            mPlayIcon.setVisibility(View.VISIBLE);
                            mPlayIcon.setOnClickListener(v -> {
                                Tracker.onClick(v);
                                DisclosePlayVideoActivity.start(v.getContext(),discloseItem.attach.get(0).url,discloseItem.attach.get(0).orientation == 0);

                            });

                            mFullscreenIcon.setOnClickListener(v -> {
                                Tracker.onClick(v);
                                DisclosePlayVideoActivity.start(v.getContext(),discloseItem.attach.get(0).url,discloseItem.attach.get(0).orientation == 0);

                            });
                            mVideoView.setOnClickListener(new LandscapeVideoClickListener(this,discloseItem,firstImg));
                        }
                    }

                }else if (discloseItem.attach.get(0).type == 2) {
                    // Fetched by id on each bind and kept in fields so the play icon's listener
                    // can reach the bar and the icon.
                    mVoicePlayIcon = (ImageView) getView(R.id.play_icon);
                    mSeekBar = (SeekBar) getView(R.id.voice_bar);
                    mVoiceDuration = (TextView) getView(R.id.voice_duration);
                    // A numeric string goes through ContextUtils.formatDuration. A non-numeric one
                    // makes Integer.valueOf throw NumberFormatException, and the raw text is shown
                    // instead; for example, "1:15" appears as is. Null or empty is set as given.
                    if (!TextUtils.isEmpty(discloseItem.attach.get(0).duration)) {
                        try {
                            int time = Integer.valueOf(discloseItem.attach.get(0).duration);
                            mVoiceDuration.setText(ContextUtils.formatDuration(time));
                        }catch (Exception e) {
                            mVoiceDuration.setText(discloseItem.attach.get(0).duration);
                        }
                    }else {
                        mVoiceDuration.setText(discloseItem.attach.get(0).duration);
                    }
                    // Returning true consumes every touch, so the user cannot drag the bar.
                    mSeekBar.setOnTouchListener((v, event) -> {
                        return true;
                    });
                    if (mVoicePlayIcon != null) {
                        mVoicePlayIcon.setVisibility(View.VISIBLE);
                        mVoicePlayIcon.setOnClickListener(v -> {
                            Tracker.onClick(v);
                            // Without a player callback the tap does nothing; otherwise the url,
                            // icon and bar go to bindSeekBar.
                            if (mIVideoPlayer != null) {
                                mIVideoPlayer.bindSeekBar(discloseItem.attach.get(0).url,mVoicePlayIcon,mSeekBar);
                            }
                        });
                    }
                }else{
                    // Hides the single image and every grid row; video and voice views are left as
                    // they were.
                    ImageView firstImg1 = (ImageView) getView(R.id.first_img);
                    firstImg1.setVisibility(View.GONE);
                    getView(R.id.line2).setVisibility(View.GONE);
                    getView(R.id.line3).setVisibility(View.GONE);
                    getView(R.id.line4).setVisibility(View.GONE);
                }
            }else{
                ImageView firstImg = (ImageView) getView(R.id.first_img);
                firstImg.setVisibility(View.GONE);
                getView(R.id.line2).setVisibility(View.GONE);
                getView(R.id.line3).setVisibility(View.GONE);
                getView(R.id.line4).setVisibility(View.GONE);

            }
        }
    }

    /**
     * Builds Glide options sized to screen width minus 40 dp at the original height. They request
     * fitCenter, then a 6 dp RoundedCorners transform, with no animation, no memory cache, and
     * image_placeholder for both loading and error. Despite the name, no CenterCrop is added.
     */
    public RequestOptions centerCropRequestOptions(Context context){
        int width = ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(40);
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)//跳过内存缓存
                .override(width, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder);
    }

    /**
     * The play runnables and the voice listener read this field when they run, so setting it after
     * bindData still takes effect.
     */
    public void setIVideoPlayer(PlayerControlCallback mIVideoPlayer) {
        this.mIVideoPlayer = mIVideoPlayer;
    }
    /**
     * Voice views are assigned only in the type 2 branch and stay null on a holder that has never
     * bound a voice item.
     */
    private SeekBar mSeekBar;
    private TextView mVoiceDuration;
    private ImageView mVoicePlayIcon;

}
