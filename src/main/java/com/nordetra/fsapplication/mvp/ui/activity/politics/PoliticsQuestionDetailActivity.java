/*
 * Shows one question record with its author, status and timeline, images or video, the
 * department's reply and rating, and lets the viewer like, collect, follow, comment on and share
 * it. initData reads the id from the intent and calls loadDetail. The presenter answers through
 * handleMessage, which stores detail and calls bindDetail to fill the views; the arg1 code on each
 * Message tells the responses apart. Comment pages are fetched by loadCommentList and shown in a
 * CommentPopupWindow, and the page and commentList fields are shared by the loader, the popup
 * callbacks and handleMessage. One TXVodPlayer is created per activity and paused and resumed with
 * the lifecycle.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.event.RatePoliticsReplyEvent;
import com.nordetra.fsapplication.event.SharePosterEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsComment;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsImageItem;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DisclosePlayVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.YellowRateView;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.NewsSettingDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Serves as the presenter's view and as the listener for the comment popup, the comment dialog and
 * the VOD player, so callbacks from all three arrive on this instance and share the fields below.
 */
public class PoliticsQuestionDetailActivity extends BaseActivity<PoliticsNewPresenter>  implements CommentPopupWindow.CommentActionListener, CommentDialog.CommentSubmitListener, ITXVodPlayListener {
    /**
     * Bottom-bar icons. bindDetail and handleMessage swap the praiseImg and collectImg drawables
     * to mirror detail.is_love and detail.is_faved.
     */
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    /**
     * bindDetail calls setOnClickListener on this view, which replaces the ButterKnife listener,
     * so after the first bind share taps go to that lambda and no longer reach click.
     */
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.politics_number)
    TextView mNumber;
    @BindView(R.id.politics_status)
    TextView mStatus;
    @BindView(R.id.department_container)
    View mDepartmentContainer;
    @BindView(R.id.politics_department_name)
    TextView mDepartmentName;
    @BindView(R.id.politics_department_text)
    TextView mDepartmentText;
    @BindView(R.id.politics_support)
    TextView mPoliticsSupport;
    /**
     * Receives detail.per cast to int, which drops any fraction (37.9 becomes 37). It is only
     * filled when the countdown is visible and the item is neither unreviewed nor timed out.
     */
    @BindView(R.id.politics_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.politics_progress_time)
    TextView mProgressTime;
    @BindView(R.id.politics_time)
    TextView mPoliticsTime;
    @BindView(R.id.politics_title)
    TextView mPoliticsTitle;
    //用户信息
    @BindView(R.id.user_info_container)
    View mUserInfoContainer;
    @BindView(R.id.politics_user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.politics_user_gender)
    ImageView mUserGender;
    @BindView(R.id.politics_user_name)
    TextView mUserName;
    //内容
    @BindView(R.id.politics_content)
    TextView mContent;
    //单图
    @BindView(R.id.politics_single_image)
    ImageView mSingleImage;
    //多图
    @BindView(R.id.politics_image_container_1)
    RelativeLayout mImageContainer1;
    @BindView(R.id.politics_image_container_2)
    RelativeLayout mImageContainer2;
    @BindView(R.id.politics_image_container_3)
    RelativeLayout mImageContainer3;
    @BindView(R.id.politics_image_1)
    ImageView mImageView1;
    @BindView(R.id.politics_image_2)
    ImageView mImageView2;
    @BindView(R.id.politics_image_3)
    ImageView mImageView3;
    @BindView(R.id.politics_image_4)
    ImageView mImageView4;
    @BindView(R.id.politics_image_5)
    ImageView mImageView5;
    @BindView(R.id.politics_image_6)
    ImageView mImageView6;
    @BindView(R.id.politics_image_7)
    ImageView mImageView7;
    @BindView(R.id.politics_image_8)
    ImageView mImageView8;
    @BindView(R.id.politics_image_9)
    ImageView mImageView9;

    //横屏竖屏
    @BindView(R.id.politics_video_container)
    View mLandscapeVideoContainer;
    @BindView(R.id.politics_vertical_video_container)
    View mVerticalVideoContainer;

    //横版视频
    @BindView(R.id.politics_video)
    TXCloudVideoView mLandscapeVideoView;
    @BindView(R.id.politics_play_icon)
    ImageView mLandscapePlayIcon;
    @BindView(R.id.politics_video_cover)
    ImageView mLandscapeCover;

    //竖版视频
    @BindView(R.id.politics_vertical_video)
    TXCloudVideoView mVerticalVideoView;
    @BindView(R.id.politics_vertical_play_icon)
    ImageView mVerticalPlayIcon;
    @BindView(R.id.politics_vertical_video_cover)
    ImageView mVerticalCover;

    //回复内容
    @BindView(R.id.reply_container)
    View mReplyContainer;
    @BindView(R.id.no_reply_container)
    View mNoReplyContainer;
    @BindView(R.id.politics_reply_content)
    TextView mReplyContent;
    @BindView(R.id.politics_reply_single_image)
    ImageView mReplySingleImage;
    @BindView(R.id.politics_reply_comment_container)
    View mReplyCommentContainer;

    //评论得分
    @BindView(R.id.reply_score)
    TextView mReplyScore;
    //评分
    @BindView(R.id.star_image)
    YellowRateView mYellowRateView;
    //点评
    @BindView(R.id.reply_comment)
    TextView mReplyComment;
    //评论多图
    @BindView(R.id.politics_reply_image_container_1)
    RelativeLayout mReplyImageContainer1;
    @BindView(R.id.politics_reply_image_container_2)
    RelativeLayout mReplyImageContainer2;
    @BindView(R.id.politics_reply_image_container_3)
    RelativeLayout mReplyImageContainer3;
    @BindView(R.id.politics_reply_image_1)
    ImageView mReplyImageView1;
    @BindView(R.id.politics_reply_image_2)
    ImageView mReplyImageView2;
    @BindView(R.id.politics_reply_image_3)
    ImageView mReplyImageView3;
    @BindView(R.id.politics_reply_image_4)
    ImageView mReplyImageView4;
    @BindView(R.id.politics_reply_image_5)
    ImageView mReplyImageView5;
    @BindView(R.id.politics_reply_image_6)
    ImageView mReplyImageView6;
    @BindView(R.id.politics_reply_image_7)
    ImageView mReplyImageView7;
    @BindView(R.id.politics_reply_image_8)
    ImageView mReplyImageView8;
    @BindView(R.id.politics_reply_image_9)
    ImageView mReplyImageView9;
    /**
     * Entry to the rating screen. It is visible only to the logged-in author of a reply that has
     * no score and no comment, and only while status is exactly 4.
     */
    @BindView(R.id.politics_rate)
    TextView mRateScoreText;

    /**
     * Follow and unfollow buttons for the author. Their click handlers are set in initData, and
     * their visibility follows detail.is_follow in bindDetail and in the 275 and 276 responses.
     */
    @BindView(R.id.politic_attention_container)
    View mAttention;
    @BindView(R.id.politic_alread_attention_container)
    View mAlreadyAttention;

    //评论信息
    @BindView(R.id.comment_num_text)
    TextView commentNumTv;
    @BindView(R.id.praise_text)
    TextView praiseNumTv;

    /**
     * Pull-to-refresh hint. initRefresh switches it to the refreshing text, and
     * finishRefreshWithTips switches it back to "release to refresh".
     */
    @BindView(R.id.tips_text)
    TextView tipsTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.countdown_container)
    View mCountDownContainer;
    @BindView(R.id.politics_unstart)
    View mUnStart;
    @BindView(R.id.politics_timeout)
    View mTimeout;
    @BindView(R.id.anchor_headphoto)
    View bottom;

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    /**
     * Set when a platform share model is built or when a SharePosterEvent arrives. onResume clears
     * it and calls onShareReturn once.
     */
    private boolean fromShare = false;

    //页码
    private int page = 1;
    /**
     * Sent as pcount, so each comment page holds up to 20 items. The page field above is reset to
     * 1 on refresh and advanced by onLoadMore, and handleMessage uses page == 1 to decide between
     * replacing the list and appending to it.
     */
    private int pageSize = 20;
    /**
     * Comment category for this screen. It is sent with new comments and passed to CommentDialog,
     * and loadCommentList sends the same value as the literal string "16".
     */
    private int commentType = 16;

    /**
     * Side length in pixels of each square grid image: screen width minus 44dp, divided by three.
     * On a 1080px-wide screen at density 3, 44dp is 132px, giving (1080 - 132) / 3 = 316px. The
     * value is computed once, when the activity object is constructed.
     */
    private int largeImageSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;
    /**
     * Same for reply images, but 68dp is taken off. The same screen gives (1080 - 204) / 3 =
     * 292px, so reply cells are smaller than question cells.
     */
    private int smallImageSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(68)) / 3;

    /**
     * Taken from the "ID" intent extra, and -1 when that extra is missing. It is sent as cid for
     * comments, likes and collects, and as id for the detail request.
     */
    private int detailId;
    /**
     * The last detail response. It stays null until the first successful load, which is why the
     * click handlers check it before use.
     */
    private PoliticsDetail detail;
    NewsSettingDialog settingDialog;

    /**
     * These three point at either the landscape or the vertical views, as chosen in bindDetail.
     * For items without video they stay null, so the lifecycle and player callbacks null-check
     * them.
     */
    private TXCloudVideoView videoView;
    private ImageView playIcon;
    private ImageView coverView;

    /**
     * Holds the page-1 comment list. Later pages are appended to the open popup, and only their
     * total is copied back into this object.
     */
    private CommentList commentList;

    /**
     * True between onPause and onResume. onPlayEvent reads it to pause again if progress events
     * still arrive while the page is paused.
     */
    private boolean paused;
    private TXVodPlayer player;

    private CommentDialog commentDialog;
    private CommentPopupWindow commentPopup;
    /**
     * The useful value from the last onLikeClicked. It is kept until the 274 response so the popup
     * can toggle that comment's like.
     */
    private int rating;

    /**
     * Read from the "RETURN_HALL " extra; the key string, trailing space included, must match the
     * one written in startReturnToHall. When true, leaving by back or by the 13 response
     * relaunches PoliticsActivity with launchClearTop.
     */
    private boolean returnToHall = false;

    private ShareDialog shareDialog;

    //加载评论列表
    private void loadCommentList(boolean refresh) {
        // Builds the comment-list request for this item. With refresh, the page field is reset to
        // 1 and page 1 is requested. Otherwise the current page value is sent, so callers such as
        // onLoadMore must advance page first. The result lands in the handleMessage branch that
        // reads a CommentList.
        CommonParam param = new CommonParam();
        param.put("cid", detailId);
        if (refresh) {
            param.put("page", "1");
            page = 1;
        } else {
            param.put("page", "" + page);
        }
        param.put("type", "16");
        param.put("pcount", "" + pageSize);
        mPresenter.getCommentList(Message.obtain(this), param);
    }

    /**
     * Requests the full record. arg1 272 tags the reply, so handleMessage binds it on success and
     * shows the error state on failure. The same method serves pull-to-refresh, the login event
     * and the rating event.
     */
    private void loadDetail() {
        CommonParam param = new CommonParam();
        param.put("id", detailId);

        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getPoliticsQuestionDetail(message, param);
    }

    /**
     * Opens the comment popup at the bottom of the screen and dims the window to 60% alpha until
     * the popup is dismissed. When no list has been loaded yet, this call only requests page 1;
     * the popup opens on a later call, once handleMessage has stored commentList.
     */
    private void showCommentPopup() {
        if (null == commentList) {
            loadCommentList(true);
        } else {
            if (null == commentPopup) {
                commentPopup = new CommentPopupWindow(this);
            }
            // Listener and comments are set on every show, so a reused popup always shows the
            // latest commentList.
            commentPopup.setListener(this);
            commentPopup.setComments(commentList);
            commentPopup.showAtLocation(commentNumTv, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.6f);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
    }

    /**
     * Makes a tap open the full-screen viewer on the whole list, starting at index. With a
     * three-image list, tapping the view bound with index 1 opens the viewer on the second URL.
     * The URL list is built here, so later changes to imageList do not reach this listener.
     */
    private void setImageClickPreview(ImageView imageView, final List<PoliticsImageItem> imageList, final int index) {
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (PoliticsImageItem item : imageList) {
            imageUrls.add(item.image);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageViewActivity.launch(v.getContext(), imageUrls, index);
            }
        });
    }

    /**
     * Forces the view into a largeImageSize square. The existing params object is edited in place
     * and then reassigned, and setLayoutParams asks for a new layout pass.
     */
    private void setLargeImageSize(ImageView img) {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = params.height = largeImageSize;

        img.setLayoutParams(params);
    }

    private void setSmallImageSize(ImageView img) {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = params.height = smallImageSize;

        img.setLayoutParams(params);
    }

    /**
     * Changes the alpha of the whole activity window: 0.6 dims it behind the comment popup and 1
     * restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Lays out detail.images, which bindDetail checks is non-empty before calling. One image uses
     * the single view at cover height. Two fill the first two cells of row 1. Four form a 2x2
     * block from views 1, 2, 4 and 5. Other counts fill the grid in order. Left-column cells get
     * one RoundedBitmapTransform corner setting, row-end cells get the mirrored setting, and
     * middle cells are only cropped.
     */
    private void bindImages() {
        if (detail.images.size() == 1) {
            mSingleImage.setVisibility(View.VISIBLE);
            mImageContainer1.setVisibility(View.GONE);
            mImageContainer2.setVisibility(View.GONE);
            mImageContainer3.setVisibility(View.GONE);

            // Only the height is changed, to ScreenUtils' cover height; the width stays as the
            // layout gives it.
            ViewGroup.LayoutParams params = mSingleImage.getLayoutParams();
            params.height = ScreenUtils.getCoverHeight(mSingleImage.getContext());

            // The placeholder color shows while the image loads. CenterCrop runs before the
            // rounding, so the corners are cut from the already cropped bitmap.
            Glide.with(mSingleImage).load(detail.images.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mSingleImage);
            setImageClickPreview(mSingleImage, detail.images, 0);
        } else if (detail.images.size() == 2) {
            mSingleImage.setVisibility(View.GONE);
            mImageContainer1.setVisibility(View.VISIBLE);
            mImageContainer2.setVisibility(View.GONE);
            mImageContainer3.setVisibility(View.GONE);

            setLargeImageSize(mImageView1);
            RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mImageView1.getContext(), ScreenUtils.dp2px(6));
            transform1.setSquareCorners(true, false, true, false);
            Glide.with(mImageView1).load(detail.images.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform1)).into(mImageView1);
            setImageClickPreview(mImageView1, detail.images, 0);

            setLargeImageSize(mImageView2);
            RoundedBitmapTransform transform2 = new RoundedBitmapTransform(mImageView2.getContext(), ScreenUtils.dp2px(6));
            transform2.setSquareCorners(false, true, false, true);
            Glide.with(mImageView2).load(detail.images.get(1).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform2)).into(mImageView2);
            setImageClickPreview(mImageView2, detail.images, 1);

            // Row 1 has a third cell; hiding it leaves the two images alone in that row.
            mImageView3.setVisibility(View.GONE);
        } else if (detail.images.size() == 4) {
            // Views 4 and 5 start row 2, so images 2 and 3 get the same left and right corner
            // settings as images 0 and 1.
            mSingleImage.setVisibility(View.GONE);
            mImageContainer1.setVisibility(View.VISIBLE);
            mImageContainer2.setVisibility(View.VISIBLE);
            mImageContainer3.setVisibility(View.GONE);

            setLargeImageSize(mImageView1);
            RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mImageView1.getContext(), ScreenUtils.dp2px(6));
            transform1.setSquareCorners(true, false, true, false);
            Glide.with(mImageView1).load(detail.images.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform1)).into(mImageView1);
            setImageClickPreview(mImageView1, detail.images, 0);

            setLargeImageSize(mImageView2);
            RoundedBitmapTransform transform2 = new RoundedBitmapTransform(mImageView2.getContext(), ScreenUtils.dp2px(6));
            transform2.setSquareCorners(false, true, false, true);
            Glide.with(mImageView2).load(detail.images.get(1).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform2)).into(mImageView2);
            setImageClickPreview(mImageView2, detail.images, 1);

            setLargeImageSize(mImageView4);
            RoundedBitmapTransform transform3 = new RoundedBitmapTransform(mImageView4.getContext(), ScreenUtils.dp2px(6));
            transform3.setSquareCorners(true, false, true, false);
            Glide.with(mImageView4).load(detail.images.get(2).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform3)).into(mImageView4);
            setImageClickPreview(mImageView4, detail.images, 2);

            setLargeImageSize(mImageView5);
            RoundedBitmapTransform transform4 = new RoundedBitmapTransform(mImageView5.getContext(), ScreenUtils.dp2px(6));
            transform4.setSquareCorners(false, true, false, true);
            Glide.with(mImageView5).load(detail.images.get(3).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform4)).into(mImageView5);
            setImageClickPreview(mImageView5, detail.images, 3);

            // The third column of both rows is hidden to keep the two-by-two block.
            mImageView3.setVisibility(View.GONE);
            mImageView6.setVisibility(View.GONE);
        } else {
            // Handles 3 images and 5 to 9 images. Each step below hides a view or a row when the
            // list is too short; for example, 3 images show row 1 only. Indexes above 8 are never
            // read, so a tenth image is not shown.
            mSingleImage.setVisibility(View.GONE);

            //第1个
            if (detail.images.size() > 0) {
                mImageContainer1.setVisibility(View.VISIBLE);

                setLargeImageSize(mImageView1);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView1.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                Glide.with(mImageView1).load(detail.images.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView1);
                setImageClickPreview(mImageView1, detail.images, 0);
            } else {
                mImageContainer1.setVisibility(View.GONE);
                mImageContainer2.setVisibility(View.GONE);
                mImageContainer3.setVisibility(View.GONE);
            }

            //第2个
            if (detail.images.size() > 1) {
                setLargeImageSize(mImageView2);
                // The second cell is a middle cell, so it gets CenterCrop without rounding.
                Glide.with(mImageView2).load(detail.images.get(1).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transform(new CenterCrop())).into(mImageView2);
                setImageClickPreview(mImageView2, detail.images, 1);
            } else {
                mImageView2.setVisibility(View.GONE);
            }

            //第3个
            if (detail.images.size() > 2) {
                setLargeImageSize(mImageView3);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView3.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(false, true, false, true);
                Glide.with(mImageView3).load(detail.images.get(2).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView3);
                setImageClickPreview(mImageView3, detail.images, 2);
            } else {
                mImageView3.setVisibility(View.GONE);
            }

            //第4个
            if (detail.images.size() > 3) {
                // Row 2 becomes visible only when a fourth image exists; otherwise rows 2 and 3
                // are both hidden here.
                mImageContainer2.setVisibility(View.VISIBLE);
                setLargeImageSize(mImageView4);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView4.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                Glide.with(mImageView4).load(detail.images.get(3).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView4);
                setImageClickPreview(mImageView4, detail.images, 3);
            } else {
                mImageContainer2.setVisibility(View.GONE);
                mImageContainer3.setVisibility(View.GONE);
            }

            //第5个
            if (detail.images.size() > 4) {
                setLargeImageSize(mImageView5);
                // With exactly 5 images, the fifth is the last cell of row 2 and takes the
                // right-end corner setting. With more images it is a middle cell and is only
                // cropped.
                if (detail.images.size() == 5) {
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView5.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(false, true, false, true);
                    Glide.with(mImageView5).load(detail.images.get(4).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView5);
                } else {
                    Glide.with(mImageView5).load(detail.images.get(4).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transform(new CenterCrop())).into(mImageView5);
                }
                setImageClickPreview(mImageView5, detail.images, 4);
            } else {
                mImageView5.setVisibility(View.GONE);
            }

            //第6个
            if (detail.images.size() > 5) {
                setLargeImageSize(mImageView6);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView6.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(false, true, false, true);
                Glide.with(mImageView6).load(detail.images.get(5).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView6);
                setImageClickPreview(mImageView6, detail.images, 5);
            } else {
                mImageView6.setVisibility(View.GONE);
            }

            //第7个
            if (detail.images.size() > 6) {
                // The seventh image starts row 3. When it is also the last image it sits alone in
                // its row, so all four flags are set to true; otherwise it takes the left-column
                // setting.
                mImageContainer3.setVisibility(View.VISIBLE);
                setLargeImageSize(mImageView7);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView7.getContext(), ScreenUtils.dp2px(6));
                if (detail.images.size() == 7) {
                    transform.setSquareCorners(true, true, true, true);
                } else {
                    transform.setSquareCorners(true, false, true, false);
                }
                Glide.with(mImageView7).load(detail.images.get(6).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView7);
                setImageClickPreview(mImageView7, detail.images, 6);
            } else {
                mImageView7.setVisibility(View.GONE);
            }

            //第8个
            if (detail.images.size() > 7) {
                setLargeImageSize(mImageView8);
                // Same rule as for the fifth image: the eighth is a row end only when there are
                // exactly 8 images.
                if (detail.images.size() == 8) {
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView8.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(false, true, false, true);
                    Glide.with(mImageView8).load(detail.images.get(7).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mImageView8);
                } else {
                    Glide.with(mImageView8).load(detail.images.get(7).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transform(new CenterCrop())).into(mImageView8);
                }
                setImageClickPreview(mImageView8, detail.images, 7);
            } else {
                mImageView8.setVisibility(View.GONE);
            }

            //第9个
            if (detail.images.size() > 8) {
                // The ninth image always ends row 3, so it always takes the right-end corner
                // setting.
                setLargeImageSize(mImageView9);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mImageView9.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(false, true, false, true);
                Glide.with(mImageView9).load(detail.images.get(8).image).apply(new RequestOptions().transforms(new CenterCrop(), transform)).into(mImageView9);
                setImageClickPreview(mImageView9, detail.images, 8);
            } else {
                mImageView9.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same layout rules as bindImages to detail.comment.imgs. Grid cells use
     * smallImageSize, and the single image keeps its layout height. The list must be non-empty;
     * bindDetail checks this before calling.
     */
    private void bindReplyImages() {
        if (detail.comment.imgs.size() == 1) {
            mReplySingleImage.setVisibility(View.VISIBLE);
            mReplyImageContainer1.setVisibility(View.GONE);
            mReplyImageContainer2.setVisibility(View.GONE);
            mReplyImageContainer3.setVisibility(View.GONE);

            Glide.with(mReplySingleImage).load(detail.comment.imgs.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mReplySingleImage);
            setImageClickPreview(mReplySingleImage, detail.comment.imgs, 0);
        } else if (detail.comment.imgs.size() == 2) {
            mReplySingleImage.setVisibility(View.GONE);
            mReplyImageContainer1.setVisibility(View.VISIBLE);
            mReplyImageContainer2.setVisibility(View.GONE);
            mReplyImageContainer3.setVisibility(View.GONE);

            // Reply cells use the smaller square so the grid fits inside the indented reply block.
            setSmallImageSize(mReplyImageView1);
            RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mReplyImageView1.getContext(), ScreenUtils.dp2px(6));
            transform1.setSquareCorners(true, false, true, false);
            Glide.with(mReplyImageView1).load(detail.comment.imgs.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform1)).into(mReplyImageView1);
            setImageClickPreview(mReplyImageView1, detail.comment.imgs, 0);

            setSmallImageSize(mReplyImageView2);
            RoundedBitmapTransform transform2 = new RoundedBitmapTransform(mReplyImageView2.getContext(), ScreenUtils.dp2px(6));
            transform2.setSquareCorners(false, true, false, true);
            Glide.with(mReplyImageView2).load(detail.comment.imgs.get(1).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform2)).into(mReplyImageView2);
            setImageClickPreview(mReplyImageView2, detail.comment.imgs, 1);

            mReplyImageView3.setVisibility(View.GONE);
        } else if (detail.comment.imgs.size() == 4) {
            mReplySingleImage.setVisibility(View.GONE);
            mReplyImageContainer1.setVisibility(View.VISIBLE);
            mReplyImageContainer2.setVisibility(View.VISIBLE);
            mReplyImageContainer3.setVisibility(View.GONE);

            setSmallImageSize(mReplyImageView1);
            RoundedBitmapTransform transform1 = new RoundedBitmapTransform(mReplyImageView1.getContext(), ScreenUtils.dp2px(6));
            transform1.setSquareCorners(true, false, true, false);
            Glide.with(mReplyImageView1).load(detail.comment.imgs.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform1)).into(mReplyImageView1);
            setImageClickPreview(mReplyImageView1, detail.comment.imgs, 0);

            setSmallImageSize(mReplyImageView2);
            RoundedBitmapTransform transform2 = new RoundedBitmapTransform(mReplyImageView2.getContext(), ScreenUtils.dp2px(6));
            transform2.setSquareCorners(false, true, false, true);
            Glide.with(mReplyImageView2).load(detail.comment.imgs.get(1).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform2)).into(mReplyImageView2);
            setImageClickPreview(mReplyImageView2, detail.comment.imgs, 1);

            setSmallImageSize(mReplyImageView4);
            RoundedBitmapTransform transform3 = new RoundedBitmapTransform(mReplyImageView4.getContext(), ScreenUtils.dp2px(6));
            transform3.setSquareCorners(true, false, true, false);
            Glide.with(mReplyImageView4).load(detail.comment.imgs.get(2).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform3)).into(mReplyImageView4);
            setImageClickPreview(mReplyImageView4, detail.comment.imgs, 2);

            setSmallImageSize(mReplyImageView5);
            RoundedBitmapTransform transform4 = new RoundedBitmapTransform(mReplyImageView5.getContext(), ScreenUtils.dp2px(6));
            transform4.setSquareCorners(false, true, false, true);
            Glide.with(mReplyImageView5).load(detail.comment.imgs.get(3).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform4)).into(mReplyImageView5);
            setImageClickPreview(mReplyImageView5, detail.comment.imgs, 3);

            mReplyImageView3.setVisibility(View.GONE);
            mReplyImageView6.setVisibility(View.GONE);
        } else {
            // Reply lists of 3 images and of 5 to 9 images fill the grid in order. The show and
            // hide steps match the question grid.
            mReplySingleImage.setVisibility(View.GONE);

            //第1个
            if (detail.comment.imgs.size() > 0) {
                mReplyImageContainer1.setVisibility(View.VISIBLE);

                setSmallImageSize(mReplyImageView1);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView1.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                Glide.with(mReplyImageView1).load(detail.comment.imgs.get(0).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView1);
                setImageClickPreview(mReplyImageView1, detail.comment.imgs, 0);
            } else {
                mReplyImageContainer1.setVisibility(View.GONE);
                mReplyImageContainer2.setVisibility(View.GONE);
                mReplyImageContainer3.setVisibility(View.GONE);
            }

            //第2个
            if (detail.comment.imgs.size() > 1) {
                setSmallImageSize(mReplyImageView2);
                Glide.with(mReplyImageView2).load(detail.comment.imgs.get(1).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transform(new CenterCrop())).into(mReplyImageView2);
                setImageClickPreview(mReplyImageView2, detail.comment.imgs, 1);
            } else {
                mReplyImageView2.setVisibility(View.GONE);
            }

            //第3个
            if (detail.comment.imgs.size() > 2) {
                setSmallImageSize(mReplyImageView3);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView3.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(false, true, false, true);
                Glide.with(mReplyImageView3).load(detail.comment.imgs.get(2).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView3);
                setImageClickPreview(mReplyImageView3, detail.comment.imgs, 2);
            } else {
                mReplyImageView3.setVisibility(View.GONE);
            }

            //第4个
            if (detail.comment.imgs.size() > 3) {
                mReplyImageContainer2.setVisibility(View.VISIBLE);

                setSmallImageSize(mReplyImageView4);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView4.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                Glide.with(mReplyImageView4).load(detail.comment.imgs.get(3).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView4);
                setImageClickPreview(mReplyImageView4, detail.comment.imgs, 3);
            } else {
                mReplyImageContainer2.setVisibility(View.GONE);
                mReplyImageContainer3.setVisibility(View.GONE);
            }

            //第5个
            if (detail.comment.imgs.size() > 4) {
                setSmallImageSize(mReplyImageView5);

                // The fifth reply image ends its row only when there are exactly 5; with more it
                // is a middle cell and is only cropped.
                if (detail.comment.imgs.size() == 5) {
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView5.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(false, true, false, true);
                    Glide.with(mReplyImageView5).load(detail.comment.imgs.get(4).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView5);
                } else {
                    Glide.with(mReplyImageView5).load(detail.comment.imgs.get(4).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transform(new CenterCrop())).into(mReplyImageView5);
                }
                setImageClickPreview(mReplyImageView5, detail.comment.imgs, 4);
            } else {
                mReplyImageView5.setVisibility(View.GONE);
            }

            //第6个
            if (detail.comment.imgs.size() > 5) {
                setSmallImageSize(mReplyImageView6);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView6.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(false, true, false, true);
                Glide.with(mReplyImageView6).load(detail.comment.imgs.get(5).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView6);
                setImageClickPreview(mReplyImageView6, detail.comment.imgs, 5);
            } else {
                mReplyImageView6.setVisibility(View.GONE);
            }

            //第7个
            if (detail.comment.imgs.size() > 6) {
                mReplyImageContainer3.setVisibility(View.VISIBLE);

                setSmallImageSize(mReplyImageView7);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView7.getContext(), ScreenUtils.dp2px(6));
                // When the seventh reply image is the last one, it stands alone in row 3 and all
                // four flags are set to true.
                if (detail.comment.imgs.size() == 7) {
                    transform.setSquareCorners(true, true, true, true);
                } else {
                    transform.setSquareCorners(true, false, true, false);
                }
                Glide.with(mReplyImageView7).load(detail.comment.imgs.get(6).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView7);
                setImageClickPreview(mReplyImageView7, detail.comment.imgs, 6);
            } else {
                mReplyImageView7.setVisibility(View.GONE);
            }

            //第8个
            if (detail.comment.imgs.size() > 7) {
                setSmallImageSize(mReplyImageView8);

                if (detail.comment.imgs.size() == 8) {
                    RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView8.getContext(), ScreenUtils.dp2px(6));
                    transform.setSquareCorners(false, true, false, true);
                    Glide.with(mReplyImageView8).load(detail.comment.imgs.get(7).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), transform)).into(mReplyImageView8);
                } else {
                    Glide.with(mReplyImageView8).load(detail.comment.imgs.get(7).image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transform(new CenterCrop())).into(mReplyImageView8);
                }
                setImageClickPreview(mReplyImageView8, detail.comment.imgs, 7);
            } else {
                mReplyImageView8.setVisibility(View.GONE);
            }

            //第9个
            if (detail.comment.imgs.size() > 8) {
                setSmallImageSize(mReplyImageView9);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(mReplyImageView9.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(false, true, false, true);
                Glide.with(mReplyImageView9).load(detail.comment.imgs.get(8).image).apply(new RequestOptions().transforms(new CenterCrop(), transform)).into(mReplyImageView9);
                setImageClickPreview(mReplyImageView9, detail.comment.imgs, 8);
            } else {
                mReplyImageView9.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the refresh 500 ms after the detail response and resets the hint text. refreshLayout is
     * checked both before posting and inside the Runnable, because the Runnable runs later.
     */
    private void finishRefreshWithTips() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Creates the player only once. Later calls, such as a refresh that rebinds the detail, return
     * early and keep the first player bound to the videoView chosen at that time. Autoplay is off;
     * onPlayEvent resumes the player when it reports PLAY_EVT_VOD_PLAY_PREPARED.
     */
    private void initVideoPlayer() {
        if (null != player) return;

        player = new TXVodPlayer(this);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        // Sends play events to onPlayEvent on this activity.
        player.setVodListener(this);

        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        player.setAutoPlay(false);
        player.setPlayerView(videoView);
    }

    /**
     * A pull resets the comment page and reloads only the detail. handleMessage calls
     * finishRefreshWithTips on the detail response, which closes the header.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (null != tipsTv) {
                    tipsTv.setText("正在刷新...");
                }
                page = 1;
                loadDetail();//刷新页面时加载详情，完成时停止刷新
            }
        });
        // Sets the header height to 44dp half a second after setup; the null check covers
        // refreshLayout being gone by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != refreshLayout) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * Opens the detail for id with returnToHall left false, so back simply finishes the screen.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, PoliticsQuestionDetailActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    //returnToHall: 返回时是否重新打开 PoliticsActivity
    public static void startReturnToHall(Context context, int id, boolean returnToHall) {
        // initData reads this extra key; the two must match character for character, including the
        // trailing space.
        Intent intent = new Intent(context, PoliticsQuestionDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("RETURN_HALL ", returnToHall);
        context.startActivity(intent);
    }

    /**
     * Copies detail into the bound views and wires the click handlers that depend on it. It may
     * run several times (initial load, refresh, the login and rating events), and each run sets
     * the views again from the new record. It returns at once while detail is null.
     */
    private void bindDetail() {
        if (null == detail) return;

        // The follow button shows only when there is an author and the viewer is not that author,
        // checked against both user.id and old_uid; in all other cases mAttention is made
        // INVISIBLE. Example: a logged-out viewer of an item with a user and is_follow 0 sees
        // mAttention, and mAlreadyAttention is hidden.
        if (null != detail.user) {
            if (!(LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().getUser().id.equals(detail.user.id))) {
                if (null != detail.user || !TextUtils.isEmpty(detail.old_uid)) {
                    if (!LoginSession.getInstance().isLoggedIn() || !LoginSession.getInstance().getUser().id.equals(detail.old_uid)) {
                        if (0 == detail.is_follow) {
                            mAttention.setVisibility(View.VISIBLE);
                            mAlreadyAttention.setVisibility(View.GONE);
                        } else {
                            mAttention.setVisibility(View.GONE);
                            mAlreadyAttention.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAttention.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mAttention.setVisibility(View.INVISIBLE);
                }
            } else {
                mAttention.setVisibility(View.INVISIBLE);
            }
        } else {
            mAttention.setVisibility(View.INVISIBLE);
        }

        // Type 3 items have no department row, and the countdown is also hidden for them further
        // down.
        if (3 == detail.type) {
            mDepartmentContainer.setVisibility(View.GONE);
        }

        // An empty serial shows "Number: not generated"; otherwise the serial follows the
        // "Number:" prefix.
        if (TextUtils.isEmpty(detail.serial)) {
            mNumber.setText("编号：未生成");
        } else {
            mNumber.setText("编号：" + detail.serial);
        }

        // Status codes map to labels: 0 awaiting review, 1 awaiting handling, 2 and 3 accepted,
        // and 4 or more replied. A negative status matches no branch and leaves the label
        // unchanged.
        if (0 == detail.status) {
            mStatus.setText("待审核");
        } else if (1 == detail.status) {
            mStatus.setText("待处理");
        } else if (2 == detail.status) {
            mStatus.setText("已受理");
        } else if (3 == detail.status) {
            mStatus.setText("已受理");
        } else if (detail.status >= 4) {
            mStatus.setText("已回复");
        }

        mDepartmentName.setText(detail.depart_name);
        // The lambda reads detail when tapped, so it opens the department of the latest loaded
        // record.
        mDepartmentName.setOnClickListener(v -> {
            PoliticsDepartmentDetailActivity.start(PoliticsQuestionDetailActivity.this, detail.departid, detail.depart_name);
        });
        // The department caption follows the same status bands: 1 or less gives the asked
        // department, 2 or 3 the accepting department, and 4 or more the replying department.
        if (detail.status <= 1) {
            mDepartmentText.setText("问政部门：");
        } else if (2 == detail.status || 3 == detail.status) {
            mDepartmentText.setText("受理部门：");
        } else if (detail.status >= 4) {
            mDepartmentText.setText("回复部门：");
        }
        mPoliticsSupport.setText(detail.loves + "人支持");
        // The countdown is hidden for plate 2 or type 3. Otherwise it is shown, and the support
        // count moves from the left edge to the right with a 20dp margin.
        if (2 == detail.plate || 3 == detail.type) {
            mCountDownContainer.setVisibility(View.INVISIBLE);
        } else {
            //显示进度，支持人数移到右边
            mCountDownContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPoliticsSupport.getLayoutParams();
            // removeRule exists from API 17, so on older systems the left rule stays and only the
            // right rule is added.
            if (Build.VERSION.SDK_INT > 16) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.leftMargin = 0;
            params.rightMargin = ScreenUtils.dp2px(20);
            mPoliticsSupport.setLayoutParams(params);

            // Status 0 shows the not-started view. is_time 1 shows the timeout view. Otherwise the
            // progress bar and a time label are shown.
            if (0 == detail.status) {
                mUnStart.setVisibility(View.VISIBLE);
                mTimeout.setVisibility(View.GONE);
            } else {
                if (1 == detail.is_time) {
                    mTimeout.setVisibility(View.VISIBLE);
                    mUnStart.setVisibility(View.GONE);
                } else {
                    mTimeout.setVisibility(View.GONE);
                    mUnStart.setVisibility(View.GONE);
                    //设置进度条
                    mProgressBar.setProgress((int) detail.per);
                    // The label prefix depends on status: 1 is waiting to be handled, 2 or 3 is
                    // waiting for a reply, and 4 or more is the handling time taken. detail.time
                    // is shown as received.
                    if (1 == detail.status) {
                        mProgressTime.setText("等待处理：" + detail.time);
                    } else if (2 == detail.status || 3 == detail.status) {
                        mProgressTime.setText("等待回复：" + detail.time);
                    } else if (detail.status >= 4) {
                        mProgressTime.setText("处理用时：" + detail.time);
                    }
                }
            }
        }

        mPoliticsTime.setText(detail.create_time);
        //设置标题和内容
        mPoliticsTitle.setText(detail.title);
        // Items without a user object hide the user block and clear the name and the gender icon.
        if (null != detail.user) {
            mUserInfoContainer.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(detail.user.image, mUserAvatar);
            // "f" and "m" pick a gender icon. Any other value, null included, hides the icon.
            if ("f".equals(detail.user.gender)) {
                mUserGender.setVisibility(View.VISIBLE);
                mUserGender.setImageResource(R.drawable.ic_sex_famale);
            } else if ("m".equals(detail.user.gender)) {
                mUserGender.setVisibility(View.VISIBLE);
                mUserGender.setImageResource(R.drawable.ic_sex_male);
            } else {
                mUserGender.setVisibility(View.INVISIBLE);
            }
            mUserName.setText(detail.user.name);
        } else {
            mUserName.setText("");
            mUserGender.setVisibility(View.INVISIBLE);
            mUserInfoContainer.setVisibility(View.GONE);
        }
        mContent.setText(detail.content);

        //设置图片或者视频
        if (2 != detail.annex) {
            //图片
            if (null != detail.images && !detail.images.isEmpty()) {
                // Any annex other than 2 is treated as images, and nothing is bound when the list
                // is null or empty.
                bindImages();
            }
        } else {
            //视频
            if (2 == detail.video_type) {
                //竖版视频
                mLandscapeVideoContainer.setVisibility(View.GONE);
                // video_type 2 selects the vertical views, and any other value uses the landscape
                // ones. The chosen views are stored in videoView, playIcon and coverView for the
                // player and lifecycle code.
                mVerticalVideoContainer.setVisibility(View.VISIBLE);
                Glide.with(BaseApp.getInstance()).load(detail.video_image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mVerticalCover);

                videoView = mVerticalVideoView;
                playIcon = mVerticalPlayIcon;
                coverView = mVerticalCover;
                // Play opens the separate player screen. The last argument is false here, because
                // video_type is 2 in this branch, and true in the landscape branch.
                playIcon.setOnClickListener(v -> {
                    DisclosePlayVideoActivity.start(PoliticsQuestionDetailActivity.this, detail.video, detail.video_type != 2);
                });
            } else {
                mLandscapeVideoContainer.setVisibility(View.VISIBLE);
                mVerticalVideoContainer.setVisibility(View.GONE);
                // The landscape cover height is set from ScreenUtils; the vertical cover keeps its
                // layout size.
                mLandscapeCover.getLayoutParams().height = ScreenUtils.getCoverHeight(mLandscapeCover.getContext());
                Glide.with(BaseApp.getInstance()).load(detail.video_image).apply(new RequestOptions().placeholder(R.color.colorE4E4E4).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(mLandscapeCover);

                videoView = mLandscapeVideoView;
                playIcon = mLandscapePlayIcon;
                coverView = mLandscapeCover;
                playIcon.setOnClickListener(v -> {
                    DisclosePlayVideoActivity.start(PoliticsQuestionDetailActivity.this, detail.video, detail.video_type != 2);
                });
            }
            // Called for both orientations after videoView is chosen, because the player is
            // attached to videoView when it is first created.
            initVideoPlayer();
        }

        //显示回复
        if (detail.status < 4) {
            // Below status 4 there is no reply yet, so the placeholder shows. At 4 or above the
            // reply shows only if detail.comment exists.
            mReplyContainer.setVisibility(View.GONE);
            mNoReplyContainer.setVisibility(View.VISIBLE);
        } else {
            if (null != detail.comment) {
                mReplyContainer.setVisibility(View.VISIBLE);
                mNoReplyContainer.setVisibility(View.GONE);
                PoliticsComment comment = detail.comment;
                if (null != comment) {
                    mReplyContent.setText(comment.answer);
                    if (null != detail.comment.imgs && !detail.comment.imgs.isEmpty()) {
                        bindReplyImages();
                    }

                    // An unrated reply has a score of 0 or less and no comment text. The rating
                    // entry then appears only to the logged-in author, and only while status is
                    // exactly 4. A rated reply shows the score, the stars and any comment; for
                    // example, a score of 4 is shown as "4.0" by %.1f.
                    if (detail.comment.score <= 0 && TextUtils.isEmpty(detail.comment.comment)) {
                        mReplyCommentContainer.setVisibility(View.GONE);
                        if (LoginSession.getInstance().isLoggedIn()) {
                            if (null != detail.user && !TextUtils.isEmpty(detail.user.id) && detail.user.id.equals(LoginSession.getInstance().getUser().id) && 4 == detail.status) {
                                mRateScoreText.setVisibility(View.VISIBLE);
                                //点击评分
                                mRateScoreText.setOnClickListener(v -> {
                                    PoliticsRateScoreActivity.start(PoliticsQuestionDetailActivity.this, detail.id);
                                });
                            } else {
                                mRateScoreText.setVisibility(View.GONE);
                            }
                        } else {
                            mRateScoreText.setVisibility(View.GONE);
                        }
                    } else {
                        mRateScoreText.setVisibility(View.GONE);
                        mReplyScore.setText(String.format("%.1f", detail.comment.score));
                        mReplyCommentContainer.setVisibility(View.VISIBLE);
                        mYellowRateView.setScore(detail.comment.score);
                        // Comment text made only of whitespace is treated as empty.
                        if (!TextUtils.isEmpty(detail.comment.comment) && !TextUtils.isEmpty(detail.comment.comment.trim())) {
                            mReplyComment.setText("点评：" + detail.comment.comment);
                        } else {
                            mReplyComment.setText("");
                        }
                    }
                }
            } else {
                mReplyContainer.setVisibility(View.GONE);
                mNoReplyContainer.setVisibility(View.VISIBLE);
            }
        }

        // Counts below 1000 are shown as they are, and 1000 or more shows "999+"; for example,
        // 1234 comments display as "999+". A count of zero hides the number.
        if (0 == detail.comments) {
            commentNumTv.setVisibility(View.INVISIBLE);
        } else {
            commentNumTv.setVisibility(View.VISIBLE);
        }

        if (detail.comments < 1000) {
            commentNumTv.setText("" + detail.comments);
        } else {
            commentNumTv.setText("999+");
        }

        if (detail.loves < 1000) {
            praiseNumTv.setText("" + detail.loves);
        } else {
            praiseNumTv.setText("999+");
        }

        if (0 == detail.loves) {
            praiseNumTv.setVisibility(View.INVISIBLE);
        } else {
            praiseNumTv.setVisibility(View.VISIBLE);
        }

        // Only the active icons are set here; handleMessage swaps them back when a like or a
        // collect is removed.
        if (1 == detail.is_love) {
            praiseImg.setImageResource(R.drawable.ic_before_praise);
        }
        if (1 == detail.is_faved) {
            collectImg.setImageResource(R.drawable.ic_after_collect);
        }


        // Sharing is refused while the item is unreviewed (status 0). The picture is the first
        // image for image posts and the cover for video posts, with
        // AppConstants.DEFAULT_SHARE_IMAGE as the fallback.
        shareImg.setOnClickListener(v -> {
            if (null == detail) {
                return;
            }

            if (0 == detail.status) {
                shortToast("内容审核中，暂时不能分享。");
                return;
            }

            String image = "";
            List<PoliticsImageItem> imgList = detail.images;
            // Example: a video post (annex 2) that has images but an empty cover takes the video
            // branch, gets "" and falls back to the default image.
            if ((null != imgList && !imgList.isEmpty()) || !TextUtils.isEmpty(detail.video_image)) {
                if (2 != detail.annex) {
                    image = (null != imgList && !imgList.isEmpty()) ? imgList.get(0).image : "";
                } else {
                    image = detail.video_image;
                }
            }
            if (TextUtils.isEmpty(image)) {
                image = AppConstants.DEFAULT_SHARE_IMAGE;
            }

            share(detail.title, image, detail.content, detail.share_url);
        });
    }

    /**
     * Reuses one CommentDialog and aims it at this item as a top-level comment (reply id -1). The
     * author id is detail.user.id, or detail.old_uid when there is no user, parsed with
     * Integer.valueOf, which throws NumberFormatException on a non-numeric string. detail must be
     * loaded before this is called.
     */
    protected void showCommentDialog() {
        if (null == commentDialog) {
            commentDialog = CommentDialog.create(this);
        }
        if (null != detail.user) {
            commentDialog.resetReplyTarget(detailId, -1L, commentType, Integer.valueOf(detail.user.id));
        } else {
            commentDialog.resetReplyTarget(detailId, -1L, commentType, Integer.valueOf(detail.old_uid));
        }
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Works like showCommentDialog but targets comment cmt by its id and shows the replied user's
     * name, so cmt.user must be non-null.
     */
    protected void replyToComment(Comment cmt) {
        if (null == commentDialog) {
            commentDialog = CommentDialog.create(this);
        }
        if (null != detail.user) {
            commentDialog.replyToUserWithName(detailId, cmt.id, cmt.user.name, commentType, Integer.valueOf(detail.user.id));
        } else {
            commentDialog.replyToUserWithName(detailId, cmt.id, cmt.user.name, commentType, Integer.valueOf(detail.old_uid));
        }
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Opens the comment dialog only when detail is loaded and detail.stat, a separate field from
     * status, is non-zero; otherwise it shows the under-review toast.
     */
    @Override
    public void onSendClicked() {
        if (null != detail && 0 != detail.stat) {
            showCommentDialog();
        } else {
            shortToast("内容审核中，暂时不能评论。");
        }
    }

    /**
     * Works out the title and description, then shows the platform picker. The chosen result goes
     * to ShareHelper, which asks the provider below for that platform's model. A content that is
     * empty or a single space is replaced by the title, and an empty or single-space title is
     * replaced by the content.
     */
    protected void share(String title, String image, String content, String shareUrl) {
        if (null == shareDialog) {
            shareDialog = ShareDialog.create(this);
        }

        String shareTitle = title;
        String description = content;

        // Example: title "Road repair" with content " " gives both title and description "Road
        // repair". Title "" with content "Potholes" gives title "Potholes" and description
        // "Potholes".
        if (" ".equalsIgnoreCase(content) || TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(title)) {
                shareTitle = title;
                description = title;
            } else {
                // When both are empty, the title becomes the content, so both stay empty.
                shareTitle = content;
            }
        } else if (TextUtils.isEmpty(content) || (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            shareTitle = content;
        }

        final String titleText = shareTitle;
        final String descriptionText = description;
        final String imageUrl = image;

        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String result) {
                // The picker is dismissed before sharing, and a new ShareHelper is created for
                // each choice.
                shareDialog.dismiss();
                ShareHelper helper = new ShareHelper(PoliticsQuestionDetailActivity.this);
                helper.setContentProvider(new IShareContentProvider() {

                    @Override
                    public String copy() {
                        return shareUrl;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        // Marks that a share has started, so the next onResume calls
                        // onShareReturn.
                        fromShare = true;
                        ShareModel model = new ShareModel();
                        model.setTitle(titleText);
                        if (!TextUtils.isEmpty(descriptionText)) {
                            // Descriptions are cut to at most 140 characters: a 300-character text
                            // keeps its first 140, and a 90-character text stays whole.
                            model.setDescription(descriptionText.substring(0, Math.min(descriptionText.length(), 140)));
                        }
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        fromShare = true;
                        ShareModel model = new ShareModel();
                        model.setTitle(titleText);
                        if (!TextUtils.isEmpty(descriptionText)) {
                            model.setDescription(descriptionText.substring(0, Math.min(descriptionText.length(), 140)));
                        }
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        fromShare = true;
                        ShareModel model = new ShareModel();
                        // The Weibo model gets no share URL of its own; the URL is joined to the
                        // end of the description text with no separator.
                        model.setText(descriptionText + shareUrl);
                        model.setTitle(titleText);
                        if (!TextUtils.isEmpty(descriptionText)) {
                            model.setDescription(descriptionText.substring(0, Math.min(descriptionText.length(), 140)));
                        }
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        fromShare = true;
                        ShareModel model = new ShareModel();
                        model.setTitle(titleText);
                        if (!TextUtils.isEmpty(descriptionText)) {
                            model.setDescription(descriptionText.substring(0, Math.min(descriptionText.length(), 140)));
                        }
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        // generatePoster leaves fromShare unchanged; onEvent(SharePosterEvent) is
                        // the other place that sets it.
                        ShareModel model = new ShareModel();
                        model.setTitle(titleText);
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUrl);
                        return model;
                    }
                });
                helper.share(result);
            }

        });
        shareDialog.show();
    }

    /**
     * Sends the comment typed in CommentDialog. A replyId of -1 means a top-level comment and
     * leaves out the replyId parameter. create_uid is the item author, from detail.user.id or
     * detail.old_uid. On success, handleMessage reloads comment page 1.
     */
    @Override
    public void onSubmit(String content, long replyId) {
        CommonParam params = new CommonParam();
        params.put("cid", "" + detailId);
        params.put("content", "" + content);
        if (replyId != -1) {
            params.put("replyId", "" + replyId);
        }
        params.put("type", commentType);
        if (null != detail.user) {
            params.put("create_uid", detail.user.id);
        } else {
            params.put("create_uid", detail.old_uid);
        }
        mPresenter.sendComment(Message.obtain(this), params);
    }

    /**
     * Callback for the next comment page. page is advanced first because loadCommentList(false)
     * sends the current value; after page 1 this sends page 2, and handleMessage appends it to the
     * open popup.
     */
    @Override
    public void onLoadMore() {
        ++page;
        loadCommentList(false);
    }

    /**
     * Taps on the bottom bar and the avatar, bound by ButterKnife. Like and collect need login and
     * show a loading overlay until handleMessage answers. The item like is sent with type 5 and
     * cid detailId. Collect uses type 12 and picks delete or add from is_faved.
     */
    @OnClick({R.id.comment_text, R.id.comment_img, R.id.comment_num_text, R.id.praise_img, R.id.praise_score, R.id.collect_img, R.id.share_img, R.id.avatar_container})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.commment_img:
            case R.id.comment_score:
                //评论
                showCommentPopup();
                break;
            case R.id.praise_img:
            case R.id.praise_score:
                if (LoginSession.getInstance().isLoggedIn()) {
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", detailId);
                    param.put("type", 5);

                    Message message = Message.obtain(this);
                    message.arg1 = 273;
                    // The same request is sent for liking and unliking, and the 273 response flips
                    // the local state.
                    mPresenter.addLikeComment(message, param);
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.collect_img:
                if (LoginSession.getInstance().isLoggedIn()) {
                    showLoading("处理中...");
                    CommonParam params = new CommonParam();
                    params.put("cid", detailId);
                    params.put("type", 12);
                    // Reads is_faved, so this branch needs a loaded detail.
                    if (1 == detail.is_faved) {
                        mPresenter.delCollect(Message.obtain(this), params);
                    } else {
                        mPresenter.coolect(Message.obtain(this), params);
                    }
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.share_img:
                if (null == detail) {
                    return;
                }
                break;
            case R.id.comment_text:
                // The comment button is blocked while stat is 0; otherwise it needs login before
                // the dialog opens.
                if (null != detail && 0 != detail.stat) {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        showCommentDialog();
                    } else {
                        LoginActivityX.start(this);
                    }
                } else {
                    shortToast("内容审核中，暂时不能评论。");
                    return;
                }
                break;
            // Opens the author's home page with user.id, or with old_uid for items that have no
            // user object.
            case R.id.avatar_container:
                if (null == detail) {
                    return;
                }
                User user = detail.user;
                if (null == user) {
                    PersonalHomePageActivity.start(this, 2, detail.old_uid);
                } else {
                    PersonalHomePageActivity.start(this, 2, user.id);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callback when a comment is tapped: it replies to that comment unless stat is 0. When the
     * viewer is logged out, the login screen is opened with a listener, and the reply runs when
     * that listener's onLogout is called.
     */
    @Override
    public void onCommentClick(Comment cmt) {
        if (null != detail && 0 != detail.stat) {
            if (LoginSession.getInstance().isLoggedIn()) {
                replyToComment(cmt);
            } else {
                LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                    @Override
                    public void onLogout(Context context) {
                        replyToComment(cmt);
                    }
                });
            }
        } else {
            shortToast("内容审核中，暂时不能评论。");
        }
    }

    /**
     * Single entry point for presenter results: what 1001 marks success, and arg1 tells which
     * request is answered. Codes 272 (detail), 273 (item like), 274 (comment like), 275 (follow)
     * and 276 (unfollow) are set in this class. Codes 12, 1, 2, 3 and 13 are not assigned here and
     * are handled as comment list, collect, uncollect, comment sent and close.
     */
    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                stateMain();
                finishRefreshWithTips();
                // The payload is a ResponseBase whose data holds the PoliticsDetail. It replaces
                // detail entirely before the rebind.
                detail = (PoliticsDetail) ((ResponseBase) msg.obj).data;
                bindDetail();
            } else if (12 == msg.arg1) {
                // Here obj is the CommentList itself, not wrapped in ResponseBase. Its total
                // updates the counter with the same 999+ cap that bindDetail uses.
                CommentList cmtList = (CommentList) msg.obj;
                if (0 == cmtList.total) {
                    commentNumTv.setVisibility(View.INVISIBLE);
                } else {
                    commentNumTv.setVisibility(View.VISIBLE);
                }

                if (cmtList.total < 1000) {
                    commentNumTv.setText("" + cmtList.total);
                } else {
                    commentNumTv.setText("999+");
                }

                //更新列表
                if (1 == page) {
                    // Only page 1 replaces commentList. Later pages are appended to the open
                    // popup, and only their total is stored; a later page that arrives while the
                    // popup is closed is not kept.
                    commentList = cmtList;
                }
                if (null != commentPopup && commentPopup.isShowing() && 1 == page) {
                    commentPopup.setComments(commentList);
                } else if (null != commentPopup && commentPopup.isShowing()) {
                    commentPopup.appendComments(cmtList);
                    commentList.total = cmtList.total;
                }
            } else if (273 == msg.arg1) {
                hideLoading();

                // Flips the local like state. Example: loves 12 with is_love 1 becomes 11 with the
                // outline icon. A liked count going from 999 to 1000 shows "999+".
                if (1 == detail.is_love) {
                    praiseImg.setImageResource(R.drawable.ic_before_praise_n);
                    shortToast("已取消点赞");
                    detail.is_love = 0;
                    --detail.loves;

                    if (detail.loves < 1000) {
                        praiseNumTv.setText("" + detail.loves);
                    } else {
                        praiseNumTv.setText("999+");
                    }
                } else {
                    praiseImg.setImageResource(R.drawable.ic_before_praise);
                    shortToast("点赞成功");

                    // Counted as a finished task only when a like is added.
                    TrackEvents.trackTaskFinish("点赞", 2);

                    detail.is_love = 1;
                    ++detail.loves;

                    if (detail.loves < 1000) {
                        praiseNumTv.setText("" + detail.loves);
                    } else {
                        praiseNumTv.setText("999+");
                    }
                }

                if (0 == detail.loves) {
                    praiseNumTv.setVisibility(View.INVISIBLE);
                } else {
                    praiseNumTv.setVisibility(View.VISIBLE);
                }
            } else if (274 == msg.arg1) {
                hideLoading();
                // Needs commentPopup to exist; rating holds the value stored by onLikeClicked.
                commentPopup.toggleLike(rating);
            } else if (1 == msg.arg1) {
                hideLoading();

                // Collect succeeded: sets the filled icon and is_faved, so the next tap sends
                // delCollect.
                collectImg.setImageResource(R.drawable.ic_after_collect);
                shortToast("收藏成功");
                detail.is_faved = 1;
            } else if (2 == msg.arg1) {
                hideLoading();

                collectImg.setImageResource(R.drawable.ic_before_collect);
                shortToast("已取消收藏");
                detail.is_faved = 0;
            } else if (3 == msg.arg1) {
                // An empty server message is replaced by the app's success string. Then page 1 is
                // reloaded and replaces commentList.
                CommentResult result = (CommentResult) msg.obj;
                if (TextUtils.isEmpty(result.msg)) {
                    result.msg = getString(R.string.text_comment_success);
                }
                shortToast(result.msg);

                loadCommentList(true);
            } else if (13 == msg.arg1) {
                // Closes the screen. When returnToHall is set, PoliticsActivity is relaunched with
                // launchClearTop first.
                if (returnToHall) {
                    PoliticsActivity.launchClearTop(this);
                }

                finish();
            } else if (275 == msg.arg1) {
                // Updates detail.is_follow and swaps the two buttons; detail is checked first
                // because it can be null.
                hideLoading();
                shortToast("关注成功");
                if (null != detail) {
                    detail.is_follow = 1;
                    mAttention.setVisibility(View.GONE);
                    mAlreadyAttention.setVisibility(View.VISIBLE);
                }
            } else if (276 == msg.arg1) {
                hideLoading();
                shortToast("已取消关注");
                if (null != detail) {
                    detail.is_follow = 0;
                    mAttention.setVisibility(View.VISIBLE);
                    mAlreadyAttention.setVisibility(View.GONE);
                }
            }
        } else {
            // Failure path: a failed detail load shows the error layout, and a failed follow or
            // unfollow only hides the loading overlay. Other codes get no handling here.
            if (272 == msg.arg1) {
                stateError();
            } else if (275 == msg.arg1) {
                hideLoading();
            } else if (276 == msg.arg1) {
                hideLoading();
            }
        }
    }

    /**
     * Reads the intent extras and styles the window. After super.initData it installs the follow
     * handlers, starts the first detail load, and sets up pull-to-refresh and the title-bar menu.
     * The follow handlers read detail when tapped, so they can be installed before the detail
     * arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleBar.setLeftClickListener(v -> {
            onBackPressed();
        });

        // Missing extras give an id of -1 and returnToHall false.
        detailId = getIntent().getIntExtra("ID", -1);
        returnToHall = getIntent().getBooleanExtra("RETURN_HALL ", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // Asks for dark status-bar icons and lets content draw behind the status bar. The
        // light-status-bar flag only takes effect from Android 6.0 (API 23).
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setErrorResource(R.layout.error_common);

        super.initData(savedInstanceState);
        mYellowRateView.setSize(ScreenUtils.dp2px(24));

        //点击关注
        mAttention.setOnClickListener(v -> {
            if (LoginSession.getInstance().isLoggedIn()) {
                if (null != detail) {
                    CommonParam param = new CommonParam();
                    User user = detail.user;
                    if (null != user) {
                        param.put("f_uid", user.id);
                    } else {
                        param.put("f_uid", detail.old_uid);
                    }
                    Message message = Message.obtain(this);
                    message.arg1 = 275;
                    mPresenter.addAttention(message, param);
                    showLoading();
                }
            } else {
                LoginActivityX.start(this);
            }
        });

        //取消关注
        mAlreadyAttention.setOnClickListener(v -> {
            if (null != detail) {
                CommonParam param = new CommonParam();
                User user = detail.user;
                if (null != user) {
                    param.put("f_uid", user.id);
                } else {
                    param.put("f_uid", detail.old_uid);
                }
                Message message = Message.obtain(this);
                message.arg1 = 276;
                mPresenter.delAttention(message, param);
                showLoading();
            }
        });

        // The loading state stays until the 272 response switches the screen to main or to error.
        stateLoading();
        loadDetail();

        initRefresh();

        // The menu opens NewsSettingDialog in mode 1. Option 3 runs the same share steps as the
        // share icon, including the status-0 block and the image fallback.
        TitleBar.TitleBarAction action = new TitleBar.TitleBarAction(R.drawable.ic_black_detail_more) {

            @Override
            public void onActionClick(View view) {
                if (null == detail) {
                    return;
                }

                if (null == settingDialog) {
                    // The dialog is created on first use and reused; setTarget runs on every open,
                    // so it always refers to the current detail.id.
                    settingDialog = NewsSettingDialog.createWithMode(PoliticsQuestionDetailActivity.this, 1);
                }
                settingDialog.setTarget(detail.id, new NewsSettingDialog.OnNewsOptionListener() {
                    @Override
                    public void onClick(int option) {
                        if (3 == option) {
                            if (null == detail) {
                                return;
                            }
                            if (0 == detail.status) {
                                shortToast("内容审核中，暂时不能分享。");
                                return;
                            }
                            String image = "";
                            if ((null != detail.images && !detail.images.isEmpty()) || !TextUtils.isEmpty(detail.video_image)) {
                                if (2 != detail.annex) {
                                    image = (null != detail.images && !detail.images.isEmpty()) ? detail.images.get(0).image : "";
                                } else {
                                    image = detail.video_image;
                                }
                            }

                            if (TextUtils.isEmpty(image)) {
                                image = AppConstants.DEFAULT_SHARE_IMAGE;
                            }

                            share(detail.title, image, detail.content, detail.share_url);
                        }
                    }
                });
                settingDialog.show();
            }
        };
        mTitleBar.addAction(action);
    }

    /**
     * Reloads the detail when a String event with tag "16" arrives, so is_follow, is_love and
     * is_faved are bound again from the new response.
     */
    @Subscriber(tag = "16")
    public void loginOk(String message) {
        loadDetail();
    }

    /**
     * With returnToHall set, PoliticsActivity is relaunched with launchClearTop before the normal
     * back handling finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (returnToHall) {
            PoliticsActivity.launchClearTop(this);
        }
        super.onBackPressed();
    }

    /**
     * Releases the video view and stops the player before the base class tears down. player is set
     * to null even when it was never created.
     */
    @Override
    public void onDestroy() {
        if (null != videoView) {
            videoView.onDestroy();
            videoView = null;
        }
        if (null != player) {
            player.stopPlay(true);
        }
        player = null;

        super.onDestroy();
    }

    /**
     * Reloads the detail when a rating is posted, so the reply's score and comment replace the
     * rating entry.
     */
    @Subscriber
    public void onEvent(RatePoliticsReplyEvent event) {
        loadDetail();
    }

    /**
     * paused is set before the player is paused; progress events that still arrive are paused
     * again in onPlayEvent.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (null != videoView) {
            videoView.onPause();
        }
        if (null != player) {
            player.pause();
        }
    }

    /**
     * PLAY_END brings back the cover and play icon and hides the video view. PREPARED hides them
     * and resumes this.player, since autoplay is off. PROGRESS pauses again while paused is set.
     * Any negative event code brings back the cover and icon. The player parameter hides the field
     * of the same name, so the field is reached as this.player.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        Log.d(TAG, "event=" + event);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (null != coverView) {
                coverView.setVisibility(View.VISIBLE);
            }
            if (null != playIcon) {
                playIcon.setVisibility(View.VISIBLE);
            }
            if (null != videoView) {
                videoView.setVisibility(View.INVISIBLE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (null != coverView) {
                coverView.setVisibility(View.GONE);
            }
            if (null != playIcon) {
                playIcon.setVisibility(View.GONE);
            }
            this.player.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            //页面已暂停时停止播放
            if (paused) {
                if (null != videoView) {
                    videoView.onPause();
                }
                if (null != this.player) {
                    this.player.pause();
                }
            }
        } else if (event < 0) {
            if (null != coverView) {
                coverView.setVisibility(View.VISIBLE);
            }
            if (null != playIcon) {
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Handles a pending share return first, then clears paused and resumes the view and the player
     * when both exist.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (fromShare) {
            fromShare = false;
            onShareReturn();
        }

        paused = false;
        if (null != player) {
            if (null != videoView) {
                videoView.onResume();
            }
            if (null != player && null != videoView) {
                player.resume();
            }
        }
    }

    @Override
    public void showMessage(String o) {

    }

    /**
     * Callback for a like on one comment. It is sent with type 3, the comment id as cid, and tag
     * 274; useful is kept in rating for the response.
     */
    @Override
    public void onLikeClicked(int useful, int commentId) {
        showLoading();
        rating = useful;
        CommonParam params = new CommonParam();
        params.put("cid", commentId);
        params.put("type", 3);
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.addLikeComment(message, params);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Poster sharing is marked here, so the next onResume calls onShareReturn.
     */
    @Subscriber
    public void onEvent(SharePosterEvent event) {
        fromShare = true;
    }

    private void onShareReturn() {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_question_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
