/*
 * Fills one list row of a politics post: title, serial number, time and support count, then either
 * a video cover or a grid of up to nine photos. Taps open a full-screen image viewer or a video
 * player activity. The constructor binds the annotated TextViews and computes mPhotoWidth once.
 * bindData then reads a PoliticsItem and uses getView to show or hide the two video roots, the
 * single large image and three photo rows. Photo cells go through adjustImageViewSize to become
 * squares of that width, and through addBigImageClickListener so a tap opens the tapped image;
 * Glide loads covers and photos with a placeholder color and rounded or partly square corners.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class PoliticsBbsViewHolder extends BaseViewHolder {

    /**
     * These five fields are filled by the generated binder during ButterKnife.bind in the
     * constructor and nulled again by its unbinder.
     */
    @BindView(R.id.politics_title) TextView mPoliticsTitle;
    @BindView(R.id.politics_number) TextView mPoliticsNumber;
    @BindView(R.id.politics_time) TextView mPoliticsTime;
    @BindView(R.id.politics_support) TextView mPoliticsSupport;
    @BindView(R.id.content) TextView mContent;
    /**
     * Player view, play icon and fullscreen icon of whichever video layout bindData chose last.
     * They are set only for video items; binding an image item leaves them as they were.
     */
    private TXCloudVideoView mVideoView;
    private ImageView mPlayIcon;
    private ImageView mFullscreenIcon;
    /**
     * Side length in pixels of each square grid cell. It is set once in the constructor and read
     * by adjustImageViewSize.
     */
    private int mPhotoWidth;
    private PlayerViewCallback mIVideoPlayer;

    public PoliticsBbsViewHolder(View itemView) {
        super(itemView);
        // This must run before bindData, because the five annotated TextViews stay null until the
        // binder fills them.
        ButterKnife.bind(this, itemView);
        // Three cells share the screen width minus 44dp, and integer division drops the remainder.
        // Example: on a 1080px screen where dp2px(44) gives 132, each cell is (1080 - 132) / 3 =
        // 316px. The width comes from the application context, not from the row's own measured
        // width.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;
    }

    /**
     * The URL list is copied from items when the row is bound, so each cell's listener opens the
     * viewer on the whole list at its own index. The list includes images past the ninth, which
     * get no cell. Example: tapping the third cell of a five-image post launches
     * BigImageViewActivity with five URLs and index 2. Setting the listener replaces any listener
     * left on the view by an earlier bindData call.
     */
    private void addBigImageClickListener(ImageView imageView, List<PoliticsImageItem> items, final int index) {
        final ArrayList<String> images = new ArrayList<>();
        for (PoliticsImageItem item: items) {
            images.add(item.image);
        }

        imageView.setOnClickListener(v -> {
            // The click is reported to the app-log tracker before the activity starts.
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(),images, index);
        });
    }

    /**
     * Writes the cell side into the view's existing layout params as both width and height, which
     * makes the cell square. Calling setLayoutParams makes the view lay itself out again with the
     * new size.
     */
    private void adjustImageViewSize(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = params.height = mPhotoWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * Binds the text first, then the media. annex == 2 picks the video branch, where video_type ==
     * 2 selects the ucf layout and any other value the ugc layout. Any other annex picks the image
     * branch, which chooses a layout by image count. A holder can be bound again for a different
     * item, so the branches set visibility explicitly on the video roots, the large image and the
     * photo rows they switch between, rather than relying on earlier state.
     */
    public void bindData(PoliticsItem item) {
        addOnClickListener(R.id.more_politics);
        mPoliticsTitle.setText(item.title);
        // A null or empty serial shows the "Number: not generated" label. Otherwise the serial is
        // appended to the "编号：" prefix, so serial "A12" shows "编号：A12".
        if (TextUtils.isEmpty(item.serial)) {
            mPoliticsNumber.setText("编号：未生成");
        } else {
            mPoliticsNumber.setText("编号：" + item.serial);
        }
        mPoliticsTime.setText(item.create_time);
        // The count is placed before the suffix meaning "people support", so loves 12 shows
        // "12人支持".
        mPoliticsSupport.setText(item.loves + "人支持");

        if (item.annex == 2) {
            // This branch shows only the ucf video root, draws the cover into video_cover, and
            // takes the player, play icon and fullscreen icon from the ucf ids.
            if (item.video_type == 2) {
                getView(R.id.ugc_video_root).setVisibility(View.GONE);
                getView(R.id.ucf_video_root).setVisibility(View.VISIBLE);

                ImageView cover = (ImageView) getView(R.id.video_cover);
                // Glide applies the transforms in order: the cover is first cropped to fill the
                // view, then its corners are rounded by 6dp.
                Glide.with(cover)
                        .load(item.video_image)
                        .apply(new RequestOptions()
                                .placeholder(R.color.color_image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(cover);

                // The three video fields are pointed at the current layout's views here, so any
                // later code that uses them reaches the views of this row's layout.
                mVideoView = (TXCloudVideoView) getView(R.id.ucf_video_view);
                mPlayIcon = (ImageView) getView(R.id.ucf_play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.ucf_fullscreen_icon);
                // The player view is hidden and the play icon shown, so the row displays only the
                // cover and the icon, and nothing plays inside the row. Listeners are attached
                // only when the player view exists in the layout.
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);

                    mPlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        // Both icons launch the same player activity with item.video. The third
                        // argument is video_type != 2, which is always false in this branch.
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });

                    mFullscreenIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                }
            } else {
                // Other video types use the ugc root. The cover is drawn into image1, the same
                // view the image branch uses for a single photo, and its height comes from
                // getBigImageHeight.
                getView(R.id.ugc_video_root).setVisibility(View.VISIBLE);
                getView(R.id.ucf_video_root).setVisibility(View.GONE);

                ImageView cover = (ImageView) getView(R.id.image1);
                cover.setVisibility(View.VISIBLE);
                cover.getLayoutParams().height = ScreenUtils.getBigImageHeight(cover.getContext());
                Glide.with(cover)
                        .load(item.video_image)
                        .apply(new RequestOptions()
                                .placeholder(R.color.color_image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(cover);

                mVideoView = (TXCloudVideoView) getView(R.id.ugc_video_view);
                mPlayIcon = (ImageView) getView(R.id.ugc_play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.ugc_fullscreen_icon);
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);

                    mPlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        // In this branch video_type is never 2, so the third argument is always
                        // true.
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });

                    mFullscreenIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                }
            }
        } else {
            // Non-video items hide both video roots. image1 then either shows a single large photo
            // or is hidden.
            getView(R.id.ugc_video_root).setVisibility(View.GONE);
            getView(R.id.ucf_video_root).setVisibility(View.GONE);
            ImageView imageView = (ImageView) getView(R.id.image1);
            if (item.images != null && !item.images.isEmpty()) {
                // The layout depends on the count. One image uses the large image1. Two use the
                // first two cells of row one. Four form a two-by-two grid. Three, and five or
                // more, fill rows of three in order.
                if (item.images.size() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    getView(R.id.rl_image1).setVisibility(View.GONE);
                    getView(R.id.rl_image2).setVisibility(View.GONE);
                    getView(R.id.rl_image3).setVisibility(View.GONE);

                    // Only the height is set here, from getBigImageHeight; the width stays as the
                    // layout defines it, and CenterCrop fills that box.
                    imageView.getLayoutParams().height = ScreenUtils.getBigImageHeight(imageView.getContext());
                    Glide.with(imageView)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(imageView);

                    addBigImageClickListener(imageView, item.images, 0);
                } else if (item.images.size() == 2) {
                    imageView.setVisibility(View.GONE);
                    getView(R.id.rl_image1).setVisibility(View.VISIBLE);
                    getView(R.id.rl_image2).setVisibility(View.GONE);
                    getView(R.id.rl_image3).setVisibility(View.GONE);

                    imageView = (ImageView) getView(R.id.iv_image1_1);
                    adjustImageViewSize(imageView);
                    // Each cell gets its own transform instance. The first cell of a row uses the
                    // flags (true, false, true, false) and the last cell uses (false, true, false,
                    // true), so the two ends of a row get opposite corner patterns.
                    RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(true, false, true, false);
                    Glide.with(imageView)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 0);

                    imageView = (ImageView) getView(R.id.iv_image1_2);
                    adjustImageViewSize(imageView);
                    roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(false, true, false, true);
                    Glide.with(imageView)
                            .load(item.images.get(1).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 1);

                    // The third cell of row one is hidden so that the pair is the only content of
                    // the row.
                    getView(R.id.iv_image1_3).setVisibility(View.GONE);
                } else if (item.images.size() == 4) {
                    imageView.setVisibility(View.GONE);
                    getView(R.id.rl_image1).setVisibility(View.VISIBLE);
                    getView(R.id.rl_image2).setVisibility(View.VISIBLE);
                    getView(R.id.rl_image3).setVisibility(View.GONE);

                    imageView = (ImageView) getView(R.id.iv_image1_1);
                    adjustImageViewSize(imageView);
                    RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(true, false, true, false);
                    Glide.with(imageView)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 0);

                    imageView = (ImageView) getView(R.id.iv_image1_2);
                    adjustImageViewSize(imageView);
                    roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(false, true, false, true);
                    Glide.with(imageView)
                            .load(item.images.get(1).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 1);

                    imageView = (ImageView) getView(R.id.iv_image1_4);
                    adjustImageViewSize(imageView);
                    roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(true, false, true, false);
                    Glide.with(imageView)
                            .load(item.images.get(2).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 2);

                    imageView = (ImageView) getView(R.id.iv_image1_5);
                    imageView.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView);
                    roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    roundedBitmapTransform.setSquareCorners(false, true, false, true);
                    Glide.with(imageView)
                            .load(item.images.get(3).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedBitmapTransform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 3);

                    // Hiding the third cell of both rows keeps each row at two columns.
                    getView(R.id.iv_image1_3).setVisibility(View.GONE);
                    getView(R.id.iv_image1_6).setVisibility(View.GONE);
                } else {
                    // Images fill cells 1_1 to 1_9 in order, three per row. Each step shows its
                    // cell, or its row, when the count reaches it and hides it otherwise. Example:
                    // with five images row one is full, row two shows 1_4 and 1_5 and hides 1_6,
                    // and row three is hidden.
                    imageView.setVisibility(View.GONE); //隐藏第一张大图

                    if (item.images.size() > 0) {
                        //显示第一行
                        getView(R.id.rl_image1).setVisibility(View.VISIBLE);
                        imageView = (ImageView) getView(R.id.iv_image1_1);
                        adjustImageViewSize(imageView);
                        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform.setSquareCorners(true, false, true, false);
                        Glide.with(imageView)
                                .load(item.images.get(0).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 0);
                    } else {
                        getView(R.id.rl_image1).setVisibility(View.GONE);
                        getView(R.id.rl_image2).setVisibility(View.GONE);
                        getView(R.id.rl_image3).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 1) {
                        imageView = (ImageView) getView(R.id.iv_image1_2);
                        adjustImageViewSize(imageView);
                        // The middle cell of a row gets CenterCrop only, with no rounding
                        // transform.
                        Glide.with(imageView)
                                .load(item.images.get(1).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transform(new CenterCrop()))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 1);
                    } else {
                        getView(R.id.iv_image1_2).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 2) {
                        // The third image ends row one, so it takes the right-end corner pattern.
                        imageView = (ImageView) getView(R.id.iv_image1_3);
                        imageView.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView);
                        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform.setSquareCorners(false, true, false, true);
                        Glide.with(imageView)
                                .load(item.images.get(2).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 2);
                    } else {
                        getView(R.id.iv_image1_3).setVisibility(View.GONE);
                    }

                    // Row two is shown from the fourth image on. With three or fewer images, rows
                    // two and three are both hidden.
                    if (item.images.size() > 3) {
                        //显示第二行
                        getView(R.id.rl_image2).setVisibility(View.VISIBLE);
                        imageView = (ImageView) getView(R.id.iv_image1_4);
                        adjustImageViewSize(imageView);
                        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform.setSquareCorners(true, false, true, false);
                        Glide.with(imageView)
                                .load(item.images.get(3).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 3);
                    } else {
                        getView(R.id.rl_image2).setVisibility(View.GONE);
                        getView(R.id.rl_image3).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 4) {
                        imageView = (ImageView) getView(R.id.iv_image1_5);
                        imageView.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView);
                        // With exactly five images, 1_5 ends row two and gets the right-end
                        // rounding. With six or more it is a middle cell and is only cropped.
                        if (item.images.size() == 5) {
                            RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                            roundedBitmapTransform.setSquareCorners(false, true, false, true);
                            Glide.with(imageView)
                                    .load(item.images.get(4).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), roundedBitmapTransform))
                                    .into(imageView);
                        } else {
                            Glide.with(imageView)
                                    .load(item.images.get(4).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop()))
                                    .into(imageView);
                        }
                        addBigImageClickListener(imageView, item.images, 4);
                    } else {
                        getView(R.id.iv_image1_5).setVisibility(View.GONE);
                    }

                    // The sixth image closes row two with the right-end corner pattern.
                    if (item.images.size() > 5) {
                        imageView = (ImageView) getView(R.id.iv_image1_6);
                        imageView.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView);
                        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform.setSquareCorners(false, true, false, true);
                        Glide.with(imageView)
                                .load(item.images.get(5).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 5);
                    } else {
                        getView(R.id.iv_image1_6).setVisibility(View.GONE);
                    }

                    // Row three appears from the seventh image on.
                    if (item.images.size() > 6) {
                        //显示第三行
                        getView(R.id.rl_image3).setVisibility(View.VISIBLE);
                        imageView = (ImageView) getView(R.id.iv_image1_7);
                        imageView.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView);
                        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                        // With exactly seven images, 1_7 is alone in row three, so all four flags
                        // are true. With eight or more it takes the left-end pattern.
                        if (item.images.size() == 7) {
                            roundedBitmapTransform.setSquareCorners(true, true, true, true);
                        } else {
                            roundedBitmapTransform.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(imageView)
                                .load(item.images.get(6).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedBitmapTransform))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 6);
                    } else {
                        getView(R.id.rl_image3).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 7) {
                        imageView = (ImageView) getView(R.id.iv_image1_8);
                        imageView.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView);
                        // The same rule as for 1_5 applies: 1_8 gets the right-end rounding with
                        // exactly eight images and a plain middle crop with nine or more.
                        if (item.images.size() == 8) {
                            RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                            roundedBitmapTransform.setSquareCorners(false, true, false, true);
                            Glide.with(imageView)
                                    .load(item.images.get(7).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), roundedBitmapTransform))
                                    .into(imageView);
                        } else {
                            Glide.with(imageView)
                                    .load(item.images.get(7).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop()))
                                    .into(imageView);
                        }
                        addBigImageClickListener(imageView, item.images, 7);
                    } else {
                        getView(R.id.iv_image1_8).setVisibility(View.GONE);
                    }

                    // 1_9 is the last cell. Images at index 9 and beyond get no cell but stay in
                    // the URL list passed to BigImageViewActivity.
                    if (item.images.size() > 8) {
                        imageView = (ImageView) getView(R.id.iv_image1_9);
                        imageView.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView);
                        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                        roundedBitmapTransform.setSquareCorners(false, true, false, true);
                        Glide.with(imageView)
                                .load(item.images.get(8).image)
                                .apply(new RequestOptions()
                                        .transforms(new CenterCrop(), roundedBitmapTransform))
                                .into(imageView);
                        addBigImageClickListener(imageView, item.images, 8);
                    } else {
                        getView(R.id.iv_image1_9).setVisibility(View.GONE);
                    }
                }
            } else {
                // A non-video item without images hides the large image and all three rows, which
                // leaves a text-only row.
                imageView.setVisibility(View.GONE);
                getView(R.id.rl_image1).setVisibility(View.GONE);
                getView(R.id.rl_image2).setVisibility(View.GONE);
                getView(R.id.rl_image3).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds Glide options for a wide image. The width is the screen width minus 40dp, and
     * Integer.MIN_VALUE as the height is Glide's value for keeping the original size. Example: on
     * a 1080px screen where dp2px(40) gives 120, the width is 960px. Animation is off, the memory
     * cache is skipped, corners are rounded by 6dp, and the same default drawable serves as
     * placeholder and error image.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(width, Integer.MIN_VALUE)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default);
        return options;
    }

    /**
     * Keeps the caller's player callback in mIVideoPlayer until another call replaces it.
     */
    public void setIVideoPlayer(PlayerViewCallback videoPlayer) {
        mIVideoPlayer = videoPlayer;
    }
}
