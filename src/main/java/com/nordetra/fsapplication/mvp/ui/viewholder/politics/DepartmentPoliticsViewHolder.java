/*
 * Fills a card for one PoliticsItem with header text, a countdown and progress section, a support
 * count, and a media area that shows either a video cover or a grid of up to nine image
 * thumbnails. ButterKnife binds the header views in the constructor, while the media views are
 * fetched with getView on each bindData call. Each media branch sets visibility explicitly on the
 * containers it fills and hides sibling cells and rows it does not use. Thumbnails are square, all
 * sized from mPhotoWidth, and loaded with Glide using corner rounding chosen by grid position.
 * Tapping an image or video control reports the click to Tracker and then opens a full-screen
 * viewer.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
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

/**
 * 部门信件卡片
 */
public class DepartmentPoliticsViewHolder extends BaseViewHolder {

    /**
     * These header and countdown fields are package-private and are assigned by the generated
     * binder when the constructor calls ButterKnife.bind.
     */
    @BindView(R.id.politics_title)
    TextView mPoliticsTitle;
    @BindView(R.id.politics_number)
    TextView mPoliticsNumber;
    @BindView(R.id.politics_time)
    TextView mPoliticsTime;
    @BindView(R.id.count_down_container)
    View mCountDownContainer;
    @BindView(R.id.timeout)
    View mTimeout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_time)
    TextView mProgressTime;
    @BindView(R.id.politics_support)
    TextView mPoliticsSupport;
    /**
     * The video views are looked up again in each bindData call, so they refer to the vertical set
     * or the normal set, whichever variant the most recent bind chose.
     */
    private TXCloudVideoView mVideoView;
    private ImageView mPlayIcon;
    private ImageView mFullscreenIcon;
    private PlayerViewCallback mIVideoPlayer;
    /**
     * Pixel side length of every square grid thumbnail, computed once in the constructor and
     * applied by adjustImageViewSize.
     */
    private int mPhotoWidth;

    public DepartmentPoliticsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Three thumbnails per row share the screen width minus 44dp. For example, a 1080px screen
        // at density 3 gives 44dp = 132px, so each cell is (1080 - 132) / 3 = 316px, with integer
        // division dropping any remainder.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance())-ScreenUtils.dp2px(44))/3;
    }

    /**
     * item is dereferenced directly with no null check; its fields drive every visibility decision
     * below.
     */
    public void bindData(PoliticsItem item){
        mPoliticsTitle.setText(item.title);
        mPoliticsNumber.setText("编号："+item.serial);
        mPoliticsTime.setText(item.create_time);
        // The whole countdown section is hidden when plate is 2 or type is 3. Otherwise it is
        // shown and either the timeout marker or the progress bar and text are filled in.
        if(item.plate == 2 || item.type == 3){
            mCountDownContainer.setVisibility(View.GONE);
        } else {
            mCountDownContainer.setVisibility(View.VISIBLE);
            // When is_time is 1, only the timeout marker is shown, and the progress bar and
            // progress text are not updated in this branch.
            if(item.is_time == 1){//超时
                mTimeout.setVisibility(View.VISIBLE);
            } else {
                mTimeout.setVisibility(View.GONE);
                // per is cast to int for the progress bar, so a fractional value is truncated; for
                // example, 66.9 becomes 66.
                mProgressBar.setProgress((int)item.per);//办理百分比
                // Status 1 uses the "waiting for processing" prefix, statuses 2 and 3 use the
                // "waiting for reply" prefix, and 4 or above uses the "time taken" prefix, each
                // followed by item.time. A status of 0 or below matches no case, so the text is
                // left unchanged.
                switch (item.status){
                    case 1:
                        mProgressTime.setText("等待处理："+item.time);
                        break;
                    case 2:
                    case 3:
                        mProgressTime.setText("等待回复："+item.time);
                        break;
                    default:
                        if(item.status >= 4){//办理结束
                            mProgressTime.setText("处理用时："+item.time);
                        }
                        break;
                }
            }
        }
        // The loves count is shown with a supporter suffix appended.
        mPoliticsSupport.setText(item.loves+"人支持");
        // annex 2 selects the video layout; any other value falls through to the image layouts.
        if(item.annex == 2){
            //有视频
            if(item.video_type == 2){
                // video_type 2 uses the full_vertical block with its own cover image and controls.
                // Any other video_type reuses the large img view inside the normal block as the
                // cover.
                getView(R.id.normal).setVisibility(View.GONE);
                getView(R.id.full_vertical).setVisibility(View.VISIBLE);
                ImageView img = (ImageView) getView(R.id.full_vertical_img);
                // transforms applies CenterCrop first and then 6dp RoundedCorners, so the rounding
                // is cut on the cropped bitmap.
                Glide.with(img)
                        .load(item.video_image)
                        .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(img);
                // These ids belong to the vertical block, so mVideoView, mPlayIcon and
                // mFullscreenIcon now point at that block's views.
                mVideoView = (TXCloudVideoView) getView(R.id.video_view);
                mPlayIcon = (ImageView) getView(R.id.play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.fullscreen_icon);

                // Listeners are attached only when the layout contains a video view. The video
                // surface is kept INVISIBLE, still taking its space, while the play icon shows
                // over the cover.
                if(mVideoView != null){
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        // In this branch video_type is 2, so the last argument is false; in the
                        // normal branch below, the same expression is true.
                        DisclosePlayVideoActivity.start(view.getContext(), item.video, item.video_type != 2);
                    });
                    mFullscreenIcon.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        DisclosePlayVideoActivity.start(view.getContext(), item.video, item.video_type != 2);
                    });
                }
            } else {
                // The normal block shows a single large cover in img and hides all three thumbnail
                // rows.
                getView(R.id.normal).setVisibility(View.VISIBLE);
                getView(R.id.full_vertical).setVisibility(View.GONE);
                ImageView imageView = (ImageView) getView(R.id.img);
                imageView.setVisibility(View.VISIBLE);
                getView(R.id.imgs_container_row1).setVisibility(View.GONE);
                getView(R.id.imgs_container_row2).setVisibility(View.GONE);
                getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.height = ScreenUtils.getScreenHeight(imageView.getContext());

                Glide.with(imageView)
                        .load(item.video_image)
                        .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(imageView);

                // The normal_ ids point the video fields at the normal block's player and icons
                // instead of the vertical ones.
                mVideoView = (TXCloudVideoView) getView(R.id.normal_video_view);
                mPlayIcon = (ImageView) getView(R.id.normal_play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.normal_fullscreen_icon);
                if(mVideoView != null){
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        // Here video_type is not 2, so the last argument passed to
                        // DisclosePlayVideoActivity.start is true.
                        DisclosePlayVideoActivity.start(view.getContext(), item.video, item.video_type != 2);
                    });
                    mFullscreenIcon.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        DisclosePlayVideoActivity.start(view.getContext(), item.video, item.video_type != 2);
                    });
                }
            }
        } else {
            // In the image case, a null or empty list hides img and all three rows (see the final
            // else branch).
            List<PoliticsImageItem> images = item.images;
            //无视频
            ImageView imageView = (ImageView) getView(R.id.img);
            if(images != null && !images.isEmpty()){
                if(item.images.size() == 1){
                    // A single image is shown in the large img view with the same center-crop and
                    // rounded-corner treatment as the video cover, and no grid is used.
                    imageView.setVisibility(View.VISIBLE);
                    getView(R.id.imgs_container_row1).setVisibility(View.GONE);
                    getView(R.id.imgs_container_row2).setVisibility(View.GONE);
                    getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.height = ScreenUtils.getScreenHeight(imageView.getContext());

                    Glide.with(imageView)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(),
                                            new RoundedCorners(ScreenUtils.dp2px(6)))
                            )
                            .into(imageView);
                    // The click listener receives the whole list plus the tapped position, so the
                    // viewer can open on that image within the full set.
                    addBigImageClickListener(imageView, item.images, 0);//大图预览
                } else if(item.images.size() == 2){
                    // Two images fill only row 1 using img1 and img2. They get mirrored corner
                    // flags, so the pair's outer corners differ from the edge they share.
                    imageView.setVisibility(View.GONE);
                    getView(R.id.imgs_container_row1).setVisibility(View.VISIBLE);
                    getView(R.id.imgs_container_row2).setVisibility(View.GONE);
                    getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                    ImageView img1 = (ImageView) getView(R.id.img1);
                    ImageView img2 = (ImageView) getView(R.id.img2);
                    adjustImageViewSize(img1);
                    // RoundedBitmapTransform's four flags set per-corner rounding; each thumbnail
                    // gets a fresh instance because the flags differ by position.
                    RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners.setSquareCorners(true, false, true, false);//左上角、左下角圆角
                    Glide.with(img1)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedCorners))
                            .into(img1);
                    addBigImageClickListener(img1, item.images, 0);//大图预览
                    adjustImageViewSize(img2);
                    RoundedBitmapTransform roundedCorners2 = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners2.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                    Glide.with(img2)
                            .load(item.images.get(1).image)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedCorners2))
                            .into(img2);
                    addBigImageClickListener(img2, item.images, 1);//大图预览
                    // img3 is hidden so row 1 holds just the two cells.
                    getView(R.id.img3).setVisibility(View.GONE);
                } else if(item.images.size() == 4){
                    // Four images form a 2x2 block: img1 and img2 in row 1, img4 and img5 in row
                    // 2. img3 and img6 are hidden so each row keeps two cells.
                    imageView.setVisibility(View.GONE);
                    getView(R.id.imgs_container_row1).setVisibility(View.VISIBLE);
                    getView(R.id.imgs_container_row2).setVisibility(View.VISIBLE);
                    getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                    ImageView img1 = (ImageView) getView(R.id.img1);
                    ImageView img2 = (ImageView) getView(R.id.img2);
                    adjustImageViewSize(img1);
                    RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners.setSquareCorners(true, false, true, false);//左上角、左下角圆角
                    Glide.with(img1)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedCorners))
                            .into(img1);
                    addBigImageClickListener(img1, item.images, 0);//大图预览
                    adjustImageViewSize(img2);
                    RoundedBitmapTransform roundedCorners2 = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners2.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                    Glide.with(img2)
                            .load(item.images.get(1).image)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedCorners2))
                            .into(img2);
                    addBigImageClickListener(img2, item.images, 1);//大图预览
                    // The locals img3 and img4 hold the R.id.img4 and R.id.img5 views, which are
                    // the first two cells of row 2.
                    ImageView img3 = (ImageView) getView(R.id.img4);
                    ImageView img4 = (ImageView) getView(R.id.img5);
                    // img5 is made visible explicitly because the general branch hides it when
                    // there are fewer than five images.
                    img4.setVisibility(View.VISIBLE);
                    adjustImageViewSize(img3);
                    RoundedBitmapTransform roundedCorners3 = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners3.setSquareCorners(true, false, true, false);//左上角、左下角圆角
                    Glide.with(img1)
                            .load(item.images.get(2).image)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedCorners3))
                            .into(img3);
                    addBigImageClickListener(img3, item.images, 2);//大图预览
                    adjustImageViewSize(img4);
                    RoundedBitmapTransform roundedCorners4 = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                    roundedCorners4.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                    Glide.with(img2)
                            .load(item.images.get(3).image)
                            .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                    .transforms(new CenterCrop(), roundedCorners4))
                            .into(img4);
                    addBigImageClickListener(img4, item.images, 3);//大图预览
                    // Hiding the third cell of rows 1 and 2 keeps both rows at two cells.
                    getView(R.id.img3).setVisibility(View.GONE);
                    getView(R.id.img6).setVisibility(View.GONE);
                } else {
                    // This branch covers three images or five or more. Images fill three per row
                    // in order: indices 0-2 go to img1-img3, 3-5 to img4-img6, and 6-8 to
                    // img7-img9. For example, five images fill row 1, show img4 and img5 in row 2,
                    // hide img6, and hide row 3.
                    imageView.setVisibility(View.GONE);
                    if(item.images.size() > 0){
                        getView(R.id.imgs_container_row1).setVisibility(View.VISIBLE);
                        ImageView img1 = (ImageView) getView(R.id.img1);
                        adjustImageViewSize(img1);
                        RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img1.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners.setSquareCorners(true, false, true, false);//左上角、左下角圆角
                        Glide.with(img1)
                                .load(item.images.get(0).image)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedCorners))
                                .into(img1);
                        addBigImageClickListener(img1, item.images, 0);//大图预览
                    } else {
                        getView(R.id.imgs_container_row1).setVisibility(View.GONE);
                        getView(R.id.imgs_container_row2).setVisibility(View.GONE);
                        getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                    }

                    // Middle cells load with CenterCrop only, so their corners stay square.
                    if(item.images.size() > 1){
                        ImageView img = (ImageView) getView(R.id.img2);
                        adjustImageViewSize(img);
                        Glide.with(img)
                                .load(item.images.get(1).image)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                        .transform(new CenterCrop()))
                                .into(img);
                        addBigImageClickListener(img, item.images, 1);//大图预览
                    } else {
                        getView(R.id.img2).setVisibility(View.GONE);
                    }
                    // img3 is shown explicitly because the two- and four-image branches hide it.
                    if(item.images.size() > 2){
                        ImageView img = (ImageView) getView(R.id.img3);
                        img.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img);
                        RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                        Glide.with(img)
                                .load(item.images.get(2).image)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedCorners))
                                .into(img);
                        addBigImageClickListener(img, item.images, 2);//大图预览
                    } else {
                        getView(R.id.img3).setVisibility(View.GONE);
                    }
                    // Row 2 appears once a fourth image exists; with three images both row 2 and
                    // row 3 are hidden.
                    if(item.images.size() > 3){
                        getView(R.id.imgs_container_row2).setVisibility(View.VISIBLE);
                        ImageView img = (ImageView) getView(R.id.img4);
                        adjustImageViewSize(img);
                        RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners.setSquareCorners(true, false, true, false);//左上角、左下角圆角
                        Glide.with(img)
                                .load(item.images.get(3).image)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedCorners))
                                .into(img);
                        addBigImageClickListener(img, item.images, 3);//大图预览
                    } else {
                        getView(R.id.imgs_container_row2).setVisibility(View.GONE);
                        getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                    }

                    // img5 takes the row-end corner flags only when it holds the last image
                    // (exactly five). With six or more it is a middle cell and gets a plain
                    // CenterCrop.
                    if(item.images.size() > 4){
                        ImageView img = (ImageView) getView(R.id.img5);
                        img.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img);
                        if(item.images.size() == 5){
                            RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                            roundedCorners.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                            Glide.with(img)
                                    .load(item.images.get(4).image)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), roundedCorners))
                                    .into(img);
                        } else {
                            Glide.with(img)
                                    .load(item.images.get(4).image)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop()))
                                    .into(img);
                        }

                        addBigImageClickListener(img, item.images, 4);//大图预览
                    } else {
                        getView(R.id.img5).setVisibility(View.GONE);
                    }
                    // img6 always ends row 2, so it always gets the row-end corner flags.
                    if(item.images.size() > 5){
                        ImageView img = (ImageView) getView(R.id.img6);
                        img.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img);
                        RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                        Glide.with(img)
                                .load(item.images.get(5).image)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedCorners))
                                .into(img);
                        addBigImageClickListener(img, item.images, 5);//大图预览
                    } else {
                        getView(R.id.img6).setVisibility(View.GONE);
                    }

                    // img7 opens row 3. With exactly seven images it is the row's only cell, so
                    // all four corner flags are set.
                    if(item.images.size() > 6){
                        getView(R.id.imgs_container_row3).setVisibility(View.VISIBLE);
                        ImageView img = (ImageView) getView(R.id.img7);
                        adjustImageViewSize(img);
                        RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                        if(item.images.size() == 7){
                            roundedCorners.setSquareCorners(true, true, true, true);//全圆角
                        } else {
                            roundedCorners.setSquareCorners(true, false, true, false);//左上角、左下角圆角
                        }
                        Glide.with(img)
                                .load(item.images.get(6).image)
                                .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                        .transforms(new CenterCrop(), roundedCorners))
                                .into(img);
                        addBigImageClickListener(img, item.images, 6);//大图预览
                    } else {
                        getView(R.id.imgs_container_row3).setVisibility(View.GONE);
                    }
                    // img8 follows the same rule as img5: row-end flags when it is the eighth and
                    // last image, plain CenterCrop otherwise.
                    if(item.images.size() > 7){
                        ImageView img = (ImageView) getView(R.id.img8);
                        img.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img);
                        if(item.images.size() == 8){
                            RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                            roundedCorners.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                            Glide.with(img)
                                    .load(item.images.get(7).image)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                            .transforms(new CenterCrop(), roundedCorners))
                                    .into(img);
                        } else {
                            Glide.with(img)
                                    .load(item.images.get(7).image)
                                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                                            .transform(new CenterCrop()))
                                    .into(img);
                        }

                        addBigImageClickListener(img, item.images, 7);//大图预览
                    } else {
                        getView(R.id.img8).setVisibility(View.GONE);
                    }

                    // Only nine cells exist, so a tenth or later image gets no thumbnail, though
                    // its URL is still in the list passed to the viewer.
                    if(item.images.size() > 8){
                        ImageView img = (ImageView) getView(R.id.img9);
                        img.setVisibility(View.VISIBLE);
                        adjustImageViewSize(img);
                        RoundedBitmapTransform roundedCorners = new RoundedBitmapTransform(img.getContext(), ScreenUtils.dp2px(6));
                        roundedCorners.setSquareCorners(false, true, false, true);//右上角、右下角圆角
                        Glide.with(img)
                                .load(item.images.get(8).image)
                                .apply(new RequestOptions()
                                        .transforms(new CenterCrop(),
                                                roundedCorners)
                                )
                                .into(img);
                        addBigImageClickListener(img, item.images, 8);//大图预览
                    } else {
                        getView(R.id.img9).setVisibility(View.GONE);
                    }
                }
            } else {
                // A null or empty image list hides the large image and every grid row.
                imageView.setVisibility(View.GONE);
                getView(R.id.imgs_container_row1).setVisibility(View.GONE);
                getView(R.id.imgs_container_row2).setVisibility(View.GONE);
                getView(R.id.imgs_container_row3).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both sides are set to mPhotoWidth and written back with setLayoutParams, which makes the
     * view lay itself out again at the new square size.
     */
    private void adjustImageViewSize(ImageView img2) {
        ViewGroup.LayoutParams layoutParams1 = img2.getLayoutParams();
        layoutParams1.width = mPhotoWidth;
        layoutParams1.height = mPhotoWidth;
        img2.setLayoutParams(layoutParams1);
    }

    /**
     * Copies every image's URL into a new list captured by the listener. For example, tapping img5
     * in a six-image card opens the viewer at index 4 of six URLs.
     */
    private void addBigImageClickListener(ImageView imageView, List<PoliticsImageItem> item, int initIndex) {
        ArrayList<String> urls = new ArrayList<>();
        for (PoliticsImageItem image : item) {
            urls.add(image.image);
        }
        imageView.setOnClickListener((view) -> {
            Tracker.onClick(view);
            BigImageViewActivity.launch(view.getContext(), urls, initIndex); //大图预览
        });
    }

    /**
     * Builds options sized to the card width, which is the screen width minus 40dp, while keeping
     * the image's original height. The image is scaled with fitCenter, skips the memory cache, has
     * animation off and uses 6dp rounded corners. The same drawable serves as both placeholder and
     * error image.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int cardWidth = ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(40);
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(cardWidth, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.image_placeholder)//占位符
                .error(R.drawable.image_placeholder);//加载失败显示图
    }



    public void setIVideoPlayer(PlayerViewCallback videoPlayer) {
        mIVideoPlayer = videoPlayer;
    }
}
