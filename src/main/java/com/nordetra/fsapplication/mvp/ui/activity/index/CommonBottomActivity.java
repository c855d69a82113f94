/*
 * Provides the shared bottom-bar behaviour for detail screens: comments and replies, comment
 * likes, content likes, favorites, sharing, scoring and a delayed content-view request, all keyed
 * on the BaseDetail handed to bindDetail. User actions build a CommonParam and pass it to the
 * presenter together with Message.obtain(this). Outcomes are read back in handleMessage, where
 * what 1001 is the success branch and arg1 says which action finished. The guards collectPending,
 * likingComment and loadingComments block duplicate requests and are cleared when the matching
 * arg1 arrives in either branch. Most entry points return early until detail is set, and
 * handleMessage drops every result while it is null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvVideoDetail;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.tracking.EventTracker;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.util.analytics.TrackNodeKt;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.PageBottomBar;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.GetSuccessDialog;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

import com.gyf.immersionbar.ImmersionBar;
import com.badoo.mobile.util.WeakHandler;

/**
 * Abstract base for detail screens. Subclasses call bindDetail once their content is known and may
 * override the hooks getContentType, isShowLikeOption, isShowCollectOption, onReadSetting,
 * onFontSetting and onCommentPosted.
 */
public abstract class CommonBottomActivity extends BaseWebActivity<ChannelCommonPresenter>
        implements PageBottomBar.OnViewClickListener, CommentDialog.CommentSubmitListener, CommentPopupWindow.CommentActionListener {
    protected LoginSession account;
    protected PageBottomBar bottomBar2;
    protected ImageLoaderHelper imageLoader;
    protected CommentDialog commentDialog;
    protected int contentType;
    private GetSuccessDialog getSuccessDialog;
    private int userId;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;
    private CommentPopupWindow commentPopup;
    /**
     * When non-empty, this is sent as request_id with favorite requests, like requests and
     * top-level comments, but not with replies.
     */
    private String requestId = null;
    protected boolean requestBusy;
    /**
     * Set just before a favorite add or remove is sent. It is cleared when an arg1 1 or 2 result
     * arrives, whether it succeeded or failed, so a second tap in between is ignored.
     */
    private boolean collectPending;
    /**
     * One-based page of the comment list. onLoadMore increments it and a refresh resets it to 1.
     */
    private int commentPage = 1;
    /**
     * Only page-1 loads set this flag. It is cleared by a page-1 list result or by a failed arg1
     * 12 result.
     */
    private boolean loadingComments;
    private boolean likingComment;
    /**
     * Holds the page-1 comment list; later pages are appended to the popup only. While it is null,
     * showCommentPopup starts a load instead of opening the popup.
     */
    CommentList commentList;
    /**
     * Row of the comment whose like is in flight. The arg1 15 success case uses it to toggle that
     * row in the popup.
     */
    private int commentPosition;

    BaseDetail detail;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        this.account = LoginSession.getInstance();
        this.bottomBar2 = this.findViewById(R.id.bottom_bar2);
        this.bottomBar2.setOnViewClickListener(this);

        this.imageLoader = new ImageLoaderHelper(this);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dims or restores the whole window by changing its alpha. The comment popup sets 0.6 on open
     * and 1.0 on dismiss.
     */
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed content-view request, so its runnable cannot fire against a
        // destroyed activity.
        if (this.contentViewTimer != null) {
            this.contentViewTimer.removeCallbacksAndMessages(null);
        }
    }

    @Subscriber(tag = "9")
    public void onLogoutEvent(String action) {
        this.finish();
    }

    @Subscriber(tag = "17")
    public void onShareEvent(String action) {
        // Records a share of the bound content with type 1 and reports it to analytics. Events
        // that arrive before bindDetail are ignored.
        if (null == this.detail) {
            return;
        }
        CommonParam params = new CommonParam();
        params.put("cid", this.detail.id);
        params.put("type", 1);
        this.mPresenter.addNewsShare(Message.obtain(this), params);
        UmengAnalytics.trackContentShare("" + this.detail.id, this.detail.title, this, "");
    }

    @Override
    public void onLikeClicked(int position, int id) {
        // Allows only one comment like in flight at a time; the flag is released by either arg1 15
        // branch in handleMessage.
        if (likingComment) {
            return;
        }

        if (this.detail == null) {
            return;
        }

        likingComment = true;
        commentPosition = position;
        CommonParam params = new CommonParam();
        params.put("cid", id);
        params.put("type", 3);
        this.mPresenter.addLikeComment(Message.obtain(this), params);
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are dropped instead of producing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            this.shortToast(message);
        }

    }

    protected void showCommentDialog() {
        if (this.detail == null) {
            return;
        }

        // A single dialog is created lazily and reused. The reply target is reset on every open so
        // an earlier reply target does not leak into a new top-level comment.
        if (this.commentDialog == null) {
            this.commentDialog = CommentDialog.create(this);
        }
        // A reply id of -1 marks a top-level comment; onSubmit adds replyId only when the id
        // differs from -1.
        this.commentDialog.resetReplyTarget(this.detail.id, -1L, this.contentType, this.userId);
        this.commentDialog.setCommentListener(this);
        this.commentDialog.show();
    }

    protected void showReplyDialog(Comment comment) {
        if (this.detail == null) {
            return;
        }

        if (this.commentDialog == null) {
            this.commentDialog = CommentDialog.create(this);
        }
        // The comment must carry a user, because its name is read here to label the reply.
        this.commentDialog.replyToUserWithName(this.detail.id, comment.id, comment.user.name, this.contentType, this.userId);
        this.commentDialog.setCommentListener(this);
        this.commentDialog.show();
    }

    @Override
    public void onCommentClick(Comment comment) {
        // Guests may reply only when the content allows tourist comments (comment_tourist is 1).
        // Otherwise the login screen is started and the listener's callback opens the reply
        // dialog.
        if (!LoginSession.getInstance().isLoggedIn() && detail.comment_tourist != 1) {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    showReplyDialog(comment);
                }
            });
        } else {
            showReplyDialog(comment);
        }
    }

    @Override
    public void onLoadMore() {
        // A page-1 load still in flight blocks paging, so a refresh and a next page do not both
        // update the list at once.
        if (this.loadingComments) {
            return;
        }
        commentPage++;
        loadComments(false, 20);
    }

    @Override
    public void onCommentClick() {
        if (this.detail == null) {
            return;
        }

        if (!account.isLoggedIn()) {
            // For a guest allowed to comment, userId falls back to the content author's id when it
            // is still 0, so create_uid can be sent with the comment.
            if (detail.comment_tourist == 1) {
                //游客评论
                if (userId == 0 && detail.user != null) {
                    userId = Integer.valueOf(detail.user.id);
                }
                showCommentDialog();
            } else {
                //跳转登录页面
                LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                    @Override
                    public void onLogout(Context context) {
                        //登录成功后回调到这里
                        showCommentDialog();
                    }
                });
            }
        } else {
            if (userId == 0 && detail.user != null) {
                userId = Integer.valueOf(detail.user.id);
            }
            showCommentDialog();
        }
    }

    @Override
    public void onSendClicked() {
        if (this.detail == null) {
            return;
        }
        // Uses the same gate as replies: login is required unless comment_tourist is 1.
        if (!LoginSession.getInstance().isLoggedIn() && detail.comment_tourist != 1) {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    //登录成功后回调到这里
                    showCommentDialog();
                }
            });
        } else {
            showCommentDialog();
        }
    }

    @Override
    public void onSubmit(String content, long commentId) {
        if (this.detail == null) {
            return;
        }

        CommonParam params = new CommonParam();
        params.put("cid", "" + this.detail.id);
        params.put("content", "" + content);
        // For example, a reply to comment 42 sends replyId "42" and no request_id. A top-level
        // comment (-1) carries request_id instead, if one was set.
        if (commentId != -1) {
            params.put("replyId", "" + commentId);
        } else if (!TextUtils.isEmpty(this.requestId)) {
            params.put("request_id", this.requestId);
        }
        params.put("type", this.contentType);
        // A userId of 0 means unknown, so create_uid is left out.
        if (userId != 0) {
            params.put("create_uid", userId);
        }
        this.mPresenter.sendComment(Message.obtain(this), params);
    }

    protected void scheduleContentView() {
        // The stored value is read as seconds and multiplied by 1000 before the day check. A value
        // of 0 is also treated as eligible.
        long startTime = SharedPrefsHelper.getInstance().getLong("content_view_over");
        Log.e("tag", "--------------------------------time " + startTime + "");
        //上次时间跨天
        boolean isDayPassed = false;
        if (startTime != 0) {
            isDayPassed = isDayPassed(startTime * 1000);
        }

        // The request is only scheduled when nothing is stored or the stored time falls before
        // today's local midnight. The stored value is reset to 0 first.
        if (isDayPassed || startTime == 0) {
            SharedPrefsHelper.getInstance().putLong("content_view_over", 0L);
            //获取服务器配置的时间
            this.contentViewTimer = new WeakHandler();
            this.contentViewTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonParam params = new CommonParam();
                    params.put("cid", CommonBottomActivity.this.detail.id);
                    mPresenter.addContentViews(Message.obtain(CommonBottomActivity.this), params);
                }
            }, this.detail.view_content_prize_second * 1000);
        }
    }

    //是否跨天
    private boolean isDayPassed(long startTime) {
        Date nowDate = new Date();

        // Formatting now as a date and parsing it back yields today's local midnight. The time in
        // milliseconds is compared against that.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = dft.format(nowDate);
        Date endDate = null;
        try {
            endDate = dft.parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // This is a difference in milliseconds. A stored time of yesterday 23:00 gives a positive
        // value and returns true; a stored time of today 08:00 gives a negative value and returns
        // false.
        long betweenSeconds = endDate.getTime() - startTime;
        if (betweenSeconds > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onFavoriteClick() {
        if (this.detail == null) {
            return;
        }

        // Guests are sent to login with an empty callback, so the favorite is not retried after
        // they sign in.
        if (account.isLoggedIn()) {
            if (this.collectPending) {
                return;
            }

            EventTracker.reportDetailFavorite(TrackNodeKt.getActivityPageParams(this), this.detail);

            CommonParam params = new CommonParam();
            params.put("cid", this.detail.id);

            if (!TextUtils.isEmpty(this.requestId)) {
                params.put("request_id", this.requestId);
            }

            Log.d("request_id", "collect.request_id=" + params.get("request_id"));
            // Content type 8 uses favorite type 16; every other type uses getContentType(), which
            // defaults to "1".
            if (this.contentType == 8) {
                params.put("type", 16);
            } else {
                params.put("type", this.getContentType());
            }

            // The flag is set before sending, and the current is_faved chooses between remove and
            // add. The local flag itself changes only in the arg1 1 or 2 success cases.
            this.collectPending = true;
            BaseDetail local = this.detail;

            if (local.is_faved == 1) {
                this.mPresenter.delCollect(Message.obtain(this), params);
            } else {
                this.mPresenter.coolect(Message.obtain(this), params);
            }

        } else {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {

                }
            });
        }
    }

    @Override
    public void onDownloadClick() {
        // The bottom bar's download button opens the comment popup in this class.
        this.showCommentPopup();
    }

    private void loadComments(boolean refresh, long pcount) {
        if (this.detail == null) {
            return;
        }
        // A refresh always proceeds and restarts at page 1. A next-page load is skipped while a
        // page-1 load is still running.
        if (!refresh && this.loadingComments) {
            return;
        }

        if (refresh || commentPage == 1) {
            this.loadingComments = true;
        }

        CommonParam params = new CommonParam();
        params.put("cid", "" + this.detail.id);

        if (refresh) {
            commentPage = 1;
            params.put("page", "1");
        } else {
            params.put("page", "" + commentPage);
        }
        // Type 8 is sent as an int and every other type as a string.
        if (contentType == 8) {
            params.put("type", 8);
        } else {
            params.put("type", "" + contentType);
        }
        params.put("pcount", "" + pcount);

        Message msg = Message.obtain(this);
        Log.d("comment_page", "rep:page=" + msg.arg2);
        this.mPresenter.getCommentList(msg, params);
    }

    private void showCommentPopup() {
        if (this.detail == null) {
            return;
        }

        // With no list yet, this tap only starts a page-1 load and returns. The arg1 12 result
        // stores the list but does not open the popup, so a later call shows it.
        if (this.commentList == null) {
            this.loadComments(true, 20);
            return;
        }

        // The popup is built once. Its listener and page-1 comments are reapplied on every open.
        if (this.commentPopup == null) {
            this.commentPopup = new CommentPopupWindow(this);
        }
        this.commentPopup.setListener(this);

        this.commentPopup.setComments(this.commentList);
        Log.e("tag", "------------------------------" + this.commentList.data.size());

        this.commentPopup.showAtLocation(this.bottomBar2, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.6f);
        // The window dim set just above is undone when the popup closes, whether the user
        // dismisses it or the code does.
        this.commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    @Override
    public void onShareClick() {
        if (this.detail == null) {
            return;
        }

        // The share image comes from getShareImage() rather than the raw image field.
        BaseDetail local = this.detail;
        this.showShareMenu(local.title, local.getShareImage(), local.desc, local.share_url);
    }

    /**
     * Hook for subclasses, invoked by the SETTINGREAD item of the share menu.
     */
    public void onReadSetting() {

    }

    /**
     * Hook for subclasses, invoked by the SETTINGFONET item of the share menu.
     */
    public void onFontSetting() {

    }

    protected void setRequestId(String reqId) {
        this.requestId = reqId;
    }

    /**
     * 设置用户index
     *
     * @param userId
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    protected void shareContent(String platform) {
        if (this.detail == null) {
            return;
        }

        // The helper and its provider are created once. Each provider method reads detail at share
        // time, so a detail bound later is still used.
        if (this.shareHelper == null) {
            this.shareHelper = new ShareHelper(this);
            this.shareHelper.setContentProvider(new IShareContentProvider() {
                @Override
                public String copy() {
                    return detail.share_url;
                }

                @Override
                public ShareModel generatePoster() {
                    ShareModel model = new ShareModel();
                    model.setTitle(detail.title);
                    model.setShareUrl(detail.share_url);
                    model.setImageUri(detail.image);
                    return model;
                }

                @Override
                public ShareModel getQQShareModel() {
                    ShareModel model = new ShareModel();
                    model.setTitle(detail.title);

                    //QQ分享内容最长140个字
                    if (!TextUtils.isEmpty(detail.desc)) {
                        // The description is cut to at most 140 characters; for example, a
                        // 200-character desc keeps its first 140 and a 90-character desc is kept
                        // whole.
                        model.setDescription(detail.desc.substring(0, Math.min(detail.desc.length(), 140)));
                    }
                    model.setShareUrl(detail.share_url);
                    model.setImageUri(detail.image);
                    return model;
                }

                @Override
                public ShareModel getQzoneShareModel() {
                    ShareModel model = new ShareModel();
                    model.setTitle(detail.title);

                    if (!TextUtils.isEmpty(detail.desc)) {
                        model.setDescription(detail.desc.substring(0, Math.min(detail.desc.length(), 140)));
                    }
                    model.setShareUrl(detail.share_url);
                    model.setImageUri(detail.image);
                    return model;
                }

                @Override
                public ShareModel getWeChatShareModel() {
                    ShareModel model = new ShareModel();
                    model.setTitle(detail.title);

                    //微信内容最长140个字
                    if (!TextUtils.isEmpty(detail.desc)) {
                        model.setDescription(detail.desc.substring(0, Math.min(detail.desc.length(), 140)));
                    }
                    model.setShareUrl(detail.share_url);
                    model.setImageUri(detail.image);
                    return model;
                }

                @Override
                public ShareModel getWeiboShareModel() {
                    ShareModel model = new ShareModel();
                    // Weibo gets the description and link joined as the post text and sets no
                    // separate share URL.
                    model.setText(detail.desc + detail.share_url);

                    model.setTitle(detail.title);

                    if (!TextUtils.isEmpty(detail.desc)) {
                        model.setDescription(detail.desc.substring(0, Math.min(detail.desc.length(), 140)));
                    }
                    model.setImageUri(detail.image);
                    return model;
                }
            });
        }

        this.shareHelper.share(platform);
    }

    /**
     * Hook called after a comment is posted, with the content returned by the server.
     */
    protected void onCommentPosted(String content) {

    }

    @Override
    public void handleMessage(Message msg) {
        // The loading indicator is hidden before the null check, so it clears even when the result
        // is dropped.
        this.hideLoading();

        // 加载时候取消
        if (this.detail == null) {
            return;
        }
        if (msg.what == 1001) {
            switch (msg.arg1) {
                case 5:
                    this.shortToast((String) msg.obj);

                    BaseDetail local = this.detail;
                    // The local like state and count are flipped only after the server confirms;
                    // for example, is_love 0 with loves 7 becomes is_love 1 with loves 8.
                    if (local.is_love == 1) {
                        local.is_love = 0;
                        --local.loves;
                    } else {
                        local.is_love = 1;
                        ++local.loves;
                    }

                    this.bottomBar2.refreshLoveState();
                    UmengAnalytics.trackContentLike("" + this.detail.id, this.detail.title, this, "" + this.detail.create_uid);
                    break;
                case 1:
                    this.collectPending = false;
                    this.detail.is_faved = 1;
                    this.shortToast("收藏成功");
                    this.bottomBar2.refreshFavoriteIcon();

                    // Other screens are told that favorites changed: 3 is posted for ZhiboDetail,
                    // 5 for TvVideoDetail and 4 for any other detail.
                    if (this.detail instanceof ZhiboDetail) {
                        EventBusManager.getInstance().post(new CollectChangeEvent(3));
                    } else if (this.detail instanceof TvVideoDetail) {
                        EventBusManager.getInstance().post(new CollectChangeEvent(5));
                    } else {
                        EventBusManager.getInstance().post(new CollectChangeEvent(4));
                    }

                    UmengAnalytics.trackContentFavorite("" + this.detail.id, this.detail.title, this, "" + this.detail.create_uid);

                    break;
                case 2:
                    this.collectPending = false;
                    this.detail.is_faved = 0;
                    this.shortToast("取消收藏成功");
                    this.bottomBar2.refreshFavoriteIcon();

                    if (this.detail instanceof ZhiboDetail) {
                        EventBusManager.getInstance().post(new CollectChangeEvent(3));
                    } else if (this.detail instanceof TvVideoDetail) {
                        EventBusManager.getInstance().post(new CollectChangeEvent(5));
                    } else {
                        EventBusManager.getInstance().post(new CollectChangeEvent(4));
                    }
                    break;
                case 3: {
                    // After a comment is posted, a blank message falls back to the comment_posted
                    // string and the list is reloaded from page 1 so the new comment appears.
                    SharedPrefsHelper.getInstance().putString("comment_page", "");
                    CommentResult result = (CommentResult) msg.obj;
                    if (TextUtils.isEmpty(result.msg)) {
                        result.msg = this.getString(R.string.comment_posted);
                    }
                    this.shortToast(result.msg);
                    EventTracker.reportDetailShare(TrackNodeKt.getActivityPageParams(this), this.detail);
                    this.loadComments(true, 20);
                    this.onCommentPosted(result.content);
                    UmengAnalytics.trackContentComment("" + this.detail.id, this.detail.title, this, "" + this.detail.create_uid);
                    break;
                }
                case 12:
                    CommentList comments = (CommentList) msg.obj;
                    Log.d("comment_page", "rep:page=" + msg.arg2);
                    // Only a page-1 result replaces commentList and releases the load guard; later
                    // pages are appended to an open popup.
                    if (commentPage == 1) {
                        loadingComments = false;
                        this.commentList = comments;
                    }

                    if (this.commentPopup != null && this.commentPopup.isShowing() && commentPage == 1) {
                        this.commentPopup.setComments(this.commentList);
                    } else if (this.commentPopup != null && this.commentPopup.isShowing()) {
                        this.commentPopup.appendComments(comments);
                    }
                    // The count always comes from the stored page-1 list's total, whichever page
                    // arrived.
                    this.bottomBar2.setCommentCount(this.commentList.total);
                    break;
                case 4:
                    String cover = (String) msg.obj;
                    if (this.getSuccessDialog == null) {
                        this.getSuccessDialog = GetSuccessDialog.create(this);
                    }
                    // The score dialog needs detail.score. The cover text is shown in the dialog
                    // and as the toast, with a fixed fallback when it is empty.
                    this.getSuccessDialog.setData(this.detail.score.img, cover, this.detail.score.url);
                    this.getSuccessDialog.show();

                    this.detail.is_score = 1;

                    this.shortToast(TextUtils.isEmpty(cover) ? "打赏成功" : cover);

                    break;
                case 15:
                    this.likingComment = false;
                    // The popup exists here, because comment likes are only started from it.
                    this.commentPopup.toggleLike(commentPosition);
                    this.shortToast((String) msg.obj);
                    break;
                case 17:
                    this.shortToast((String) msg.obj);
                    // On success, the server text is shown and an empty String event tagged "106"
                    // is posted.
                    EventBusManager.getInstance().post("", "106");
                    break;
                case 20:
                    // An empty reply counts as a successful share: the task is tracked and a
                    // default toast is shown. Any other text is displayed as given.
                    if (TextUtils.isEmpty((String) msg.obj)) {
                        TrackEvents.trackTaskFinish("分享", 3);
                        this.shortToast("分享成功");
                    } else {
                        this.shortToast((String) msg.obj);
                    }
                    break;
            }
        } else {
            // Failure path: each guard is released for its own arg1 so the user can retry, and
            // arg1 11 switches the page to its error state.
            if (msg.arg1 == 1) {
                this.collectPending = false;
            } else if (msg.arg1 == 2) {
                this.collectPending = false;
            } else if (msg.arg1 == 15) {
                this.likingComment = false;
            } else if (msg.arg1 == 12) {
                this.loadingComments = false;
            } else if (msg.arg1 == 11) {
                this.stateError();
            }
        }
    }

    public void bindDetail(BaseDetail detail) {
        // The field is assigned before the null check, so passing null also disables every guarded
        // action.
        this.detail = detail;
        if (detail == null) {
            return;
        }

        this.bottomBar2.bindDetail(detail);

        // The first comment page is loaded at bind time, which also fills the bottom bar's comment
        // count.
        this.loadComments(true, 20);

        if (detail.user != null) {
            this.userId = Integer.valueOf(detail.user.id);
        }

        // The view-reward timer is only considered for logged-in users on content with
        // view_content_prize 1.
        if (detail.view_content_prize == 1 && this.account.isLoggedIn()) {
            scheduleContentView();
        }
    }

    @Override
    public ChannelCommonPresenter obtainPresenter() {
        return new ChannelCommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Read only when the share dialog is first built, so later changes to the result have no
     * effect.
     */
    public boolean isShowLikeOption() {
        return false;
    }

    public boolean isShowCollectOption() {
        return false;
    }

    /**
     * Default type sent with favorites and likes; subclasses override it. Content type 8 bypasses
     * it with fixed codes.
     */
    protected String getContentType() {
        return "1";
    }

    @Override
    protected void onShareRequest(String text, String shareUrl, String copyUrl, String platform) {

    }

    @Override
    protected boolean handleCustomScheme(String scheme, String host, Uri uri) {
        // Returns false for every scheme.
        return false;
    }

    protected void showShareMenu(String title, String image, String desc, String shareUrl) {
        if (this.shareDialog == null) {
            // Built once; the like and collect options are fixed at that point.
            this.shareDialog = ShareDialog.createWithFlags(this, this.isShowLikeOption(), this.isShowCollectOption());
        }

        String shareTitle = desc;
        String mDesc = title;
        // Title and description swap roles: when the title is empty or a single space and the
        // description is not, the description becomes the title and the description is cleared.
        // For example, title "" with desc "Hello" gives qqTitle "Hello" and qqDesc "".
        if (!TextUtils.isEmpty(shareTitle) && (" ".equalsIgnoreCase(mDesc) || TextUtils.isEmpty(mDesc))) {
            mDesc = shareTitle;
            shareTitle = "";
        }

        final String copyUrl = shareUrl;
        final String qqTitle = mDesc;
        final String qqDesc = shareTitle;
        final String qqThumb = image;

        // The listener is replaced on each call, so it always captures the values of the latest
        // menu opening.
        this.shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String name) {
                // Channel-specific tracking parameters are appended to the share link. The
                // provider below receives both the plain link and this tracked one.
                String shareUrl = EventTracker.appendDetailParams(copyUrl, name, detail);
                EventTracker.reportDetailShareSource(TrackNodeKt.getActivityPageParams(CommonBottomActivity.this), detail, name);

                shareDialog.dismiss();
                // Setting items route to the hooks, report, favorite or like actions. Any other
                // name is treated as a share platform.
                switch (name) {
                    case "SETTINGREAD":
                        onReadSetting();
                        return;

                    case "SETTINGFONET":
                        onFontSetting();
                        return;

                    case "SETTINGREPORT":

                        if (LoginSession.getInstance().isLoggedIn()) {
                            ReportActivity.startReportWithOrder(CommonBottomActivity.this, 2, "" + detail.id, 1);
                        } else {
                            LoginActivityX.start(CommonBottomActivity.this);
                        }
                        return;

                    case "SETTINGCOLLECT": {
                        onFavoriteClick();
                        return;
                    }

                    case "SETTINGLIKE": {
                        onLoveClick();
                        return;
                    }

                    default:
                        ShareHelper shareHelper = new ShareHelper(CommonBottomActivity.this);

                        shareHelper.setContentProvider(new ShareContentProvider(CommonBottomActivity.this,
                                qqDesc, copyUrl, qqTitle, qqThumb, shareUrl));
                        shareHelper.share(name);
                        return;
                }
            }
        });

        // The menu reflects the current like and favorite state; detail must be non-null here.
        this.shareDialog.showWithStatus(this.detail.is_love == 1, this.detail.is_faved == 1);
    }

    @Override
    public void onLoveClick() {
        if (this.detail == null) {
            return;
        }

        // Unlike favorites, likes have no in-flight guard. Guests are sent to login without a
        // retry afterwards.
        if (this.account.isLoggedIn()) {
            EventTracker.reportDetailLike(TrackNodeKt.getActivityPageParams(this), this.detail);

            CommonParam params = new CommonParam();
            params.put("cid", this.detail.id);
            if (!TextUtils.isEmpty(this.requestId)) {
                params.put("request_id", this.requestId);
            }
            Log.d("request_id", "like.request_id=" + params.get("request_id"));
            // Content type 8 uses like type 9; every other type uses getContentType().
            if (contentType == 8) {
                params.put("type", 9);
            } else {
                params.put("type", this.getContentType());
            }
            this.mPresenter.addArticelLike(Message.obtain(this), params);
        } else {
            LoginActivityX.start(this);
        }
    }

    protected void onScoreClick() {
        if (this.detail == null) {
            return;
        }

        if (this.account.isLoggedIn()) {
            CommonParam params = new CommonParam();
            params.put("cid", this.detail.id);
            // The score id comes from detail.score, which must be present; a successful result
            // lands in the arg1 4 case.
            params.put("sid", this.detail.score.id);
            this.mPresenter.addScore(Message.obtain(this), params);
        } else {
            LoginActivityX.start(this);
        }
    }

    /**
     * Created by scheduleContentView to run the delayed content-view request; onDestroy clears its
     * callbacks.
     */
    private WeakHandler contentViewTimer;
}
