/*
 * Fills one list row for a political inquiry item: title, serial, creation time, a countdown or
 * timeout progress area, support count, the handling department, and then either an image grid or
 * a video preview. The constructor binds the annotated views through Butter Knife and computes a
 * square tile size from the screen width, and bindData must run after it. Depending on the image
 * count, the image part shows one large cover, one two-tile row, a two-by-two grid, or up to three
 * rows of three. Taps on images open BigImageViewActivity at that index, taps on the video icons
 * open DisclosePlayVideoActivity, and taps on the video surface go through a double-click listener
 * that can bind the inline player given through setIVideoPlayer.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsImageItem;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class PoliticsReplyVoewHolder extends BaseViewHolder {
    @BindView(R.id.politics_title)
    TextView mPoliticsTitle;
    @BindView(R.id.politics_number)
    TextView mPoliticsNumber;
    @BindView(R.id.politics_time)
    TextView mPoliticsTime;
    @BindView(R.id.countdown_container)
    View mCountDownContainer;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_time)
    TextView mProgressTime;
    @BindView(R.id.timeout)
    View mTimeout;
    @BindView(R.id.politics_support)
    TextView mPoliticsSupport;
    @BindView(R.id.politics_department)
    TextView mPoliticsDepartment;
    @BindView(R.id.department_status)
    TextView mDepartmentStatus;
    @BindView(R.id.depart_container)
    View mDepartContainer;
    @BindView(R.id.bottom_divider)
    View mBottomDivider;


    /**
     * These three are not bound by Butter Knife; bindData assigns them from whichever video layout
     * the item uses, and the delayed play runnables read them later, so they point at the views of
     * the last bound item.
     */
    ImageView mPlayIcon;
    ImageView mFullscreenIcon;
    TXCloudVideoView mVideoView;

    /**
     * Stays null until setIVideoPlayer is called, and the delayed single-tap runnables skip
     * binding the player while it is null.
     */
    PlayerViewCallback mIVideoPlayer;
    /**
     * Side length in pixels of every grid tile. For example, on a screen 1080 pixels wide where
     * dp2px(44) gives 132, the side is (1080 - 132) / 3 = 316.
     */
    private int mPhotoWidth;

    public PoliticsReplyVoewHolder(View itemView) {
        super(itemView);
        // Must come first, because bindData reads the bound fields and would fail on them if they
        // were still null.
        ButterKnife.bind(this, itemView);
        // Three tiles plus 44dp of spacing fill the screen width; the integer division drops any
        // remainder pixel.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;
    }

    public void bindData(PoliticsItem item) {

        addOnClickListener(R.id.politics_department);

        mPoliticsTitle.setText(item.title);
        // TextUtils.isEmpty is true for both null and "", so a missing serial shows the
        // not-generated label instead of a bare prefix.
        if (TextUtils.isEmpty(item.serial)) {
            mPoliticsNumber.setText("编号：未生成");
        }
        else {
            mPoliticsNumber.setText("编号：" + item.serial);
        }
        mPoliticsTime.setText(item.create_time);
        // INVISIBLE rather than GONE keeps the countdown area's space in the layout for plate 2 or
        // type 3 items.
        if (item.plate == 2 || item.type == 3) {
            mCountDownContainer.setVisibility(View.INVISIBLE);
        }
        else {
            mCountDownContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPoliticsSupport.getLayoutParams();
            // RelativeLayout.LayoutParams.removeRule exists only from API 17, so older devices
            // skip removing the left alignment and only add the right one.
            if (Build.VERSION.SDK_INT > 16) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            // With the countdown shown, the support count moves to the right edge with a 20dp
            // right margin and no left margin.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = 0;
            params.rightMargin = ScreenUtils.dp2px(20);
            mPoliticsSupport.setLayoutParams(params);
            // When is_time is 1 only the timeout view is shown, and the progress bar and progress
            // text keep whatever they last held.
            if (item.is_time == 1) {//超时
                mTimeout.setVisibility(View.VISIBLE);
            }
            else {
                mTimeout.setVisibility(View.GONE);
                // The cast drops any fraction of per before it is handed to the progress bar.
                mProgressBar.setProgress((int) item.per);
                // Status 1 shows the wait-for-handling label, 2 and 3 the wait-for-reply label,
                // and 4 or above the time-used label; for status 0 or below the text is not set
                // and keeps its earlier value.
                switch (item.status) {
                    case 1:
                        mProgressTime.setText("等待处理：" + item.time);
                        break;
                    case 2:
                    case 3:
                        mProgressTime.setText("等待回复：" + item.time);
                        break;
                    default:
                        if (item.status >= 4) {
                            mProgressTime.setText("处理用时：" + item.time);
                        }
                        break;
                }
            }
        }
        mPoliticsSupport.setText(item.loves + "人支持");
        // Type 3 items hide the department row, and the bottom divider gets a 20dp top margin to
        // take up that space.
        if (item.type == 3) {
            mDepartContainer.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBottomDivider.getLayoutParams();
            marginLayoutParams.topMargin = ScreenUtils.dp2px(20);
            mBottomDivider.setLayoutParams(marginLayoutParams);
        }
        else {
            mDepartContainer.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBottomDivider.getLayoutParams();
            // Reset to 0 because an earlier bind of this same holder with a type 3 item may have
            // set it to 20dp.
            marginLayoutParams.topMargin = 0;
            mBottomDivider.setLayoutParams(marginLayoutParams);
            mPoliticsDepartment.setText(item.depart_name);
            // Same status split as the progress text: 1, then 2 or 3, then 4 and above; lower
            // values leave the label unchanged.
            switch (item.status) {
                case 1:
                    mDepartmentStatus.setText("问政部门：");
                    break;
                case 2:
                case 3:
                    mDepartmentStatus.setText("受理部门：");
                    break;
                default:
                    if (item.status >= 4) {
                        mDepartmentStatus.setText("回复部门：");
                    }
                    break;
            }
        }
        //是否含视频
        if (item.annex != 2) {
            getView(R.id.video_container).setVisibility(View.GONE);
            getView(R.id.video_disclose_container).setVisibility(View.GONE);
            ImageView imageView = getView(R.id.video_cover);
            List<PoliticsImageItem> images = item.images;
            // A null or empty list hides the cover and all three grid rows, so this row shows no
            // media.
            if (images == null || images.isEmpty()) {
                imageView.setVisibility(View.GONE);
                getView(R.id.photo_container_1).setVisibility(View.GONE);
                getView(R.id.photo_container_2).setVisibility(View.GONE);
                getView(R.id.photo_container_3).setVisibility(View.GONE);
            }
            else if (item.images.size() == 1) {
                imageView.setVisibility(View.VISIBLE);
                getView(R.id.photo_container_1).setVisibility(View.GONE);
                getView(R.id.photo_container_2).setVisibility(View.GONE);
                getView(R.id.photo_container_3).setVisibility(View.GONE);
                // The single-image cover takes the full screen height and is center-cropped with
                // 6dp rounded corners.
                imageView.getLayoutParams().height = ScreenUtils.getScreenHeight(imageView.getContext());
                Glide.with(imageView).load(item.images.get(0).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(imageView);
                // Index 0 tells the viewer which image of the full list to open first.
                addBigImageClickListener(imageView, item.images, 0);
            }
            else if (item.images.size() == 2) {
                // Two images fill only the first row: photo_1 and photo_2 get mirrored corner
                // flags for the row's two ends, and photo_3 is hidden.
                imageView.setVisibility(View.GONE);
                getView(R.id.photo_container_1).setVisibility(View.VISIBLE);
                getView(R.id.photo_container_2).setVisibility(View.GONE);
                getView(R.id.photo_container_3).setVisibility(View.GONE);
                ImageView img_1 = getView(R.id.photo_1);
                adjustImageViewSize(img_1);
                RoundedBitmapTransform topLeftTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                topLeftTransform.setSquareCorners(true, false, true, false);
                Glide.with(img_1).load(item.images.get(0).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), topLeftTransform)).into(img_1);
                addBigImageClickListener(img_1, item.images, 0);
                ImageView img_2 = getView(R.id.photo_2);
                adjustImageViewSize(img_2);
                RoundedBitmapTransform topRightTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                topRightTransform.setSquareCorners(false, true, false, true);
                Glide.with(img_2).load(item.images.get(1).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), topRightTransform)).into(img_2);
                addBigImageClickListener(img_2, item.images, 1);
                getView(R.id.photo_3).setVisibility(View.GONE);
            }
            else if (item.images.size() == 4) {
                imageView.setVisibility(View.GONE);
                getView(R.id.photo_container_1).setVisibility(View.VISIBLE);
                getView(R.id.photo_container_2).setVisibility(View.VISIBLE);
                getView(R.id.photo_container_3).setVisibility(View.GONE);

                ImageView img_1 = getView(R.id.photo_1);
                adjustImageViewSize(img_1);
                RoundedBitmapTransform topLeftTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                topLeftTransform.setSquareCorners(true, false, true, false);
                Glide.with(img_1).load(item.images.get(0).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), topLeftTransform)).into(img_1);
                addBigImageClickListener(img_1, item.images, 0);
                ImageView img_2 = getView(R.id.photo_2);
                adjustImageViewSize(img_2);
                RoundedBitmapTransform topRightTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                topRightTransform.setSquareCorners(false, true, false, true);
                Glide.with(img_2).load(item.images.get(1).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), topRightTransform)).into(img_2);
                addBigImageClickListener(img_2, item.images, 1);
                ImageView img_3 = getView(R.id.photo_4);
                adjustImageViewSize(img_3);
                RoundedBitmapTransform bottomLeftTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                bottomLeftTransform.setSquareCorners(true, false, true, false);
                Glide.with(img_1).load(item.images.get(2).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), bottomLeftTransform)).into(img_3);
                addBigImageClickListener(img_3, item.images, 2);
                ImageView img_4 = getView(R.id.photo_5);
                // Shown explicitly because an earlier bind of this holder may have hidden photo_5.
                img_4.setVisibility(View.VISIBLE);
                adjustImageViewSize(img_4);
                RoundedBitmapTransform bottomRightTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                bottomRightTransform.setSquareCorners(false, true, false, true);
                Glide.with(img_2).load(item.images.get(3).image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), bottomRightTransform)).into(img_4);
                addBigImageClickListener(img_4, item.images, 3);
                getView(R.id.photo_3).setVisibility(View.GONE);
                getView(R.id.photo_6).setVisibility(View.GONE);
            }
            else {
                imageView.setVisibility(View.GONE);
                if (item.images.size() > 0) {
                    getView(R.id.photo_container_1).setVisibility(View.VISIBLE);
                    ImageView img_1 = getView(R.id.photo_1);
                    adjustImageViewSize(img_1);
                    RoundedBitmapTransform topLeftTransform = new RoundedBitmapTransform(img_1.getContext(), ScreenUtils.dp2px(6));
                    topLeftTransform.setSquareCorners(true, false, true, false);
                    Glide.with(img_1).load(item.images.get(0).image).
                            apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                    .transforms(new CenterCrop(), topLeftTransform)).into(img_1);
                    addBigImageClickListener(img_1, item.images, 0);
                }
                else {
                    getView(R.id.photo_container_1).setVisibility(View.GONE);
                    getView(R.id.photo_container_2).setVisibility(View.GONE);
                    getView(R.id.photo_container_3).setVisibility(View.GONE);
                }
                if (item.images.size() > 1) {
                    ImageView img_2 = getView(R.id.photo_2);
                    adjustImageViewSize(img_2);
                    // Middle tiles get only a center crop with no corner transform.
                    Glide.with(img_2).load(item.images.get(1).image).
                            apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                    .transform(new CenterCrop())).into(img_2);
                    addBigImageClickListener(img_2, item.images, 1);
                }
                else {
                    getView(R.id.photo_2).setVisibility(View.GONE);
                }
                if (item.images.size() > 2) {
                    ImageView img_3 = getView(R.id.photo_3);
                    // Re-shown because a two- or four-image bind of this holder hides photo_3.
                    img_3.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img_3);
                    RoundedBitmapTransform topRightTransform = new RoundedBitmapTransform(img_3.getContext(), ScreenUtils.dp2px(6));
                    topRightTransform.setSquareCorners(false, true, false, true);
                    Glide.with(img_3).load(item.images.get(2).image).
                            apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                    .transforms(new CenterCrop(), topRightTransform)).into(img_3);
                    addBigImageClickListener(img_3, item.images, 2);
                }
                else {
                    getView(R.id.photo_3).setVisibility(View.GONE);
                }
                if (item.images.size() > 3) {
                    getView(R.id.photo_container_2).setVisibility(View.VISIBLE);
                    ImageView img_4 = getView(R.id.photo_4);
                    adjustImageViewSize(img_4);
                    RoundedBitmapTransform bottomLeftTransform = new RoundedBitmapTransform(img_4.getContext(), ScreenUtils.dp2px(6));
                    bottomLeftTransform.setSquareCorners(true, false, true, false);
                    Glide.with(img_4).load(item.images.get(3).image).
                            apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                    .transforms(new CenterCrop(), bottomLeftTransform)).into(img_4);
                    addBigImageClickListener(img_4, item.images, 3);
                }
                else {
                    getView(R.id.photo_container_2).setVisibility(View.GONE);
                    getView(R.id.photo_container_3).setVisibility(View.GONE);
                }
                if (item.images.size() > 4) {
                    ImageView img_5 = getView(R.id.photo_5);
                    img_5.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img_5);
                    // With exactly five images photo_5 ends its row and gets the right-end flags;
                    // with more it is a middle tile.
                    if (item.images.size() == 5) {
                        RoundedBitmapTransform bottomRightTransform = new RoundedBitmapTransform(img_5.getContext(), ScreenUtils.dp2px(6));
                        bottomRightTransform.setSquareCorners(false, true, false, true);
                        Glide.with(img_5).load(item.images.get(4).image)
                                .apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                        .transforms(new CenterCrop(), bottomRightTransform)).into(img_5);
                    }
                    else {
                        Glide.with(img_5).load(item.images.get(4).image)
                                .apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                        .transform(new CenterCrop())).into(img_5);
                    }
                    addBigImageClickListener(img_5, item.images, 4);
                }
                else {
                    getView(R.id.photo_5).setVisibility(View.GONE);
                }
                if (item.images.size() > 5) {
                    ImageView img_6 = getView(R.id.photo_6);
                    img_6.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img_6);
                    RoundedBitmapTransform bottomRightTransform = new RoundedBitmapTransform(img_6.getContext(), ScreenUtils.dp2px(6));
                    bottomRightTransform.setSquareCorners(false, true, false, true);
                    Glide.with(img_6).load(item.images.get(5).image)
                            .apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                    .transforms(new CenterCrop(), bottomRightTransform)).into(img_6);
                    addBigImageClickListener(img_6, item.images, 5);
                }
                else {
                    getView(R.id.photo_6).setVisibility(View.GONE);
                }
                // A seventh image opens row 3; with exactly seven it is alone there and all four
                // corner flags are set.
                if (item.images.size() > 6) {
                    getView(R.id.photo_container_3).setVisibility(View.VISIBLE);
                    ImageView img_7 = getView(R.id.photo_7);
                    adjustImageViewSize(img_7);
                    RoundedBitmapTransform bottomLeftTransform = new RoundedBitmapTransform(img_7.getContext(), ScreenUtils.dp2px(6));
                    if (item.images.size() == 7) {
                        bottomLeftTransform.setSquareCorners(true, true, true, true);
                    }
                    else {
                        bottomLeftTransform.setSquareCorners(true, false, true, false);
                    }
                    Glide.with(img_7).load(item.images.get(6).image)
                            .apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                    .transforms(new CenterCrop(), bottomLeftTransform)).into(img_7);
                    addBigImageClickListener(img_7, item.images, 6);
                }
                else {
                    getView(R.id.photo_container_3).setVisibility(View.GONE);
                }

                if (item.images.size() > 7) {
                    ImageView img_8 = getView(R.id.photo_8);
                    img_8.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img_8);
                    // Exactly eight makes photo_8 the row's last tile, so it gets the right-end
                    // flags; with nine it is a middle tile.
                    if (item.images.size() == 8) {
                        RoundedBitmapTransform bottomRightTransform = new RoundedBitmapTransform(img_8.getContext(), ScreenUtils.dp2px(6));
                        bottomRightTransform.setSquareCorners(false, true, false, true);
                        Glide.with(img_8).load(item.images.get(7).image)
                                .apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                        .transforms(new CenterCrop(), bottomRightTransform)).into(img_8);
                    }
                    else {
                        Glide.with(img_8).load(item.images.get(7).image)
                                .apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                        .transform(new CenterCrop())).into(img_8);
                    }
                    addBigImageClickListener(img_8, item.images, 7);
                }
                else {
                    getView(R.id.photo_8).setVisibility(View.GONE);
                }
                // Only nine tiles exist, so images after the ninth get no tile but are still in
                // the list the viewer opens.
                if (item.images.size() > 8) {
                    ImageView img_9 = getView(R.id.photo_9);
                    img_9.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img_9);
                    RoundedBitmapTransform bottomRightTransform = new RoundedBitmapTransform(img_9.getContext(), ScreenUtils.dp2px(6));
                    bottomRightTransform.setSquareCorners(false, true, false, true);
                    Glide.with(img_9).load(item.images.get(8).image)
                            .apply(new RequestOptions()
                                    .transforms(new CenterCrop(), bottomRightTransform)).into(img_9);
                    addBigImageClickListener(img_9, item.images, 8);
                }
                else {
                    getView(R.id.photo_9).setVisibility(View.GONE);
                }
            }
        }
        else {
            // Video mode hides all three image rows that an earlier image bind may have shown.
            getView(R.id.photo_container_1).setVisibility(View.GONE);
            getView(R.id.photo_container_2).setVisibility(View.GONE);
            getView(R.id.photo_container_3).setVisibility(View.GONE);
            // video_type 2 uses the disclose container and its own views; any other value uses the
            // standard video container.
            if (item.video_type != 2) {
                getView(R.id.video_container).setVisibility(View.VISIBLE);
                getView(R.id.video_disclose_container).setVisibility(View.GONE);
                ImageView imageView = (ImageView) getView(R.id.video_cover);
                imageView.setVisibility(View.VISIBLE);
                // As with a single image, the cover is sized to the full screen height and
                // center-cropped with rounded corners.
                imageView.getLayoutParams().height = ScreenUtils.getScreenHeight(imageView.getContext());
                Glide.with(imageView).load(item.video_image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(imageView);
                mVideoView = getView(R.id.videoview);
                mPlayIcon = (ImageView) getView(R.id.icon_play);
                mFullscreenIcon = (ImageView) getView(R.id.icon_fullscreen);
                //初始化播放器
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener((v) -> {
                        Tracker.onClick(v);
                        // In this branch video_type is not 2, so the flag passed to the player
                        // activity is always true.
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    mFullscreenIcon.setOnClickListener((v) -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    // Taps on the video surface go through VideoDoubleClickListener with the cover
                    // image.
                    mVideoView.setOnClickListener(new VideoDoubleClickListener(this, item, imageView));
                }
            }
            else {
                // Disclose video: the preview background image stands in for the cover.
                getView(R.id.video_disclose_container).setVisibility(View.VISIBLE);
                getView(R.id.video_container).setVisibility(View.GONE);
                ImageView preview_bg = getView(R.id.video_preview_bg);
                Glide.with(preview_bg).load(item.video_image).
                        apply(new RequestOptions().placeholder(R.color.image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(preview_bg);
                mVideoView = getView(R.id.videoview_disclose);
                mPlayIcon = (ImageView) getView(R.id.icon_play_disclose);
                mFullscreenIcon = (ImageView) getView(R.id.icon_fullscreen_disclose);
                //初始化播放器
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener((v) -> {
                        Tracker.onClick(v);
                        // In this branch video_type is 2, so the flag is always false.
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    mFullscreenIcon.setOnClickListener((v) -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    // A single tap binds the inline player after 300 ms, and a double tap opens
                    // the player activity when the fullscreen icon is visible.
                    mVideoView.setOnClickListener(new ReplyVideoDoubleClickListener(this, item, preview_bg));
                }
            }
        }
    }

    /**
     * Builds a fresh list of every image URL on each call, so each tile's listener holds its own
     * full list and opens the viewer at its own index.
     */
    private void addBigImageClickListener(ImageView imageView, List<PoliticsImageItem> list, int index) {
        ArrayList<String> imgList = new ArrayList<>();
        for (PoliticsImageItem imageItem : list) {
            imgList.add(imageItem.image);
        }
        // The lambda captures imgList and index, so later changes to the item's list do not reach
        // a listener that is already set.
        imageView.setOnClickListener((v) -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), imgList, index);
        });
    }

    /**
     * The callback is read only when a delayed tap runs, so it may be set before or after
     * bindData.
     */
    public void setIVideoPlayer(PlayerViewCallback callback) {
        mIVideoPlayer = callback;
    }

    // Fits the image to the screen width less 40dp, with rounded corners.
    public RequestOptions centerCropRequestOptions(Context context) {
        // For example, a 1080-pixel screen where dp2px(40) gives 120 yields a target width of 960.
        int outWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);

        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(outWidth, Integer.MIN_VALUE)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.default_placeholder)
                .error(R.drawable.default_placeholder);
    }

    /**
     * Makes the tile a square of mPhotoWidth on each side, replacing whatever size the layout
     * declared.
     */
    private void adjustImageViewSize(ImageView mImageView) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.height = params.width = mPhotoWidth;
        mImageView.setLayoutParams(params);
    }
}
