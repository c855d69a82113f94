/*
 * Fills one list row from a PoliticsItem: bindData writes the title and serial, a countdown and
 * progress block, the support count and the responsible department, then shows either an image
 * grid or a video cover depending on annex. Images are loaded with Glide into one large view or
 * into square grid cells whose side is mPhotoWidth, and tapping a picture opens
 * BigImageViewActivity with every image URL and that picture's index. For video, bindData stores
 * the chosen video, play and fullscreen views in fields and attaches a tap listener that later
 * reads those fields and mIVideoPlayer. setIVideoPlayer should therefore be called before taps
 * arrive, or single taps do nothing. Because holders are recycled, many branches set visibility
 * and margins explicitly on both sides of a condition.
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

public class LikePoliticsViewHolder extends BaseViewHolder {
    /**
     * Package-private so the ViewBinder in the same package can assign them; they are filled once,
     * in the constructor.
     */
    @BindView(R.id.tv_politics_title) TextView mPoliticsTitle;
    @BindView(R.id.tv_politics_number) TextView mPoliticsNumber;
    @BindView(R.id.countdown_container) View mCountDownContainer;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.tv_politics_progress) TextView mProgressTime;
    @BindView(R.id.timeout) View mTimeout;
    @BindView(R.id.tv_politics_support) TextView mPoliticsSupport;
    @BindView(R.id.tv_politics_department) TextView mPoliticsDepartment;
    @BindView(R.id.tv_department_status) TextView mDepartmentStatus;
    @BindView(R.id.depart_container) View mDepartContainer;
    @BindView(R.id.bottom_view) View mBottomDivider;

    /**
     * These three are set only in the video branch of bindData and read later by the tap listeners
     * and runnables, so they point at whichever layout, portrait or landscape, was bound last.
     */
    ImageView mFullscreenIcon;
    TXCloudVideoView mVideoView;
    ImageView mPlayIcon;
    /**
     * Stays null until setIVideoPlayer is called; the single-tap runnables check for null and then
     * skip inline playback.
     */
    PlayerViewCallback mIVideoPlayer;
    /**
     * Side of one square grid cell: three cells share the screen width minus 44dp of margins. If
     * the screen is 1080 px and dp2px(44) gives 132, each cell is (1080 - 132) / 3 = 316 px. It is
     * computed once per holder from the application context.
     */
    private int mPhotoWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;

    public void setIVideoPlayer(PlayerViewCallback iVideoPlayer) {
        mIVideoPlayer = iVideoPlayer;
    }

    public LikePoliticsViewHolder(View itemView) {
        super(itemView);
        // Must run before bindData, which reads the bound fields without null checks.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Copies every image URL into a fresh list at bind time and captures it with the tapped index,
     * so the viewer opens on that picture and can page through all of them. Setting the listener
     * replaces whatever listener a recycled view had from its previous item.
     */
    private void addBigImageClickListener(ImageView imageView, final List<PoliticsImageItem> data, final int position) {
        final ArrayList<String> urls = new ArrayList<String>();
        for (PoliticsImageItem url : data) {
            urls.add(url.image);
        }
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), urls, position);
        });
    }

    /**
     * Changes the view's existing layout params in place, so the view must already have params
     * from inflation; both sides become mPhotoWidth, which makes the cell square.
     */
    private void adjustImageViewSize(ImageView view) {
        ViewGroup.LayoutParams layoutParams =view.getLayoutParams();
        layoutParams.height = layoutParams.width = mPhotoWidth;
        view.setLayoutParams(layoutParams);
    }

    public void bindData(final PoliticsItem item) {
        addOnClickListener(R.id.tv_politics_department, R.id.tv_politics_class);
        mPoliticsTitle.setText(item.title);
        // TextUtils.isEmpty treats null and "" alike, so a missing serial shows the not-generated
        // label rather than "编号：null".
        if (TextUtils.isEmpty(item.serial)) {
            mPoliticsNumber.setText("编号：未生成");
        } else {
            mPoliticsNumber.setText("编号：" + item.serial);
        }

        // The countdown block appears unless plate is 2 or type is 3; when it appears, the support
        // label is moved from the left edge to the right edge with a 20dp right margin.
        if (item.plate != 2 && item.type != 3) {
            //倒计时
            mCountDownContainer.setVisibility(View.VISIBLE);
            // The cast requires the support label's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPoliticsSupport.getLayoutParams();
            // removeRule exists only from API 17, so older devices skip the removal and only add
            // the right-alignment rule.
            if (Build.VERSION.SDK_INT > 16) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = ScreenUtils.dp2px(20);
            mPoliticsSupport.setLayoutParams(layoutParams);
            // When is_time is 1, only the timeout view is shown; the progress bar and time text
            // keep whatever they held before.
            if (item.is_time==1) {
                mTimeout.setVisibility(View.VISIBLE);
            } else {
                mTimeout.setVisibility(View.GONE);
                // The cast drops any fraction of per; for example, 45.8 becomes 45 on the bar.
                mProgressBar.setProgress((int) item.per);
                // Status picks the time label: 1 is waiting for handling, 2 or 3 is waiting for a
                // reply, and 4 or above is time taken; a status of 0 or below leaves the label's
                // text unchanged.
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
        } else {
            // INVISIBLE rather than GONE keeps the block's space in the row.
            mCountDownContainer.setVisibility(View.INVISIBLE);
        }
        // The count is concatenated as is, so 12 loves reads "12人支持".
        mPoliticsSupport.setText(item.loves + "人支持");

        // Type 3 hides the department line and gives the bottom divider a 20dp top margin; the
        // other branch resets the margin to 0, so a recycled row does not carry the previous
        // item's margin.
        if (item.type == 3) {
            mDepartContainer.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomDivider.getLayoutParams();
            params.topMargin = ScreenUtils.dp2px(20);
            mBottomDivider.setLayoutParams(params);
        } else {
            mPoliticsDepartment.setText(item.depart_name);
            mDepartContainer.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomDivider.getLayoutParams();
            params.topMargin = 0;
            mBottomDivider.setLayoutParams(params);
            // The same status thresholds as the time label choose the department caption; a status
            // below 1 leaves the caption unchanged.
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
        if (item.annex != 2) {  //annex不为2时显示图片
            ImageView singleView = (ImageView) getView(R.id.single_view);
            // A null or empty image list falls to the final else, which hides the single view and
            // all three grid rows.
            if (item.images != null && !item.images.isEmpty() ) {
                // Exactly one image uses the large single view with all corners rounded by 6dp and
                // hides every grid row.
                if (item.images.size() == 1) {
                    singleView.setVisibility(View.VISIBLE);
                    getView(R.id.ll_photos_1).setVisibility(View.GONE);
                    getView(R.id.ll_photos_2).setVisibility(View.GONE);
                    getView(R.id.ll_photos_3).setVisibility(View.GONE);

                    // Sets the height on the existing params without calling setLayoutParams; the
                    // width stays as the layout defines it.
                    singleView.getLayoutParams().height = ScreenUtils.getSingleImageHeight(singleView.getContext());
                    Glide.with(singleView)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                            .into(singleView);
                    addBigImageClickListener(singleView, item.images, 0);
                } else if (item.images.size() == 2) {
                    singleView.setVisibility(View.GONE);
                    getView(R.id.ll_photos_1).setVisibility(View.VISIBLE);
                    getView(R.id.ll_photos_2).setVisibility(View.GONE);
                    getView(R.id.ll_photos_3).setVisibility(View.GONE);

                    ImageView imageView = (ImageView) getView(R.id.item_1_1);
                    adjustImageViewSize(imageView);
                    // Glide applies transforms in order, so the rounded corners are cut from the
                    // already center-cropped bitmap.
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(true, false, true, false);
                    Glide.with(imageView)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(new CenterCrop(),
                                            transform))
                            .into(imageView);
                    addBigImageClickListener(imageView, item.images, 0);

                    ImageView imageView2 = (ImageView) getView(R.id.item_1_2);
                    adjustImageViewSize(imageView2);
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageView.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(false, true, false, true);
                    Glide.with(imageView2)
                            .load(item.images.get(1).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(new CenterCrop(),
                                            transform2))
                            .into(imageView2);
                    addBigImageClickListener(imageView2, item.images, 1);

                    ImageView imageView3 = (ImageView) getView(R.id.item_1_3);
                    imageView3.setVisibility(View.GONE);
                } else if (item.images.size() == 4) {
                    singleView.setVisibility(View.GONE);
                    getView(R.id.ll_photos_1).setVisibility(View.VISIBLE);
                    getView(R.id.ll_photos_2).setVisibility(View.VISIBLE);
                    getView(R.id.ll_photos_3).setVisibility(View.GONE);

                    ImageView imageView1 = (ImageView) getView(R.id.item_1_1);
                    adjustImageViewSize(imageView1);
                    RoundedBitmapTransform transform1 = new RoundedBitmapTransform(imageView1.getContext(), ScreenUtils.dp2px(6));
                    transform1.setSquareCorners(true, false, true, false);
                    Glide.with(imageView1)
                            .load(item.images.get(0).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(new CenterCrop(),
                                            transform1))
                            .into(imageView1);
                    addBigImageClickListener(imageView1, item.images, 0);

                    ImageView imageView2 = (ImageView) getView(R.id.item_1_2);
                    adjustImageViewSize(imageView2);
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageView1.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(false, true, false, true);
                    Glide.with(imageView2)
                            .load(item.images.get(1).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(new CenterCrop(),
                                            transform2))
                            .into(imageView2);
                    addBigImageClickListener(imageView2, item.images, 1);

                    ImageView imageView3 = (ImageView) getView(R.id.item_2_1);
                    adjustImageViewSize(imageView3);
                    RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageView1.getContext(), ScreenUtils.dp2px(6));
                    transform3.setSquareCorners(true, false, true, false);
                    Glide.with(imageView1)
                            .load(item.images.get(2).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(new CenterCrop(), transform3))
                            .into(imageView3);
                    addBigImageClickListener(imageView3, item.images, 2);

                    ImageView imageView4 = (ImageView) getView(R.id.item_2_2);
                    imageView4.setVisibility(View.VISIBLE);
                    adjustImageViewSize(imageView4);
                    RoundedBitmapTransform transform4 = new RoundedBitmapTransform(imageView1.getContext(), ScreenUtils.dp2px(6));
                    transform4.setSquareCorners(false, true, false, true);
                    Glide.with(imageView2)
                            .load(item.images.get(3).image)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_splash)
                                    .transforms(
                                            new CenterCrop(), transform4))
                            .into(imageView4);
                    addBigImageClickListener(imageView4, item.images, 3);

                    ImageView imageView5 = (ImageView) getView(R.id.item_1_3);
                    imageView5.setVisibility(View.GONE);
                    ImageView imageView6 = (ImageView) getView(R.id.item_2_3);
                    imageView6.setVisibility(View.GONE);
                } else {
                    singleView.setVisibility(View.GONE);
                    if (item.images.size() >0) {
                        getView(R.id.ll_photos_1).setVisibility(View.VISIBLE);
                        ImageView imageView1 = (ImageView) getView(R.id.item_1_1);
                        adjustImageViewSize(imageView1);
                        RoundedBitmapTransform transform1 = new RoundedBitmapTransform(imageView1.getContext(), ScreenUtils.dp2px(6));
                        transform1.setSquareCorners(true, false, true, false);
                        Glide.with(imageView1)
                                .load(item.images.get(0).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_splash)
                                        .transforms(
                                                new CenterCrop(), transform1))
                                .into(imageView1);
                        addBigImageClickListener(imageView1, item.images, 0);
                    }else {
                        getView(R.id.ll_photos_1).setVisibility(View.GONE);
                        getView(R.id.ll_photos_2).setVisibility(View.GONE);
                        getView(R.id.ll_photos_3).setVisibility(View.GONE);
                    }
                    // Cell 1_2 gets a plain center crop with no rounding transform; in this branch
                    // it always has a neighbour on each side.
                    if(item.images.size()>1) {
                        ImageView imageView2 = (ImageView) getView(R.id.item_1_2);
                        adjustImageViewSize(imageView2);
                        Glide.with(imageView2)
                                .load(item.images.get(1).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_splash)
                                        .transform(new CenterCrop()))
                                .into(imageView2);
                        addBigImageClickListener(imageView2, item.images, 1);
                    }else {
                        getView(R.id.item_1_2).setVisibility(View.GONE);
                    }
                    // Cell 1_3 closes row one, so it takes the same flags as the second cell in
                    // the two-image layout.
                    if (item.images.size()>2) {
                        ImageView imageView3 = (ImageView) getView(R.id.item_1_3);
                        imageView3.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView3);
                        RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageView3.getContext(), ScreenUtils.dp2px(6));
                        transform3.setSquareCorners(false, true, false, true);
                        Glide.with(imageView3)
                                .load(item.images.get(2).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_splash)
                                        .transforms(
                                                new CenterCrop(), transform3))
                                .into(imageView3);
                        addBigImageClickListener(imageView3, item.images, 2);
                    }else {
                        getView(R.id.item_1_3).setVisibility(View.GONE);
                    }
                    if(item.images.size() >3) {
                        getView(R.id.ll_photos_2).setVisibility(View.VISIBLE);
                        ImageView imageView4 = (ImageView) getView(R.id.item_2_1);
                        adjustImageViewSize(imageView4);
                        RoundedBitmapTransform transform4 = new RoundedBitmapTransform(imageView4.getContext(), ScreenUtils.dp2px(6));
                        transform4.setSquareCorners(true, false, true, false);
                        Glide.with(imageView4)
                                .load(item.images.get(3).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_splash)
                                        .transforms(new CenterCrop(), transform4))
                                .into(imageView4);
                        addBigImageClickListener(imageView4, item.images, 3);
                    }else{
                        // Fewer than four images hide both lower rows at once.
                        getView(R.id.ll_photos_2).setVisibility(View.GONE);
                        getView(R.id.ll_photos_3).setVisibility(View.GONE);
                    }
                    if(item.images.size() >4) {
                        ImageView imageView5 = (ImageView) getView(R.id.item_2_2);
                        imageView5.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView5);
                        // Cell 2_2 ends the set only when there are exactly 5 images, so only then
                        // does it get the row-ending flags; with 6 or more it takes a plain center
                        // crop, as cell 1_2 does.
                        if(item.images.size() == 5){
                            RoundedBitmapTransform transform5 = new RoundedBitmapTransform(imageView5.getContext(), ScreenUtils.dp2px(6));
                            transform5.setSquareCorners(false, true, false, true);
                            Glide.with(imageView5)
                                    .load(item.images.get(4).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.ic_splash)
                                            .transforms(new CenterCrop(), transform5))
                                    .into(imageView5);
                        }else{
                            Glide.with(imageView5)
                                    .load(item.images.get(4).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.ic_splash)
                                            .transform(new CenterCrop()))
                                    .into(imageView5);
                        }
                        addBigImageClickListener(imageView5, item.images, 4);
                    }else{
                        getView(R.id.item_2_2).setVisibility(View.GONE);
                    }
                    if (item.images.size()>5) {
                        ImageView imageView6 = (ImageView) getView(R.id.item_2_3);
                        imageView6.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView6);
                        RoundedBitmapTransform transform6 = new RoundedBitmapTransform(imageView6.getContext(), ScreenUtils.dp2px(6));
                        transform6.setSquareCorners(false, true, false, true);
                        Glide.with(imageView6)
                                .load(item.images.get(5).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_splash)
                                        .transforms(new CenterCrop(), transform6))
                                .into(imageView6);
                        addBigImageClickListener(imageView6, item.images, 5);
                    }else{
                        getView(R.id.item_2_3).setVisibility(View.GONE);
                    }
                    if(item.images.size()> 6) {
                        getView(R.id.ll_photos_3).setVisibility(View.VISIBLE);
                        ImageView imageView7 = (ImageView) getView(R.id.item_3_1);
                        adjustImageViewSize(imageView7);
                        RoundedBitmapTransform transform7 = new RoundedBitmapTransform(imageView7.getContext(), ScreenUtils.dp2px(6));
                        // A seventh image that stands alone on row three gets all four flags set
                        // to true; with 8 or 9 images it takes the flags of a row's first cell.
                        if(item.images.size()==7){
                            transform7.setSquareCorners(true, true, true, true);
                        }else{
                            transform7.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(imageView7)
                                .load(item.images.get(6).image)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_splash)
                                        .transforms(new CenterCrop(), transform7))
                                .into(imageView7);
                        addBigImageClickListener(imageView7, item.images, 6);
                    }else{
                        // Fewer than seven images hide the whole third row.
                        getView(R.id.ll_photos_3).setVisibility(View.GONE);
                    }
                    if(item.images.size()>7) {
                        ImageView imageView8 = (ImageView) getView(R.id.item_3_2);
                        imageView8.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView8);
                        // Same rule as cell 2_2: image 8 gets the row-ending flags only when it is
                        // the last image.
                        if(item.images.size()==8){
                            RoundedBitmapTransform transform8 = new RoundedBitmapTransform(imageView8.getContext(), ScreenUtils.dp2px(6));
                            transform8.setSquareCorners(false, true, false, true);
                            Glide.with(imageView8)
                                    .load(item.images.get(7).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.ic_splash)
                                            .transforms(new CenterCrop(), transform8))
                                    .into(imageView8);
                        }else {
                            Glide.with(imageView8)
                                    .load(item.images.get(7).image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.ic_splash)
                                            .transform(new CenterCrop()))
                                    .into(imageView8);
                        }
                        addBigImageClickListener(imageView8, item.images, 7);
                    }else {
                        getView(R.id.item_3_2).setVisibility(View.GONE);
                    }
                    if(item.images.size()>8) {
                        ImageView imageView9 = (ImageView) getView(R.id.item_3_3);
                        imageView9.setVisibility(View.VISIBLE);
                        adjustImageViewSize(imageView9);
                        RoundedBitmapTransform transform9 = new RoundedBitmapTransform(imageView9.getContext(), ScreenUtils.dp2px(6));
                        transform9.setSquareCorners(false, true, false, true);
                        Glide.with(imageView9)
                                .load(item.images.get(8).image)
                                .apply(new RequestOptions()
                                        .transforms(new CenterCrop(), transform9))
                                .into(imageView9);
                        addBigImageClickListener(imageView9, item.images, 8);
                    }else{
                        getView(R.id.item_3_3).setVisibility(View.GONE);
                    }
                }
            } else {
                singleView.setVisibility(View.GONE);
                getView(R.id.ll_photos_1).setVisibility(View.GONE);
                getView(R.id.ll_photos_2).setVisibility(View.GONE);
                getView(R.id.ll_photos_3).setVisibility(View.GONE);
            }
        } else {  //annex为2时处理视频
            // A video_type other than 2 uses the portrait layout and 2 uses the landscape one; the
            // same test supplies the boolean handed to DisclosePlayVideoActivity.
            if (item.video_type != 2) {
                getView(R.id.portrait_view).setVisibility(View.VISIBLE);  //竖屏
                getView(R.id.landscape_view).setVisibility(View.GONE);  //横屏

                ImageView singleView = (ImageView) getView(R.id.single_view);
                // The single image view doubles as the video cover here and is sized like a
                // one-image post.
                singleView.getLayoutParams().height = ScreenUtils.getSingleImageHeight(singleView.getContext());
                Glide.with(singleView)
                        .load(item.video_image)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_splash)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(singleView);
                // These lookups overwrite the holder fields on each video bind; the tap listener
                // and runnable read them at tap time, not at bind time.
                mVideoView = (TXCloudVideoView) getView(R.id.cloud_video_view);
                mPlayIcon = (ImageView) getView(R.id.play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.fullscreen_icon);
                // Only the video view is null-checked; when it exists, the play and fullscreen
                // icons are used without checks.
                if (mVideoView != null) {
                    // Puts the row in its idle state, with the video surface hidden and the play
                    // icon shown, whatever a recycled row showed before.
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    // The play and fullscreen icons both go straight to the full-screen player
                    // with item.video, bypassing the single/double-tap logic.
                    mPlayIcon.setOnClickListener((v) -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    mFullscreenIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    // A fresh listener per bind resets the double-tap timer and captures this item
                    // and cover; the cover is the image view later passed to the player callback.
                    mVideoView.setOnClickListener(new VideoTapListener(this, item, singleView));
                }
            } else {
                getView(R.id.portrait_view).setVisibility(View.GONE);
                getView(R.id.landscape_view).setVisibility(View.VISIBLE);

                ImageView singleView = (ImageView) getView(R.id.landscape_cover);
                Glide.with(singleView)
                        .load(item.video_image)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_splash)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(singleView);
                // Mirrors the portrait branch using the w_ prefixed views and landscape_cover,
                // whose height is left to the layout.
                mVideoView = (TXCloudVideoView) getView(R.id.landscape_video_view);
                mPlayIcon = (ImageView) getView(R.id.w_play_icon);
                mFullscreenIcon = (ImageView) getView(R.id.w_fullscreen_icon);
                if (mVideoView != null) {
                    mVideoView.setVisibility(View.INVISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mPlayIcon.setOnClickListener((v) -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    mFullscreenIcon.setOnClickListener(v -> {
                        Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(v.getContext(), item.video, item.video_type != 2);
                    });
                    // The landscape video view gets its own listener class, which behaves like
                    // VideoTapListener.
                    mVideoView.setOnClickListener(new SecondVideoTapListener(this, item, singleView));
                }
            }
        }
    }


    /**
     * Builds options that scale to the screen width minus 40dp at the original height, fit the
     * image inside, round the corners by 6dp and use the app icon as placeholder and error image;
     * skipping the memory cache makes each load decode again.
     */
    public RequestOptions centerCropRequestOptions(Context context) {
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(true)
                .override(width, Target.SIZE_ORIGINAL)
                .fitCenter()
                .transform(new RoundedCorners(ScreenUtils.dp2px(6)))
                .placeholder(R.mipmap.app_icon)
                .error(R.mipmap.app_icon);
    }
}
