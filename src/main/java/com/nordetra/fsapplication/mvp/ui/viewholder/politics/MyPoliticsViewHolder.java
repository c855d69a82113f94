/*
 * Fills one list row for a PoliticsItem: title, serial, time, a countdown or progress area chosen
 * from plate, type, status and is_time, a department label chosen by status, and the support
 * count. Attachments then go one of three ways: a single cover or a grid of up to nine tappable
 * thumbnails when annex is not 2, otherwise a video cover in one of two layouts picked by
 * video_type. The video branch stores its views in package fields that DoubleTapClickListener,
 * AltDoubleTapClickListener and their runnables read later, and setIVideoPlayer supplies the
 * player those runnables call.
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

public class MyPoliticsViewHolder extends BaseViewHolder {

    @BindView(R.id.politics_title)
    TextView mPoliticsTitle;
    @BindView(R.id.politics_number)
    TextView mPoliticsNumber;
    @BindView(R.id.politics_time)
    TextView mPoliticsTime;

    @BindView(R.id.cnts)
    View mCountDownContainer;

    @BindView(R.id.timeout)
    View mTimeout;
    @BindView(R.id.untimeout)
    View mUnStart;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.time_out)
    TextView mProgressTime;

    @BindView(R.id.tv_support)
    TextView mPoliticsSupport;

    @BindView(R.id.tv_responsible)
    TextView mPoliticsDepartment;
    @BindView(R.id.tv_department_status)
    TextView mDepartmentStatus;
    @BindView(R.id.department_container)
    View mDepartmentContainer;

    /**
     * Side of each square grid thumbnail in pixels, set once in the constructor from the screen
     * width.
     */
    private int mPhotoWidth;

    /**
     * Assigned only by the video branch of bindData; the tap listeners and playback runnables read
     * these at tap time, so they follow the latest bind.
     */
    TXCloudVideoView mVideoView;
    ImageView mPlayIcon;
    ImageView mFullscreenIcon;
    /**
     * Player that the delayed single-tap runnables hand the views to; while it is null, a single
     * tap on the video does nothing.
     */
    PlayerViewCallback mIVideoPlayer;

    public MyPoliticsViewHolder(View view) {
        super(view);
        // Three thumbnails share the screen width minus dp2px(44); if that returns 132 on a 1080
        // px screen, each side is (1080 - 132) / 3 = 316 px, with integer division dropping any
        // remainder.
        mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(38 + 6))/3;
        // Binding assigns the annotated view fields; bindData uses them without null checks, so it
        // must run after this.
        ButterKnife.bind(this, view);
    }

    /**
     * Sets text and visibility for each part of the row from data, reading its fields directly, so
     * data must not be null.
     */
    public void bindData(PoliticsItem data) {
        addOnClickListener(R.id.tv_responsible);
        mPoliticsTitle.setText(data.title);
        mPoliticsNumber.setText("编号：" + data.serial);
        if (data.status == 0) {
            mPoliticsTime.setText(data.create_time);
        } else {
            mPoliticsTime.setText(data.create_time);
        }
        // Type 3 items hide the department container and also, below, the countdown area.
        if (data.type == 3) {
            if (mDepartmentContainer != null) {
                mDepartmentContainer.setVisibility(View.GONE);
            }
        } else if (mDepartmentContainer != null) {
            mDepartmentContainer.setVisibility(View.VISIBLE);
        }
        // Either plate 2 or type 3 hides the whole countdown area; its inner views are then left
        // as they were.
        if (data.plate == 2 || data.type == 3) {
            mCountDownContainer.setVisibility(View.GONE);
        } else {
            // Status 0 shows only the not-started view; otherwise that view is hidden and either
            // the timeout view is shown or the progress and time label are updated.
            if (data.status == 0) {
                mCountDownContainer.setVisibility(View.VISIBLE);
                mUnStart.setVisibility(View.VISIBLE);
                mTimeout.setVisibility(View.GONE);
            } else {
                mCountDownContainer.setVisibility(View.VISIBLE);
                mUnStart.setVisibility(View.GONE);
                // With is_time 1 only the timeout view changes; the progress bar and time label
                // keep earlier values.
                if (data.is_time == 1) {
                    //超时
                    mTimeout.setVisibility(View.VISIBLE);
                } else {
                    mTimeout.setVisibility(View.GONE);
                    // If per is fractional, the cast truncates it, so 42.9 becomes 42.
                    mProgressBar.setProgress((int) data.per);
                    // Status 1 labels the time as waiting to be handled, 2 and 3 as waiting for a
                    // reply, and 4 or more as time taken; a negative status leaves the label
                    // untouched.
                    switch (data.status) {
                        case 1:
                            mProgressTime.setText("等待处理：" + data.time);
                            break;
                        case 2:
                        case 3:
                            mProgressTime.setText("等待回复：" + data.time);
                            break;
                        default:
                            if (data.status >= 4)
                                mProgressTime.setText("处理用时：" + data.time);
                            break;
                    }
                }
            }
        }
        mPoliticsSupport.setText(data.loves + "人支持");
        mPoliticsDepartment.setText(data.depart_name);
        // The three ranges cover every int status: 1 or less, 2 to 3, and 4 or more each get their
        // own department prefix.
        if (data.status <= 1) {
            mDepartmentStatus.setText("问政部门：");
        } else if (data.status == 2 || data.status == 3) {
            mDepartmentStatus.setText("受理部门：");
        } else if (data.status >= 4) {
            mDepartmentStatus.setText("回复部门：");
        }
        //处理附件
        if (data.annex != 2) {
            // video_img serves as the single-image cover here and as the video cover in the first
            // video branch.
            ImageView video_img = (ImageView) getView(R.id.video_img);
            List<PoliticsImageItem> images = data.images;
            // Null and empty lists hide the cover and all three grid rows.
            if (images == null || images.isEmpty()) {
                video_img.setVisibility(View.GONE);
                getView(R.id.two_pro_ll1).setVisibility(View.GONE);
                getView(R.id.three_pro_ll2).setVisibility(View.GONE);
                getView(R.id.three_pro_ll3).setVisibility(View.GONE);
            } else {
                // One image uses the wide cover with all corners rounded instead of a square
                // thumbnail.
                if (data.images.size() == 1) {
                    video_img.setVisibility(View.VISIBLE);
                    getView(R.id.two_pro_ll1).setVisibility(View.GONE);
                    getView(R.id.three_pro_ll2).setVisibility(View.GONE);
                    getView(R.id.three_pro_ll3).setVisibility(View.GONE);
                    // Height comes from the shared cover size; the width is left to the layout.
                    video_img.getLayoutParams().height = ScreenUtils.getCoverImageHeight(video_img.getContext());
                    // Glide loads asynchronously; the placeholder colour shows until the image
                    // arrives, then center-crop and 6 dp rounding are applied in that order.
                    Glide.with(video_img).load(data.images.get(0).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(video_img);
                    addBigImageClickListener(video_img, data.images, 0);
                } else if (data.images.size() == 2) {
                    // Two images fill only the first row, and its third slot multi_iv2 is hidden
                    // at the end.
                    video_img.setVisibility(View.GONE);
                    getView(R.id.two_pro_ll1).setVisibility(View.VISIBLE);
                    getView(R.id.three_pro_ll2).setVisibility(View.GONE);
                    getView(R.id.three_pro_ll3).setVisibility(View.GONE);
                    ImageView iv0 = (ImageView) getView(R.id.multi_iv0);
                    adjustImageViewSize(iv0);
                    // Left and right thumbnails get opposite corner flags.
                    RoundedBitmapTransform transform0 = new RoundedBitmapTransform(iv0.getContext(), ScreenUtils.dp2px(6));
                    transform0.setSquareCorners(true, false, true, false);
                    Glide.with(iv0).load(data.images.get(0).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform0))
                            .into(iv0);
                    addBigImageClickListener(iv0, data.images, 0);
                    ImageView iv1 = (ImageView) getView(R.id.multi_iv1);
                    adjustImageViewSize(iv1);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(iv0.getContext(), ScreenUtils.dp2px(6));
                    transform1.setSquareCorners(false, true, false, true);
                    Glide.with(iv1).load(data.images.get(1).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform1))
                            .into(iv1);
                    addBigImageClickListener(iv1, data.images, 1);
                    getView(R.id.multi_iv2).setVisibility(View.GONE);
                } else if (data.images.size() == 4) {
                    // 四张图按两行两列排列
                    video_img.setVisibility(View.GONE);
                    // Four images use rows one and two with two thumbnails each, leaving multi_iv2
                    // and iv5 hidden at the end.
                    getView(R.id.two_pro_ll1).setVisibility(View.VISIBLE);
                    getView(R.id.three_pro_ll2).setVisibility(View.VISIBLE);
                    getView(R.id.three_pro_ll3).setVisibility(View.GONE);
                    ImageView iv0 = (ImageView) getView(R.id.multi_iv0);
                    adjustImageViewSize(iv0);
                    RoundedBitmapTransform transform0 = new RoundedBitmapTransform(iv0.getContext(), ScreenUtils.dp2px(6));
                    transform0.setSquareCorners(true, false, true, false);
                    Glide.with(iv0).load(data.images.get(0).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform0))
                            .into(iv0);
                    addBigImageClickListener(iv0, data.images, 0);
                    ImageView iv1 = (ImageView) getView(R.id.multi_iv1);
                    adjustImageViewSize(iv1);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(iv0.getContext(), ScreenUtils.dp2px(6));
                    transform1.setSquareCorners(false, true, false, true);
                    Glide.with(iv1).load(data.images.get(1).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform1))
                            .into(iv1);
                    addBigImageClickListener(iv1, data.images, 1);
                    ImageView iv2 = (ImageView) getView(R.id.multi_iv3);
                    adjustImageViewSize(iv2);
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(iv0.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(true, false, true, false);
                    Glide.with(iv0).load(data.images.get(2).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform2))
                            .into(iv2);
                    addBigImageClickListener(iv2, data.images, 2);
                    ImageView iv3 = (ImageView) getView(R.id.iv4);
                    // Set visible explicitly because another bind on this holder may have hidden
                    // it.
                    iv3.setVisibility(View.VISIBLE);
                    adjustImageViewSize(iv3);
                    RoundedBitmapTransform transform3 = new RoundedBitmapTransform(iv0.getContext(), ScreenUtils.dp2px(6));
                    transform3.setSquareCorners(false, true, false, true);
                    Glide.with(iv1).load(data.images.get(3).image)
                            .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform3))
                            .into(iv3);
                    addBigImageClickListener(iv3, data.images, 3);
                    getView(R.id.multi_iv2).setVisibility(View.GONE);
                    getView(R.id.iv5).setVisibility(View.GONE);
                } else {
                    // Three images, or five and more, fill slots in order: multi_iv0 to multi_iv2
                    // in the first row, multi_iv3, iv4 and iv5 in the second, iv6 to iv8 in the
                    // third. Each row is shown only when it has an image; images past the ninth
                    // get no slot, though tapping any thumbnail still opens the full list.
                    video_img.setVisibility(View.GONE);
                    if (data.images.size() > 0) {
                        getView(R.id.two_pro_ll1).setVisibility(View.VISIBLE);
                        ImageView iv1 = (ImageView) getView(R.id.multi_iv0);
                        adjustImageViewSize(iv1);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(iv1.getContext(), ScreenUtils.dp2px(6));
                        transform1.setSquareCorners(true, false, true, false);
                        Glide.with(iv1).load(data.images.get(0).image)
                                .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform1))
                                .into(iv1);
                        addBigImageClickListener(iv1, data.images, 0);
                    } else {
                        getView(R.id.two_pro_ll1).setVisibility(View.GONE);
                        getView(R.id.three_pro_ll2).setVisibility(View.GONE);
                        getView(R.id.three_pro_ll3).setVisibility(View.GONE);
                    }

                    // The middle slot of a row uses plain center-crop without a corner transform.
                    if (data.images.size() > 1) {
                        ImageView iv1 = (ImageView) getView(R.id.multi_iv1);
                        adjustImageViewSize(iv1);
                        Glide.with(iv1).load(data.images.get(1).image)
                                .apply(new RequestOptions().placeholder(R.color.image_place_holder).transform(new CenterCrop()))
                                .into(iv1);
                        addBigImageClickListener(iv1, data.images, 1);
                    } else {
                        getView(R.id.multi_iv1).setVisibility(View.GONE);
                    }
                    if (data.images.size() > 2) {
                        ImageView iv2 = (ImageView) getView(R.id.multi_iv2);
                        // Visibility is restored here because a two- or four-image bind hides
                        // multi_iv2.
                        iv2.setVisibility(View.VISIBLE);
                        adjustImageViewSize(iv2);
                        RoundedBitmapTransform transform2 = new RoundedBitmapTransform(iv2.getContext(), ScreenUtils.dp2px(6));
                        transform2.setSquareCorners(false, true, false, true);
                        Glide.with(iv2).load(data.images.get(2).image)
                                .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform2))
                                .into(iv2);
                        addBigImageClickListener(iv2, data.images, 2);
                    } else {
                        getView(R.id.multi_iv2).setVisibility(View.GONE);
                    }
                    if (data.images.size() > 3) {
                        // Row two appears only from the fourth image on; with exactly three, rows
                        // two and three stay hidden.
                        getView(R.id.three_pro_ll2).setVisibility(View.VISIBLE);
                        ImageView iv3 = (ImageView) getView(R.id.multi_iv3);
                        adjustImageViewSize(iv3);
                        RoundedBitmapTransform transform3 = new RoundedBitmapTransform(iv3.getContext(), ScreenUtils.dp2px(6));
                        transform3.setSquareCorners(true, false, true, false);
                        Glide.with(iv3).load(data.images.get(3).image)
                                .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform3))
                                .into(iv3);
                        addBigImageClickListener(iv3, data.images, 3);
                    } else {
                        getView(R.id.three_pro_ll2).setVisibility(View.GONE);
                        getView(R.id.three_pro_ll3).setVisibility(View.GONE);
                    }

                    // iv4 gets the (false, true, false, true) flags used for each row's last
                    // thumbnail only when there are exactly five images; with more it is a middle
                    // slot with plain center-crop. Example: five images put indices 3 and 4 in
                    // multi_iv3 and iv4, and hide iv5 and row three.
                    if (data.images.size() > 4) {
                        ImageView iv4 = (ImageView) getView(R.id.iv4);
                        iv4.setVisibility(View.VISIBLE);
                        adjustImageViewSize(iv4);
                        if (data.images.size() == 5) {
                            RoundedBitmapTransform transform4 = new RoundedBitmapTransform(iv4.getContext(), ScreenUtils.dp2px(6));
                            transform4.setSquareCorners(false, true, false, true);
                            Glide.with(iv4).load(data.images.get(4).image)
                                    .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform4))
                                    .into(iv4);
                        } else {
                            Glide.with(iv4).load(data.images.get(4).image)
                                    .apply(new RequestOptions().placeholder(R.color.image_place_holder).transform(new CenterCrop()))
                                    .into(iv4);
                        }
                        addBigImageClickListener(iv4, data.images, 4);
                    } else {
                        getView(R.id.iv4).setVisibility(View.GONE);
                    }

                    if (data.images.size() > 5) {
                        ImageView iv5 = (ImageView) getView(R.id.iv5);
                        iv5.setVisibility(View.VISIBLE);
                        adjustImageViewSize(iv5);
                        RoundedBitmapTransform transform5 = new RoundedBitmapTransform(iv5.getContext(), ScreenUtils.dp2px(6));
                        transform5.setSquareCorners(false, true, false, true);
                        Glide.with(iv5).load(data.images.get(5).image)
                                .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform5))
                                .into(iv5);
                        addBigImageClickListener(iv5, data.images, 5);
                    } else {
                        getView(R.id.iv5).setVisibility(View.GONE);
                    }

                    // Row three appears from the seventh image on; a lone seventh image gets all
                    // four flags set, otherwise iv6 takes the same flags as the other row-start
                    // thumbnails.
                    if (data.images.size() > 6) {
                        getView(R.id.three_pro_ll3).setVisibility(View.VISIBLE);
                        ImageView iv6 = (ImageView) getView(R.id.iv6);
                        adjustImageViewSize(iv6);
                        RoundedBitmapTransform transform6 = new RoundedBitmapTransform(iv6.getContext(), ScreenUtils.dp2px(6));
                        if (data.images.size() == 7) {
                            transform6.setSquareCorners(true, true, true, true);
                        } else {
                            transform6.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(iv6).load(data.images.get(6).image)
                                .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform6))
                                .into(iv6);
                        addBigImageClickListener(iv6, data.images, 6);
                    } else {
                        getView(R.id.three_pro_ll3).setVisibility(View.GONE);
                    }

                    // As with iv4, iv7 gets the last-thumbnail flags only when it ends the row, at
                    // exactly eight images.
                    if (data.images.size() > 7) {
                        ImageView iv7 = (ImageView) getView(R.id.iv7);
                        iv7.setVisibility(View.VISIBLE);
                        adjustImageViewSize(iv7);
                        if (data.images.size() == 8) {
                            RoundedBitmapTransform transform7 = new RoundedBitmapTransform(iv7.getContext(), ScreenUtils.dp2px(6));
                            transform7.setSquareCorners(false, true, false, true);
                            Glide.with(iv7).load(data.images.get(7).image)
                                    .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), transform7))
                                    .into(iv7);
                        } else {
                            Glide.with(iv7).load(data.images.get(7).image)
                                    .apply(new RequestOptions().placeholder(R.color.image_place_holder).transform(new CenterCrop()))
                                    .into(iv7);
                        }
                        addBigImageClickListener(iv7, data.images, 7);
                    } else {
                        getView(R.id.iv7).setVisibility(View.GONE);
                    }

                    // The ninth thumbnail always takes the last-thumbnail flags, and its request
                    // sets no placeholder colour.
                    if (data.images.size() > 8) {
                        ImageView iv8 = (ImageView) getView(R.id.iv8);
                        iv8.setVisibility(View.VISIBLE);
                        adjustImageViewSize(iv8);
                        RoundedBitmapTransform transform8 = new RoundedBitmapTransform(iv8.getContext(), ScreenUtils.dp2px(6));
                        transform8.setSquareCorners(false, true, false, true);
                        Glide.with(iv8).load(data.images.get(8).image)
                                .apply(new RequestOptions().transforms(new CenterCrop(), transform8))
                                .into(iv8);
                        addBigImageClickListener(iv8, data.images, 8);
                    } else {
                        getView(R.id.iv8).setVisibility(View.GONE);
                    }
                }
            }
        } else if (data.video_type != 2) {
            // Video attachments whose video_type is not 2 use the video_pro layout and hide
            // video_local_view; the cover reuses video_img at the shared cover height.
            getView(R.id.video_pro).setVisibility(View.VISIBLE);
            getView(R.id.video_local_view).setVisibility(View.GONE);
            ImageView image = (ImageView) getView(R.id.video_img);
            image.setVisibility(View.VISIBLE);
            image.getLayoutParams().height = ScreenUtils.getCoverImageHeight(image.getContext());

            Glide.with(image).load(data.video_image)
                    .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(image);

            // These fields are overwritten on each video bind so the tap listeners and runnables
            // act on this row's current views.
            mVideoView = (TXCloudVideoView) getView(R.id.video_view);
            mPlayIcon = (ImageView) getView(R.id.video_player_start);
            mFullscreenIcon = (ImageView) getView(R.id.btn_fullscreen);

            // Click wiring happens only when the video view is found; the view starts invisible
            // with the play icon showing, so the cover is what appears first.
            if (mVideoView != null) {
                mVideoView.setVisibility(View.INVISIBLE);
                mPlayIcon.setVisibility(View.VISIBLE);

                // Both icons open full-screen playback at once; the flag passed is data.video_type
                // != 2, which is true throughout this branch.
                mPlayIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), data.video, data.video_type != 2);
                });
                mFullscreenIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), data.video, data.video_type != 2);
                });
                // Taps on the video view itself go through the 300 ms double-tap check, with the
                // cover image passed on for the player.
                mVideoView.setOnClickListener(new DoubleTapClickListener(this, data, image));
            }
        } else {
            // video_type 2 uses the video_local_view layout and its net-prefixed views instead,
            // loading the cover into video_net_image without resizing it.
            getView(R.id.video_pro).setVisibility(View.GONE);
            getView(R.id.video_local_view).setVisibility(View.VISIBLE);
            ImageView image = (ImageView) getView(R.id.video_net_image);
            Glide.with(image).load(data.video_image)
                    .apply(new RequestOptions().placeholder(R.color.image_place_holder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(image);
            mVideoView = (TXCloudVideoView) getView(R.id.video_net_view);
            mPlayIcon = (ImageView) getView(R.id.video_net_player_start);
            mFullscreenIcon = (ImageView) getView(R.id.btn_net_fullscreen);
            if (mVideoView != null) {
                mVideoView.setVisibility(View.INVISIBLE);
                mPlayIcon.setVisibility(View.VISIBLE);

                // Here data.video_type is 2, so the flag passed is always false.
                mPlayIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), data.video, data.video_type != 2);
                });
                mFullscreenIcon.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    DisclosePlayVideoActivity.start(v.getContext(), data.video, data.video_type != 2);
                });
                // Same double-tap handling as above, through AltDoubleTapClickListener and its
                // runnable.
                mVideoView.setOnClickListener(new AltDoubleTapClickListener(this, data, image));
            }
        }
    }

    /**
     * Builds a fresh list of all image URLs on each call and captures it with curIndex, so the
     * viewer opens the whole set at the tapped image; with five images, tapping the third opens
     * index 2 of five URLs.
     */
    private void addBigImageClickListener(ImageView imageView, final List<PoliticsImageItem> imageList, final int curIndex) {
        ArrayList<String> urlList = new ArrayList<>();
        for (PoliticsImageItem item : imageList) {
            urlList.add(item.image);
        }
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), urlList, curIndex);
        });
    }

    /**
     * Makes the thumbnail a square of mPhotoWidth; setLayoutParams is called so the new size takes
     * effect on the next layout pass.
     */
    private void adjustImageViewSize(ImageView iv) {
        ViewGroup.LayoutParams p = iv.getLayoutParams();
        p.width = mPhotoWidth;
        p.height = mPhotoWidth;
        iv.setLayoutParams(p);
    }

    /**
     * The runnables read this when they fire, not when they are posted, so a player set after
     * binding is still used; without one, a single tap does nothing.
     */
    public void setIVideoPlayer(PlayerViewCallback player) {
        mIVideoPlayer = player;
    }

    /**
     * Returns options that scale with fitCenter to a width of the screen width minus dp2px(40)
     * while keeping the original height, skip the memory cache and animation, round corners by 6
     * dp, and use the default drawable as both placeholder and error image.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int w = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(20 * 2);
        return new RequestOptions().dontAnimate().skipMemoryCache(true).override(w, Target.SIZE_ORIGINAL).fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6))).placeholder(R.drawable.image_default).error(R.drawable.image_default);

    }
}
