/*
 * Binds one PoliticsItem into a reused list row: a status badge, title, serial, countdown or
 * progress area, support count, content and department, then either a photo grid or a video cover.
 * bindData reads the item's type, plate, status, annex and video_type to choose which views show.
 * It also restores layout values captured in the constructor, so a reused row does not keep an
 * earlier item's arrangement. Photo tiles open the image viewer at their index. For videos, the
 * holder stores the active video views in package-private fields, which the double-tap listeners
 * and their play runnables read back together with the player callback.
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

public class PoliticsHallViewHolder extends BaseViewHolder {

    /**
     * These fourteen views are assigned by the generated binder during the constructor; each id
     * must exist in the inflated item layout or construction fails.
     */
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.politicsTitle)
    TextView mPoliticsTitle;
    @BindView(R.id.politicsNumber)
    TextView mPoliticsNumber;
    @BindView(R.id.countDownContainer)
    View mCountDownContainer;
    @BindView(R.id.politicsTime)
    TextView mPoliticsTime;
    @BindView(R.id.timeout)
    View mTimeout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.progressTime)
    TextView mProgressTime;
    @BindView(R.id.politicsSupport)
    TextView mPoliticsSupport;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.politicsDepartment)
    TextView mPoliticsDepartment;
    @BindView(R.id.department_status)
    TextView mDepartmentStatus;
    @BindView(R.id.departContainer)
    View mDepartContainer;
    @BindView(R.id.bottomDivider)
    View mBottomDivider;

    /**
     * Video views are not bound by annotation. bindData reassigns them from the adaptive set or
     * the full-width set each time a video item is bound, and the double-tap listeners and play
     * runnables read them through the holder. They are null until the first video item and
     * afterwards keep the last video item's views.
     */
    ImageView mFullscreenIcon;
    ImageView mPlayIcon;
    TXCloudVideoView mVideoView;

    /**
     * Player callback from setIVideoPlayer; the delayed single-tap runnables check it for null
     * when they run and skip playback when it is absent.
     */
    PlayerViewCallback mIVideoPlayer;

    /**
     * Side length of each square grid tile, computed once per holder from the application's screen
     * width as a third of what is left after 44 dp. For a 1080 px screen where dp2px(44) returns
     * 132, (1080 − 132) / 3 = 316 px; integer division drops any remainder.
     */
    private int mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;
    /**
     * Read only when bindData runs, so setIsShowStatus must be called before binding to affect the
     * row.
     */
    private boolean isShowStatus = true;
    /**
     * Inflated layout rules and margins of the support label, restored when the countdown is hidden.
     */
    private int[] mSupportRules;
    private int mSupportLeftMargin;
    private int mSupportRightMargin;

    public void setIsShowStatus(boolean isShowStatus1) {
        isShowStatus = isShowStatus1;
    }

    /**
     * The snapshot must be taken here, after binding and before any bindData call, because
     * bindData rewrites the support label's rules and margins and later restores them from this
     * copy.
     */
    public PoliticsHallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cast assumes the support label's parent is a RelativeLayout. The rules array is
        // cloned so that later addRule calls on the same params cannot change the saved values.
        RelativeLayout.LayoutParams supportParams = (RelativeLayout.LayoutParams) mPoliticsSupport.getLayoutParams();
        mSupportRules = supportParams.getRules().clone();
        mSupportLeftMargin = supportParams.leftMargin;
        mSupportRightMargin = supportParams.rightMargin;
    }

    /**
     * Fills the row from one item in a fixed order: status badge, title and serial, countdown or
     * plain layout, support count and content, department block, then attachments. Because the
     * holder is reused, most steps set both the shown and the hidden state of a view rather than
     * only the one this item needs.
     */
    public void bindData(PoliticsItem itemData) {
        if (!isShowStatus) {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            mStatus.setVisibility(View.INVISIBLE);
        } else {
            mStatus.setVisibility(View.VISIBLE);
            // Type 3 gets its own badge and skips the state checks; for other types the first
            // matching state check, in the order shown, picks the badge.
            if (itemData.type == 3) {
                mStatus.setBackgroundResource(R.drawable.status_bg_christmas);
                mStatus.setText("热线论坛");
            } else {
                if (itemData.isWait()) {
                    mStatus.setBackgroundResource(R.drawable.status_bg_new);
                    mStatus.setText("待处理");
                } else if (itemData.isInProgress()) {
                    mStatus.setBackgroundResource(R.drawable.status_bg_accept);
                    mStatus.setText("已受理");
                } else if (itemData.isWaitReply()) {
                    mStatus.setBackgroundResource(R.drawable.status_bg_accept);
                    mStatus.setText("已受理");
                } else if (itemData.isReplyed()) {
                    mStatus.setBackgroundResource(R.drawable.status_bg_accept);
                    mStatus.setText("已回复");
                }
            }
        }

        addOnClickListener(R.id.politicsDepartment);
        mPoliticsTitle.setText(itemData.title);
        // TextUtils.isEmpty treats a null serial and an empty one alike, so both show the fixed
        // not-generated label.
        if (TextUtils.isEmpty(itemData.serial)) {
            mPoliticsNumber.setText("编号：未生成");
        } else {
            mPoliticsNumber.setText("编号：" + itemData.serial);
        }
        mPoliticsTime.setText(itemData.create_time);
        // Items with plate 2 or type 3 hide the countdown but keep its space, and the support
        // label returns to its inflated position. Restoring from the constructor snapshot undoes
        // the right alignment and 20 dp margin that the other branch applies when a reused holder
        // moves from a countdown item to one of these.
        if (itemData.plate == 2 || itemData.type == 3) {
            mCountDownContainer.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams supportParams = (RelativeLayout.LayoutParams) mPoliticsSupport.getLayoutParams();
            // Index i is the rule verb, so addRule(i, saved) writes back every inflated value,
            // including zeros that clear rules the countdown branch added.
            for (int i = 0; i < mSupportRules.length; i++) {
                supportParams.addRule(i, mSupportRules[i]);
            }
            supportParams.leftMargin = mSupportLeftMargin;
            supportParams.rightMargin = mSupportRightMargin;
            mPoliticsSupport.setLayoutParams(supportParams);
        } else {
            // Countdown items pin the support label to the parent's right edge, with a 20 dp right
            // margin and no left margin.
            mCountDownContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams supportParams = (RelativeLayout.LayoutParams) mPoliticsSupport.getLayoutParams();
            // removeRule exists only from API 17, so on older versions ALIGN_PARENT_LEFT stays set
            // alongside the new ALIGN_PARENT_RIGHT rule.
            if (android.os.Build.VERSION.SDK_INT > 16) {
                supportParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            supportParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            supportParams.leftMargin = 0;
            supportParams.rightMargin = ScreenUtils.dp2px(20);
            mPoliticsSupport.setLayoutParams(supportParams);

            // An is_time of 1 shows the timeout view and leaves the progress bar and time text as
            // they are.
            if (itemData.is_time == 1) {
                mTimeout.setVisibility(View.VISIBLE);
            } else {
                mTimeout.setVisibility(View.GONE);
                // If per holds a fraction, the int cast drops it, so 62.9 sets a progress of 62.
                mProgressBar.setProgress((int) itemData.per);
                int status = itemData.status;
                // Status picks the prefix placed before the item's time text: 1 means waiting to
                // be handled, 2 or 3 means waiting for a reply, and 4 and up means time taken; a
                // status below 1 sets no text.
                if (status == 1) {//待处理
                    mProgressTime.setText("等待处理：" + itemData.time);
                } else if (status == 2 || status == 3) {//待回复
                    mProgressTime.setText("等待回复：" + itemData.time);
                } else if (status >= 4) {//已回复
                    mProgressTime.setText("处理用时：" + itemData.time);
                }
            }
        }
        // The count is joined straight to the suffix; for example, 12 shows 12人支持.
        mPoliticsSupport.setText(itemData.loves + "人支持");
        mContent.setText(itemData.content);
        // Type 3 items hide the department block and give the bottom divider a 20 dp top margin.
        // Other items reset that margin to 0, so a reused holder never carries the other kind's
        // spacing over.
        if (itemData.type == 3) {
            mDepartContainer.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomDivider.getLayoutParams();
            lp.topMargin = ScreenUtils.dp2px(20);
            mBottomDivider.setLayoutParams(lp);
        } else {
            mDepartContainer.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomDivider.getLayoutParams();
            lp.topMargin = 0;
            mBottomDivider.setLayoutParams(lp);
            mPoliticsDepartment.setText(itemData.depart_name);
            // The same status ranges as the progress text choose the department label: asked
            // department, accepting department or replying department.
            int status = itemData.status;
            if (status == 1) {//待处理
                mDepartmentStatus.setText("问政部门：");
            } else if (status == 2 || status == 3) {//待回复
                mDepartmentStatus.setText("受理部门：");
            } else if (status >= 4) {//已回复
                mDepartmentStatus.setText("回复部门：");
            }
        }
        //加载图片资源
        if (itemData.annex != 2) {
            ImageView imageViewLarge = getView(R.id.image);
            if (itemData.annex != 1 || itemData.images == null || itemData.images.isEmpty()) {
                getView(R.id.image_container_1).setVisibility(View.GONE);
                getView(R.id.image_container_2).setVisibility(View.GONE);
                getView(R.id.image_container_3).setVisibility(View.GONE);
                imageViewLarge.setVisibility(View.GONE);
            } else if (itemData.images.size() == 1) {
                imageViewLarge.setVisibility(View.VISIBLE);
                getView(R.id.image_container_1).setVisibility(View.GONE);
                getView(R.id.image_container_2).setVisibility(View.GONE);
                getView(R.id.image_container_3).setVisibility(View.GONE);
                imageViewLarge.getLayoutParams().height = ScreenUtils.getCoverHeight(imageViewLarge.getContext());
                Glide.with(imageViewLarge).load(itemData.images.get(0).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(imageViewLarge);
                addBigImageClickListener(imageViewLarge, itemData.images, 0);

            } else if (itemData.images.size() == 2) {
                imageViewLarge.setVisibility(View.GONE);
                getView(R.id.image_container_1).setVisibility(View.VISIBLE);
                getView(R.id.image_container_2).setVisibility(View.GONE);
                getView(R.id.image_container_3).setVisibility(View.GONE);
                ImageView imageView = getView(R.id.image_1);
                adjustImageViewSize(imageView);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                Glide.with(imageView).load(itemData.images.get(0).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform)).into(imageView);
                addBigImageClickListener(imageView, itemData.images, 0);

                ImageView imageView2 = getView(R.id.image_2);
                adjustImageViewSize(imageView2);
                RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                transform2.setSquareCorners(false, true, false, true);
                Glide.with(imageView2).load(itemData.images.get(1).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform2)).into(imageView2);
                addBigImageClickListener(imageView2, itemData.images, 1);

                getView(R.id.image_3).setVisibility(View.GONE);

            } else if (itemData.images.size() == 4) {
                imageViewLarge.setVisibility(View.GONE);
                getView(R.id.image_container_1).setVisibility(View.VISIBLE);
                getView(R.id.image_container_2).setVisibility(View.VISIBLE);
                getView(R.id.image_container_3).setVisibility(View.GONE);
                ImageView imageView = getView(R.id.image_1);
                adjustImageViewSize(imageView);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                Glide.with(imageView).load(itemData.images.get(0).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform)).into(imageView);
                addBigImageClickListener(imageView, itemData.images, 0);

                ImageView imageView2 = getView(R.id.image_2);
                adjustImageViewSize(imageView2);
                RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                transform2.setSquareCorners(false, true, false, true);
                Glide.with(imageView2).load(itemData.images.get(1).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform2)).into(imageView2);
                addBigImageClickListener(imageView2, itemData.images, 1);

                ImageView imageView3 = getView(R.id.image_4);
                adjustImageViewSize(imageView3);
                RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                transform3.setSquareCorners(true, false, true, false);
                Glide.with(imageView).load(itemData.images.get(2).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform3)).into(imageView3);
                addBigImageClickListener(imageView3, itemData.images, 2);

                ImageView imageView4 = getView(R.id.image_5);
                imageView4.setVisibility(View.VISIBLE);
                adjustImageViewSize(imageView4);
                RoundedBitmapTransform transform4 = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                transform4.setSquareCorners(false, true, false, true);
                Glide.with(imageView2).load(itemData.images.get(3).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform4)).into(imageView4);
                addBigImageClickListener(imageView4, itemData.images, 3);

                getView(R.id.image_3).setVisibility(View.GONE);
                getView(R.id.image_6).setVisibility(View.GONE);
            } else {
                imageViewLarge.setVisibility(View.GONE);
                if (itemData.images.size() > 0) {
                    getView(R.id.image_container_1).setVisibility(View.VISIBLE);
                    ImageView imageView = getView(R.id.image_1);
                    adjustImageViewSize(imageView);
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(true, false, true, false);
                    Glide.with(imageView).load(itemData.images.get(0).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform)).into(imageView);
                    addBigImageClickListener(imageView, itemData.images, 0);
                } else {
                    getView(R.id.image_container_1).setVisibility(View.GONE);
                    getView(R.id.image_container_2).setVisibility(View.GONE);
                    getView(R.id.image_container_3).setVisibility(View.GONE);
                }

                // In this path the middle tile of the first row always uses a plain center crop
                // with no corner transform.
                if (itemData.images.size() > 1) {
                    ImageView imageView2 = getView(R.id.image_2);
                    adjustImageViewSize(imageView2);
                    Glide.with(imageView2).load(itemData.images.get(1).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transform(new CenterCrop())).into(imageView2);
                    addBigImageClickListener(imageView2, itemData.images, 1);
                } else {
                    getView(R.id.image_2).setVisibility(View.GONE);
                }

                if (itemData.images.size() > 2) {
                    ImageView imageView3 = getView(R.id.image_3);
                    imageView3.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView3);
                    RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageView3.getContext(), ScreenUtils.dp2px(6));
                    transform3.setSquareCorners(false, true, false, true);
                    Glide.with(imageView3).load(itemData.images.get(2).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform3)).into(imageView3);
                    addBigImageClickListener(imageView3, itemData.images, 2);
                } else {
                    getView(R.id.image_3).setVisibility(View.GONE);
                }

                // A fourth image opens the second row; with fewer images the third row is hidden
                // here as well.
                if (itemData.images.size() > 3) {
                    getView(R.id.image_container_2).setVisibility(View.VISIBLE);
                    ImageView imageView4 = getView(R.id.image_4);
                    adjustImageViewSize(imageView4);
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(imageView4.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(true, false, true, false);
                    Glide.with(imageView4).load(itemData.images.get(3).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform)).into(imageView4);
                    addBigImageClickListener(imageView4, itemData.images, 3);
                } else {
                    getView(R.id.image_container_2).setVisibility(View.GONE);
                    getView(R.id.image_container_3).setVisibility(View.GONE);
                }

                if (itemData.images.size() > 4) {
                    ImageView imageView5 = getView(R.id.image_5);
                    imageView5.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView5);
                    if (itemData.images.size() == 5) {
                        RoundedBitmapTransform transform5 = new RoundedBitmapTransform(imageView5.getContext(), ScreenUtils.dp2px(6));
                        transform5.setSquareCorners(false, true, false, true);
                        Glide.with(imageView5).load(itemData.images.get(4).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform5)).into(imageView5);
                    } else {
                        Glide.with(imageView5).load(itemData.images.get(4).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transform(new CenterCrop())).into(imageView5);
                    }
                    addBigImageClickListener(imageView5, itemData.images, 4);
                } else {
                    getView(R.id.image_5).setVisibility(View.GONE);
                }

                if (itemData.images.size() > 5) {
                    ImageView imageView6 = getView(R.id.image_6);
                    imageView6.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView6);
                    RoundedBitmapTransform transform6 = new RoundedBitmapTransform(imageView6.getContext(), ScreenUtils.dp2px(6));
                    transform6.setSquareCorners(false, true, false, true);
                    Glide.with(imageView6).load(itemData.images.get(5).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform6)).into(imageView6);
                    addBigImageClickListener(imageView6, itemData.images, 5);
                } else {
                    getView(R.id.image_6).setVisibility(View.GONE);
                }

                // A seventh image opens the third row. When it is the last image it sits alone in
                // the row and gets all four flags; with more images it takes the same first-tile
                // flags as image_1 and image_4.
                if (itemData.images.size() > 6) {
                    getView(R.id.image_container_3).setVisibility(View.VISIBLE);
                    ImageView imageView7 = getView(R.id.image_7);
                    adjustImageViewSize(imageView7);
                    RoundedBitmapTransform transform7 = new RoundedBitmapTransform(imageView7.getContext(), ScreenUtils.dp2px(6));
                    if (itemData.images.size() == 7) {
                        transform7.setSquareCorners(true, true, true, true);
                    } else {
                        transform7.setSquareCorners(true, false, true, false);
                    }
                    Glide.with(imageView7).load(itemData.images.get(6).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform7)).into(imageView7);
                    addBigImageClickListener(imageView7, itemData.images, 6);
                } else {
                    getView(R.id.image_container_3).setVisibility(View.GONE);
                }

                // image_8 gets the row-end flags only when the list ends at eight images.
                if (itemData.images.size() > 7) {
                    ImageView imageView8 = getView(R.id.image_8);
                    imageView8.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView8);
                    if (itemData.images.size() == 8) {
                        RoundedBitmapTransform transform8 = new RoundedBitmapTransform(imageView8.getContext(), ScreenUtils.dp2px(6));
                        transform8.setSquareCorners(false, true, false, true);
                        Glide.with(imageView8).load(itemData.images.get(7).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), transform8)).into(imageView8);
                    } else {
                        Glide.with(imageView8).load(itemData.images.get(7).image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transform(new CenterCrop())).into(imageView8);
                    }
                    addBigImageClickListener(imageView8, itemData.images, 7);
                } else {
                    getView(R.id.image_8).setVisibility(View.GONE);
                }

                // image_9 always ends the last row. Past nine images nothing more is shown, but
                // each tile's viewer still receives the full list, so the viewer can page beyond
                // the ninth.
                if (itemData.images.size() > 8) {
                    ImageView imageView9 = getView(R.id.image_9);
                    imageView9.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView9);
                    RoundedBitmapTransform transform9 = new RoundedBitmapTransform(imageView9.getContext(), ScreenUtils.dp2px(6));
                    transform9.setSquareCorners(false, true, false, true);
                    Glide.with(imageView9).load(itemData.images.get(8).image).apply(new RequestOptions().transforms(new CenterCrop(), transform9)).into(imageView9);
                    addBigImageClickListener(imageView9, itemData.images, 8);
                } else {
                    getView(R.id.image_9).setVisibility(View.GONE);
                }
            }
        } else if (itemData.annex == 2) {
            // Video items choose between two layouts by video_type. Any value other than 2 uses
            // the adaptive container with a cover-height image and VideoDoubleClickListener, while
            // 2 uses the full-width container with AltVideoDoubleClickListener. The player
            // activity is started with video_type != 2 in both, so that flag is true only for the
            // adaptive layout.
            if (itemData.video_type != 2) {
                getView(R.id.adaptive_container).setVisibility(View.VISIBLE);
                getView(R.id.full_container).setVisibility(View.GONE);
                ImageView imageView9 = getView(R.id.image);
                imageView9.getLayoutParams().height = ScreenUtils.getCoverHeight(imageView9.getContext());
                Glide.with(imageView9).load(itemData.video_image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(imageView9);
                // These holder fields are overwritten for every video item, so the listener's
                // delayed runnable and the double-tap check read the views of the layout just
                // bound rather than those of an earlier item.
                mVideoView = getView(R.id.video_view);
                mPlayIcon = getView(R.id.play_icon);
                mFullscreenIcon = getView(R.id.fullscreen_icon);
                // Each bind starts with the video view INVISIBLE and the play icon showing. The
                // play and fullscreen icons open the player activity at once, with no tap delay.
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(),itemData.video,itemData.video_type!=2);
                    });
                    mFullscreenIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(),itemData.video,itemData.video_type!=2);
                    });
                    // Taps on the video view go through the 300 ms tap splitter: a lone tap asks
                    // mIVideoPlayer to bind the player views, and a quick double tap opens the
                    // player activity.
                    mVideoView.setOnClickListener(new VideoDoubleClickListener(this, itemData, imageView9));
                }
            } else {
                getView(R.id.adaptive_container).setVisibility(View.GONE);
                getView(R.id.full_container).setVisibility(View.VISIBLE);
                ImageView imageView9 = getView(R.id.image_full);
                Glide.with(imageView9).load(itemData.video_image).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(imageView9);
                mVideoView = getView(R.id.video_view_full);
                mPlayIcon = getView(R.id.play_icon_full);
                mFullscreenIcon = getView(R.id.fullscreen_icon_full);
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(),itemData.video,itemData.video_type!=2);
                    });
                    mFullscreenIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(),itemData.video,itemData.video_type!=2);
                    });
                    // Same flow as the adaptive layout, except that the full-width cover image is
                    // the view the runnable hands to the player.
                    mVideoView.setOnClickListener(new AltVideoDoubleClickListener(this, itemData, imageView9));
                }
            }
        }
    }


    /**
     * Sets VISIBLE as well as the square size, which is what brings back a tile hidden while
     * binding an earlier item; several grid paths rely on this instead of setting visibility
     * themselves.
     */
    private void adjustImageViewSize(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = lp.height = mPhotoWidth;
        imageView.setLayoutParams(lp);
    }

    /**
     * Copies the URL of every image in the list, not only the shown tiles, and captures it with
     * the position in the click lambda. For example, with 12 images, tapping image_9 opens the
     * viewer at index 8 of all 12 URLs.
     */
    private void addBigImageClickListener(ImageView imageView, List<PoliticsImageItem> images, int position) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (PoliticsImageItem imageItem : images) {
            imageUrls.add(imageItem.image);
        }
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), imageUrls, position);
        });
    }


    /**
     * Glide options for a picture spanning the screen width less 40 dp, with Integer.MIN_VALUE,
     * Glide's original-size marker, as the height. It applies fitCenter and then a 6 dp
     * RoundedCorners transform, skips animation and the memory cache, and uses the same
     * placeholder for loading and for errors.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int listPictureWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
        return new RequestOptions().dontAnimate().skipMemoryCache(true).override(listPictureWidth, Integer.MIN_VALUE).fitCenter().transform(new RoundedCorners(ScreenUtils.dp2px(6))).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
    }

    /**
     * The runnables read this field when the delayed tap fires, so a callback set after binding
     * still applies; until it is set, single taps on the video start nothing.
     */
    public void setIVideoPlayer(PlayerViewCallback videoPlayer) {
        mIVideoPlayer = videoPlayer;
    }
}
