/*
 * Binds one entry of a ranked list: title, serial, rank badge, countdown and progress, support
 * count and department, followed by either a photo grid or a video preview. bindData reads one
 * PoliticsItem and chooses a layout from its annex, image count and video_type. For video items it
 * stores the shown video, play and fullscreen views in package fields. The click listeners and
 * their delayed tasks read those fields later, together with mIVideoPlayer set through
 * setIVideoPlayer. Photo taps open BigImageViewActivity at the tapped index, and play or
 * fullscreen taps open DisclosePlayVideoActivity.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.content.Context;
import android.text.TextUtils;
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
import com.nordetra.fsapplication.widget.SlantedColorDrawable;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class PoliticsHotRateViewHolder extends BaseViewHolder {
    @BindView(R.id.id_politics_title)
    TextView mPoliticsTitle;
    @BindView(R.id.id_politics_number)
    TextView mPoliticsNumber;
    @BindView(R.id.id_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.id_progress)
    TextView mProgressTime;
    @BindView(R.id.id_countdown_container)
    View mCountDownContainer;
    @BindView(R.id.id_timeout)
    View mTimeout;
    @BindView(R.id.id_politics_support)
    TextView mPoliticsSupport;
    @BindView(R.id.id_politics_department)
    TextView mPoliticsDepartment;
    @BindView(R.id.id_rank_container)
    View mRankContainer;
    @BindView(R.id.id_rank_text)
    TextView mRankText;
    @BindView(R.id.id_department_status)
    TextView mDepartmentStatus;
    @BindView(R.id.id_content)
    TextView mContent;
    /**
     * There is one drawable per holder. It is recolored on each bind and set as the rank badge
     * background.
     */
    private SlantedColorDrawable mDrawable;

    /**
     * Each video bind reassigns these to the views of whichever video layout it shows. The delayed
     * click tasks read them when they run, so they see the latest bind.
     */
    TXCloudVideoView mVideoView;
    ImageView mPlayIcon, mFullscreenIcon;

    /**
     * Stays null until setIVideoPlayer is called. While it is null, a single tap on the video view
     * only records the click.
     */
    PlayerViewCallback mIVideoPlayer;


    /**
     * Side length of each square grid photo. Example: if the screen is 1080 px wide and dp2px(44)
     * gives 132, the side is (1080 - 132) / 3 = 316 px. It is computed once per holder from the
     * application context.
     */
    private int mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3; // three photos per row, minus the spacing



    public PoliticsHotRateViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView. This must happen before bindData, which uses
        // those fields without null checks.
        ButterKnife.bind(this, itemView);
        // Starts with the first-rank color; bindData sets the color again on every bind.
        mDrawable = new SlantedColorDrawable(0xffff4c67);
    }

    /**
     * Sets views from item in a fixed order. The early returns in the image branch and both video
     * branches skip everything after them, so any step added at the end will not run for those
     * items.
     */
    public void bindData(PoliticsItem item) {

        addOnClickListener(R.id.politics_department);
        mPoliticsTitle.setText(item.title);
        mPoliticsNumber.setText("\u7f16\u53f7\uff1a" + item.serial);
        // This is the default progress text. The status switch below replaces it with a prefixed
        // version when the countdown is shown and not timed out.
        mProgressTime.setText(item.time);
        // Badge color depends on layout position: positions 0, 1 and 2 each get their own color,
        // and every later position shares a fourth color.
        if (getLayoutPosition() == 0) {
            mDrawable.setColor(0xffff4c67);
        } else if (getLayoutPosition() == 1) {
            mDrawable.setColor(0xffffaa00);
        } else if (getLayoutPosition() == 2) {
            mDrawable.setColor(0xff2e8cff);
        } else {
            mDrawable.setColor(0xffa7a7a7);
        }
        mContent.setText(item.content);
        mContent.setVisibility(View.VISIBLE);
        // The rank is position plus one, so position 0 shows TOP .1 and position 9 shows TOP .10.
        mRankText.setText("TOP ." + (getLayoutPosition() + 1));
        mRankContainer.setBackground(mDrawable);

        // The countdown block is hidden when plate is 2 or type is 3. Otherwise, is_time == 1
        // shows only the timeout marker. Any other is_time value hides the marker and fills in the
        // progress bar and the status-prefixed time.
        if (item.plate == 2 || item.type == 3) {
            mCountDownContainer.setVisibility(View.GONE);
        } else {
            mCountDownContainer.setVisibility(View.VISIBLE);
            if (item.is_time == 1) {
                mTimeout.setVisibility(View.VISIBLE);
            } else {
                mTimeout.setVisibility(View.GONE);
                // per is cast to int before setProgress, and ProgressBar clamps the value to its
                // own range.
                mProgressBar.setProgress((int) item.per);
                // Status 1, status 2 or 3, and status 4 or above each pick a different prefix.
                // Status 0 or below falls to default and keeps the plain time set above.
                switch (item.status) {
                    case 1:
                        mProgressTime.setText("\u7b49\u5f85\u5904\u7406\uff1a" + item.time);
                        break;
                    case 2:
                    case 3:
                        mProgressTime.setText("\u7b49\u5f85\u56de\u590d\uff1a" + item.time);
                        break;
                    default:
                        if (item.status >= 4) {
                            mProgressTime.setText("\u5904\u7406\u7528\u65f6\uff1a" + item.time);
                        }
                        break;
                }
            }

        }

        mPoliticsSupport.setText(item.loves + "\u4eba\u652f\u6301");
        mPoliticsDepartment.setText(item.depart_name);
        // Uses the same status buckets as the progress text. Status 0 or below leaves whatever
        // label the view already had, which may come from an earlier bind.
        switch (item.status) {
            case 1:
                mDepartmentStatus.setText("\u95ee\u653f\u90e8\u95e8\uff1a");
                break;
            case 2:
            case 3:
                mDepartmentStatus.setText("\u53d7\u7406\u90e8\u95e8\uff1a");
                break;
            default:
                if (item.status >= 4) {
                    mDepartmentStatus.setText("\u56de\u590d\u90e8\u95e8\uff1a");
                }
                break;
        }

        // the post carries either images (1) or a video (2)
        int type = item.annex;
        // Any annex value other than 1 or 2 leaves both the photo views and the video views as an
        // earlier bind left them.
        if (type == 1) {
            // A missing or empty list hides the grid views and returns. From here on the
            // list holds at least one image.
            if (item.images == null || item.images.isEmpty()) {
                getView(R.id.id_photo_row_1).setVisibility(View.GONE);
                getView(R.id.id_photo_row_2).setVisibility(View.GONE);
                getView(R.id.id_photo_row_3).setVisibility(View.GONE);
                getView(R.id.id_photo_single).setVisibility(View.GONE);
                return;

            }
            // id_photo_single serves as the one-image view here and as the video cover in the
            // layout used when video_type is not 2.
            ImageView singleImageView = (ImageView) getView(R.id.id_photo_single);
            if (item.images == null || item.images.isEmpty()) {
                getView(R.id.id_photo_row_1).setVisibility(View.GONE);
                getView(R.id.id_photo_row_2).setVisibility(View.GONE);
                getView(R.id.id_photo_row_3).setVisibility(View.GONE);
                singleImageView.setVisibility(View.GONE);
            }else{
                // Layout by count: 1 photo uses the full-width single view, 2 and 4 photos use
                // rows of two, and 3 or 5 or more photos fill rows of three in order, up to nine.
                if (item.images.size() == 1) {
                    singleImageView.setVisibility(View.VISIBLE);
                    getView(R.id.id_photo_row_1).setVisibility(View.GONE);
                    getView(R.id.id_photo_row_2).setVisibility(View.GONE);
                    getView(R.id.id_photo_row_3).setVisibility(View.GONE);
                    // The height is changed in place on the existing layout params without a
                    // setLayoutParams call, and the width stays as the layout defines it.
                    ViewGroup.LayoutParams params = singleImageView.getLayoutParams();
                    params.height = ScreenUtils.getCoverImageHeight(singleImageView.getContext());
                    // Rounds all four corners by 6 dp after center crop, unlike grid photos, which
                    // round only the outer edges of their row.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
                    Glide.with(singleImageView).load(item.images.get(0).image).apply(requestOptions).into(singleImageView);
                    // Each photo passes its own index, so the viewer opens at that photo.
                    addBigImageClickListener(singleImageView, item.images, 0);
                } else if (item.images.size() == 2) {
                    singleImageView.setVisibility(View.GONE);
                    getView(R.id.id_photo_row_1).setVisibility(View.VISIBLE);
                    getView(R.id.id_photo_row_2).setVisibility(View.GONE);
                    getView(R.id.id_photo_row_3).setVisibility(View.GONE);

                    ImageView photoLeft = (ImageView) getView(R.id.id_photo_1);
                    // Makes the view visible and square at mPhotoWidth, which also undoes a GONE
                    // set by an earlier bind.
                    adjustImageViewSize(photoLeft);
                    RoundedBitmapTransform transformLeft = new RoundedBitmapTransform(photoLeft.getContext(),
                            ScreenUtils.dp2px(6));
                    // Left-end photos use these corner flags and right-end photos use the mirrored
                    // set, so only the outer corners of a row are rounded.
                    transformLeft.setSquareCorners(true, false, true, false);

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), transformLeft);
                    Glide.with(photoLeft).load(item.images.get(0).image).apply(requestOptions).into(photoLeft);
                    addBigImageClickListener(photoLeft, item.images, 0);

                    ImageView photoRight = (ImageView) getView(R.id.id_photo_2);
                    adjustImageViewSize(photoRight);
                    RoundedBitmapTransform transformRight = new RoundedBitmapTransform(photoLeft.getContext(),
                            ScreenUtils.dp2px(6));
                    transformRight.setSquareCorners(false, true, false, true);

                    RequestOptions requestOptions2 = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), transformRight);
                    Glide.with(photoRight).load(item.images.get(1).image).apply(requestOptions2).into(photoRight);
                    addBigImageClickListener(photoRight, item.images, 1);
                    // Hiding slot 3 leaves row 1 showing exactly two photos.
                    getView(R.id.id_photo_3).setVisibility(View.GONE);

                } else if (item.images.size() == 4) {
                    singleImageView.setVisibility(View.GONE);
                    getView(R.id.id_photo_row_1).setVisibility(View.VISIBLE);
                    getView(R.id.id_photo_row_2).setVisibility(View.VISIBLE);
                    getView(R.id.id_photo_row_3).setVisibility(View.GONE);

                    ImageView photoLeft = (ImageView) getView(R.id.id_photo_1);
                    adjustImageViewSize(photoLeft);
                    RoundedBitmapTransform transformLeft = new RoundedBitmapTransform(photoLeft.getContext(),
                            ScreenUtils.dp2px(6));
                    transformLeft.setSquareCorners(true, false, true, false);

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), transformLeft);
                    Glide.with(photoLeft).load(item.images.get(0).image).apply(requestOptions).into(photoLeft);
                    addBigImageClickListener(photoLeft, item.images, 0);

                    ImageView photoRight = (ImageView) getView(R.id.id_photo_2);
                    adjustImageViewSize(photoRight);
                    RoundedBitmapTransform transformRight = new RoundedBitmapTransform(photoLeft.getContext(),
                            ScreenUtils.dp2px(6));
                    transformRight.setSquareCorners(false, true, false, true);

                    RequestOptions requestOptions2 = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), transformRight);
                    Glide.with(photoRight).load(item.images.get(1).image).apply(requestOptions2).into(photoRight);
                    addBigImageClickListener(photoRight, item.images, 1);


                    ImageView photoLeft2 = (ImageView) getView(R.id.id_photo_4);
                    adjustImageViewSize(photoLeft2);
                    RoundedBitmapTransform transformLeft2 = new RoundedBitmapTransform(photoLeft.getContext(),
                            ScreenUtils.dp2px(6));
                    transformLeft2.setSquareCorners(true, false, true, false);

                    RequestOptions requestOptions3 = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), transformLeft2);
                    Glide.with(photoLeft).load(item.images.get(2).image).apply(requestOptions3).into(photoLeft2);
                    addBigImageClickListener(photoLeft2, item.images, 2);

                    ImageView photoRight2 = (ImageView) getView(R.id.id_photo_5);
                    photoRight2.setVisibility(View.VISIBLE);
                    adjustImageViewSize(photoRight2);
                    RoundedBitmapTransform transformRight2 = new RoundedBitmapTransform(photoLeft.getContext(),
                            ScreenUtils.dp2px(6));
                    transformRight2.setSquareCorners(false, true, false, true);

                    RequestOptions requestOptions4 = new RequestOptions()
                            .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                            .transforms(new CenterCrop(), transformRight2);
                    Glide.with(photoRight).load(item.images.get(3).image).apply(requestOptions4).into(photoRight2);
                    addBigImageClickListener(photoRight2, item.images, 3);


                    // Slots 3 and 6 are hidden so that rows 1 and 2 each hold two photos.
                    getView(R.id.id_photo_3).setVisibility(View.GONE);
                    getView(R.id.id_photo_6).setVisibility(View.GONE);

                } else {
                    // This branch handles 3 photos or 5 and more. Slots fill left to right, three
                    // per row, with row 2 shown from the fourth photo and row 3 from the seventh.
                    singleImageView.setVisibility(View.GONE);
                    if (item.images.size() > 0) {
                        // Row 1 is made visible explicitly because the empty-list path of an
                        // earlier bind of this holder may have hidden it.
                        getView(R.id.id_photo_row_1).setVisibility(View.VISIBLE);
                        ImageView photoLeft = (ImageView) getView(R.id.id_photo_1);
                        adjustImageViewSize(photoLeft);
                        RoundedBitmapTransform transformLeft = new RoundedBitmapTransform(photoLeft.getContext(),
                                ScreenUtils.dp2px(6));
                        transformLeft.setSquareCorners(true, false, true, false);

                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                .transforms(new CenterCrop(), transformLeft);
                        Glide.with(photoLeft).load(item.images.get(0).image).apply(requestOptions).into(photoLeft);
                        addBigImageClickListener(photoLeft, item.images, 0);
                    } else {
                        getView(R.id.id_photo_row_1).setVisibility(View.GONE);
                        getView(R.id.id_photo_row_2).setVisibility(View.GONE);
                        getView(R.id.id_photo_row_3).setVisibility(View.GONE);
                    }

                    // The middle slot of a row gets center crop only, so it has no rounded
                    // corners.
                    if (item.images.size() > 1) {
                        ImageView photoMiddle = (ImageView) getView(R.id.id_photo_2);
                        adjustImageViewSize(photoMiddle);

                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                .transform(new CenterCrop());
                        Glide.with(photoMiddle).load(item.images.get(1).image).apply(requestOptions).into(photoMiddle);
                        addBigImageClickListener(photoMiddle, item.images, 1);
                    } else {
                        getView(R.id.id_photo_2).setVisibility(View.GONE);
                    }


                    if (item.images.size() > 2) {
                        ImageView photoRight = (ImageView) getView(R.id.id_photo_3);
                        photoRight.setVisibility(View.VISIBLE);
                        adjustImageViewSize(photoRight);
                        RoundedBitmapTransform transformRight = new RoundedBitmapTransform(photoRight.getContext(),
                                ScreenUtils.dp2px(6));
                        transformRight.setSquareCorners(false, true, false, true);

                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                .transforms(new CenterCrop(), transformRight);
                        Glide.with(photoRight).load(item.images.get(2).image).apply(requestOptions).into(photoRight);
                        addBigImageClickListener(photoRight, item.images, 2);
                    } else {
                        getView(R.id.id_photo_3).setVisibility(View.GONE);
                    }

                    // Row 2 appears only from the fourth photo. Without a fourth photo, rows 2 and
                    // 3 are both hidden, which also clears rows shown by an earlier bind with more
                    // photos.
                    if (item.images.size() > 3) {
                        getView(R.id.id_photo_row_2).setVisibility(View.VISIBLE);
                        ImageView photoLeft = (ImageView) getView(R.id.id_photo_4);
                        adjustImageViewSize(photoLeft);
                        RoundedBitmapTransform transformLeft = new RoundedBitmapTransform(photoLeft.getContext(),
                                ScreenUtils.dp2px(6));
                        transformLeft.setSquareCorners(true, false, true, false);

                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                .transforms(new CenterCrop(), transformLeft);
                        Glide.with(photoLeft).load(item.images.get(3).image).apply(requestOptions).into(photoLeft);
                        addBigImageClickListener(photoLeft, item.images, 3);
                    } else {
                        getView(R.id.id_photo_row_2).setVisibility(View.GONE);
                        getView(R.id.id_photo_row_3).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 4) {
                        ImageView photoMiddle = (ImageView) getView(R.id.id_photo_5);
                        photoMiddle.setVisibility(View.VISIBLE);
                        adjustImageViewSize(photoMiddle);
                        // When the fifth photo is the last one, it ends row 2 and takes the
                        // right-end corner flags; with six or more it stays a plain middle photo.
                        // Example: 5 images give slot 5 rounded right corners, while 6 images give
                        // those corners to slot 6 instead.
                        if (item.images.size() == 5) {
                            RoundedBitmapTransform transformMiddle = new RoundedBitmapTransform(photoMiddle.getContext(),
                                    ScreenUtils.dp2px(6));
                            transformMiddle.setSquareCorners(false, true, false, true);
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                    .transforms(new CenterCrop(), transformMiddle);
                            Glide.with(photoMiddle).load(item.images.get(4).image).apply(requestOptions).into(photoMiddle);

                        } else {
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                    .transform(new CenterCrop());
                            Glide.with(photoMiddle).load(item.images.get(4).image).apply(requestOptions).into(photoMiddle);
                        }
                        addBigImageClickListener(photoMiddle, item.images, 4);


                    } else {
                        getView(R.id.id_photo_5).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 5) {
                        ImageView photoRight = (ImageView) getView(R.id.id_photo_6);
                        photoRight.setVisibility(View.VISIBLE);
                        adjustImageViewSize(photoRight);
                        RoundedBitmapTransform transformRight = new RoundedBitmapTransform(photoRight.getContext(),
                                ScreenUtils.dp2px(6));
                        transformRight.setSquareCorners(false, true, false, true);
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                .transforms(new CenterCrop(), transformRight);
                        Glide.with(photoRight).load(item.images.get(5).image).apply(requestOptions).into(photoRight);

                        addBigImageClickListener(photoRight, item.images, 5);
                    } else {
                        getView(R.id.id_photo_6).setVisibility(View.GONE);
                    }

                    // Row 3 starts with the seventh photo.
                    if (item.images.size() > 6) {
                        getView(R.id.id_photo_row_3).setVisibility(View.VISIBLE);
                        ImageView photoLeft = (ImageView) getView(R.id.id_photo_7);
                        adjustImageViewSize(photoLeft);
                        RoundedBitmapTransform transformLeft = new RoundedBitmapTransform(photoLeft.getContext(),
                                ScreenUtils.dp2px(6));
                        // with exactly seven images this photo stands alone in its row
                        if (item.images.size() == 7) {
                            transformLeft.setSquareCorners(true, true, true, true);
                        } else {
                            transformLeft.setSquareCorners(true, false, true, false);
                        }

                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                .transforms(new CenterCrop(), transformLeft);
                        Glide.with(photoLeft).load(item.images.get(6).image).apply(requestOptions).into(photoLeft);
                        addBigImageClickListener(photoLeft, item.images, 6);
                    } else {
                        getView(R.id.id_photo_row_3).setVisibility(View.GONE);
                    }

                    if (item.images.size() > 7) {
                        ImageView photoMiddle = (ImageView) getView(R.id.id_photo_8);
                        photoMiddle.setVisibility(View.VISIBLE);
                        adjustImageViewSize(photoMiddle);
                        // Follows the same rule as slot 5: an eighth photo that is also the last
                        // one ends its row and gets the right-end flags.
                        if (item.images.size() == 8) {
                            RoundedBitmapTransform transformMiddle = new RoundedBitmapTransform(photoMiddle.getContext(),
                                    ScreenUtils.dp2px(6));
                            transformMiddle.setSquareCorners(false, true, false, true);
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                    .transforms(new CenterCrop(), transformMiddle);
                            Glide.with(photoMiddle).load(item.images.get(7).image).apply(requestOptions).into(photoMiddle);

                        } else {
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                                    .transform(new CenterCrop());
                            Glide.with(photoMiddle).load(item.images.get(7).image).apply(requestOptions).into(photoMiddle);
                        }
                        addBigImageClickListener(photoMiddle, item.images, 7);
                    } else {
                        getView(R.id.id_photo_8).setVisibility(View.GONE);
                    }

                    // Only nine slots exist. With ten or more images the grid shows the first
                    // nine, while every photo's viewer still receives the full list.
                    if (item.images.size() > 8) {
                        ImageView photoRight = (ImageView) getView(R.id.id_photo_9);
                        photoRight.setVisibility(View.VISIBLE);
                        adjustImageViewSize(photoRight);
                        RoundedBitmapTransform transformRight = new RoundedBitmapTransform(photoRight.getContext(),
                                ScreenUtils.dp2px(6));
                        transformRight.setSquareCorners(false, true, false, true);
                        RequestOptions requestOptions = new RequestOptions()
                                .transforms(new CenterCrop(), transformRight);
                        Glide.with(photoRight).load(item.images.get(8).image).apply(requestOptions).into(photoRight);
                        addBigImageClickListener(photoRight, item.images, 8);
                    } else {
                        getView(R.id.id_photo_9).setVisibility(View.GONE);
                    }
                }
            }


        } else if (type == 2) {
            // When video_type is not 2, the layout is id_video_container with id_photo_single as
            // cover and CoverClickListener. When video_type is 2, it is id_video_inner with
            // iv_cover and VideoClickListener. The flag passed to DisclosePlayVideoActivity is
            // video_type != 2, which is true in this branch and false in the other.
            if (item.video_type != 2) {
                getView(R.id.id_video_container).setVisibility(View.VISIBLE);
                getView(R.id.id_video_inner).setVisibility(View.GONE);
                ImageView ivCover = (ImageView) getView(R.id.id_photo_single);
                // The cover height comes from getCoverImageHeight, the same as the one-image photo
                // case.
                ViewGroup.LayoutParams params = ivCover.getLayoutParams();
                params.height = ScreenUtils.getCoverImageHeight(ivCover.getContext());
                // In this layout only, empty content hides the text view that was made visible
                // earlier in bindData.
                if(!TextUtils.isEmpty(item.content)){
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText(item.content);
                }else{
                    mContent.setVisibility(View.GONE);
                }
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                        .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
                Glide.with(ivCover).load(item.video_image).apply(requestOptions).into(ivCover);
                // These assignments replace the views stored by any earlier bind, so the delayed
                // click task binds the player into this layout.
                mVideoView = (TXCloudVideoView) getView(R.id.id_video);
                mPlayIcon = (ImageView) getView(R.id.id_play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.id_fullscreen_icon);

                // If the layout has no video view, the method stops before any listener is
                // attached. The cover image has already been requested by then.
                if (mVideoView == null) {
                    return;
                }
                // Reset on every bind: the video view becomes INVISIBLE and the play icon VISIBLE,
                // whatever state the previous item left.
                mVideoView.setVisibility(View.INVISIBLE);
                mPlayIcon.setVisibility(View.VISIBLE);
                // The play and fullscreen icons open the fullscreen player directly, without the
                // 300 ms tap check used on the video view.
                mPlayIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                });

                mFullscreenIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                });

                // Taps on the video view go through the single or double tap check. A new listener
                // is made on each bind so it captures this item and this cover.
                mVideoView.setOnClickListener(new CoverClickListener(this, item, ivCover));

            }else{
                // Swaps which container is visible, so only one video layout shows for the item.
                getView(R.id.id_video_container).setVisibility(View.GONE);
                getView(R.id.id_video_inner).setVisibility(View.VISIBLE);

                // This layout's cover keeps its own height; only the image request is made here.
                ImageView ivCover = (ImageView) getView(R.id.iv_cover);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.shape_dunian_image_loading_placeholder)
                        .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
                Glide.with(ivCover).load(item.video_image).apply(requestOptions).into(ivCover);

                mVideoView = (TXCloudVideoView) getView(R.id.tv_cloud_view);
                mPlayIcon = (ImageView) getView(R.id.iv_play_btn);
                mFullscreenIcon = (ImageView) getView(R.id.iv_fullscreen_icon);

                if (mVideoView == null) {
                    return;
                }
                mVideoView.setVisibility(View.INVISIBLE);
                mPlayIcon.setVisibility(View.VISIBLE);
                mPlayIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                });

                mFullscreenIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                });

                // Works like the branch above, but hands iv_cover to the player as the cover view.
                mVideoView.setOnClickListener(new VideoClickListener(this, item, ivCover));
            }

        }
    }

    /**
     * Copies every image URL into a new list captured by the click lambda, including URLs whose
     * photos are not shown, and position indexes that list. The copy is made at bind time, so
     * later changes to treeImages do not reach the viewer.
     */
    private void addBigImageClickListener(ImageView imageView, List<PoliticsImageItem> treeImages, int position) {
        ArrayList<String> imageCollection = new ArrayList<>();
        for (PoliticsImageItem image : treeImages) {
            imageCollection.add(image.image);
        }
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), imageCollection, position);
        });
    }



    /**
     * Builds Glide options sized to the screen width minus 40 dp, with the original height. It
     * turns off animation and the memory cache, applies 6 dp rounded corners, and uses the same
     * default drawable for placeholder and error. Example: with a 1080 px screen and dp2px(40) =
     * 120, the override width is 960 px.
     */
    public RequestOptions centerCropRequestOptions(Context mContext) {
        int imageViewWith = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(40);
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(imageViewWith, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.drawable.img_default_w180_h100)
                .error(R.drawable.img_default_w180_h100);
    }

    /**
     * Shows the view and makes it a square of mPhotoWidth. setLayoutParams is called so that the
     * new size is applied in the next layout pass.
     */
    private void adjustImageViewSize(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = params.height = mPhotoWidth;
        imageView.setLayoutParams(params);
    }


    /**
     * Supplies the callback that the delayed tap tasks use to bind the inline player. Passing null
     * makes single taps do nothing beyond recording the click.
     */
    public void setIVideoPlayer(PlayerViewCallback playerViewCallback) {
        mIVideoPlayer = playerViewCallback;
    }
}
