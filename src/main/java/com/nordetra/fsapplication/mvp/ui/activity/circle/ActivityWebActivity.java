/*
 * Shows an activity page in a web view, with a native header for the author and a bottom bar for
 * like, comment, collect and share. initData reads the id and url from the intent and finishes
 * when they are missing. It then loads the url and, unless in order mode, asks the presenter for
 * the activity detail and the first comment page. Results come back through handleMessage, keyed
 * by message.arg1 when message.what is 1001. That handler fills the header, counters and icons and
 * keeps liked, collected, likeCount and commentList in step. The shared awaitingLikeResult flag
 * decides whether a like result belongs to the activity or to a comment in the popup.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.event.LikePhotoEvent;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.group.ActionSignResult;
import com.nordetra.fsapplication.mvp.modle.group.ActivityInfo;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.presenter.WebPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.index.BaseWebActivity;
import com.nordetra.fsapplication.tracking.EventTracker;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ActivityWebActivity extends BaseWebActivity<WebPresenter>  implements CommentPopupWindow.CommentActionListener, CommentDialog.CommentSubmitListener{

    private IWXAPI wxApi;
    private ImageLoaderHelper imageLoader;

    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.tip1) TextView tip1;
    @BindView(R.id.container) LinearLayout container;
    @BindView(R.id.title_layout) View titleLayout;
    @BindView(R.id.menu) ImageView moreImg;

    @BindView(R.id.editor) TextView editorTv;

    @BindView(R.id.head_img) ImageView headImg;
    @BindView(R.id.sex_img) ImageView sexImg;
    @BindView(R.id.name_tv) TextView nameTv;



    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_num_tv) TextView praiseNumTv;
    @BindView(R.id.comment_img) ImageView commentImg;
    @BindView(R.id.comment_num_tv) TextView commentNumTv;
    @BindView(R.id.collect_img) ImageView collectImg;
    @BindView(R.id.share_img) ImageView shareImg;

    @BindView(R.id.bottom) View bottom;
    @BindView(R.id.header_view) View headerView;


    /**
     * url and activityId come from the intent extras; activityId is sent as "cid" in every request
     * this screen makes.
     */
    private String url;
    private String requestId;
    /**
     * Sent as "aid" by locateSuccess; nothing shown here changes it from "0".
     */
    private String signActivityId = "0";

    private int authorId;
    /**
     * Sent as "type" when listing and submitting comments and passed to the comment dialog, while
     * likes and collects send their own type values.
     */
    private int contentType = 21;//活动类型

    private String activityId;

    private ActivityInfo activityInfo;
    /**
     * likeCount, liked and collected are seeded from the detail result (arg1 11) and then flipped
     * locally after each successful like or collect.
     */
    private int likeCount;
    private boolean liked;
    private boolean collected;
    /**
     * page is the 1-based comment page and pageCount is the page size, sent as "pcount".
     */
    private int page = 1;
    private int pageCount = 20;
    /**
     * Index of the popup comment whose like is pending; it is read only when a like result arrives
     * with awaitingLikeResult false.
     */
    private int commentPosition;
    /**
     * True from an activity like tap until its result; a false value routes the next like result
     * to the popup instead.
     */
    private boolean awaitingLikeResult;

    private CommentPopupWindow commentPopup;
    /**
     * Holds the latest first page of comments and supplies the total count; it stays null until
     * the first list result arrives.
     */
    private CommentList commentList;

    private ShareDialog shareDialog;
    private CommentDialog commentDialog;
    private City city;
    private boolean isOrder;
    /**
     * Sent as "hash_id" by locateSuccess, which skips the sign request while this is empty;
     * nothing shown here assigns it.
     */
    String hashId;

    /**
     * Dims or restores the whole window: 0.6 while the comment popup is open and 1 again when it
     * is dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = alpha;
        getWindow().setAttributes(wlp);
    }

    /**
     * Both extras are needed, since readIntentExtras rejects an empty id or url and initData then
     * finishes.
     */
    public static void start(Context context, String id, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putString("extra_url", url);
        Intent intent = new Intent(context, ActivityWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus a request id that initData shows in tip1.
     */
    public static void startWithRequestId(Context context, String id, String url, String requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putString("extra_url", url);
        bundle.putString("REQUEST_ID", requestId);
        Intent intent = new Intent(context, ActivityWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With isOrder true the id may be empty, tip1 shows the id, and the detail and comment
     * requests are skipped.
     */
    public static void startOrder(Context context, String id, String url, boolean isOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putString("extra_url", url);
        bundle.putBoolean("isOrder", isOrder);
        Intent intent = new Intent(context, ActivityWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false when there are no extras, when the id is empty outside order mode, or when the
     * url is empty. For example, id "" with isOrder false gives false, while id "" with isOrder
     * true and a non-empty url gives true.
     */
    private boolean readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        activityId = bundle.getString("extra_id", "");
        url = bundle.getString("extra_url", "");
        requestId = bundle.getString("REQUEST_ID");
        isOrder = bundle.getBoolean("isOrder");
        if (TextUtils.isEmpty(activityId) && !isOrder) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * A first load resets page to 1; otherwise the current page is used, which onLoadMore has
     * already advanced. The result arrives as arg1 12.
     */
    private void loadComments(boolean isFirstLoad) {
        CommonParam commentParam = new CommonParam();
        commentParam.put("cid", activityId);
        if (isFirstLoad) {
            page = 1;
        }
        commentParam.put("page", "" + page);
        commentParam.put("type", "" + contentType);
        commentParam.put("pcount", "" + pageCount);
        mPresenter.getCommentList(Message.obtain(this), commentParam);
    }

    /**
     * Requests the detail (answered as arg1 11) and then the first comment page.
     */
    private void loadActivityDetail() {
        page = 1;
        CommonParam param = new CommonParam();
        param.put("cid", activityId);
        mPresenter.getActivityDetail(Message.obtain(this), param);
        loadComments(true);
    }

    /**
     * Without a loaded list this only requests page one and returns; the list result does not open
     * the popup, so the popup appears on a later tap.
     */
    private void showCommentPopup() {
        if (commentList == null) {
            loadComments(true);
            return;
        }
        // The popup is created once and reused, while its listener and comments are set again on
        // every show.
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this);
        }
        commentPopup.setListener(this);
        commentPopup.setComments(commentList);
        commentPopup.showAtLocation(commentNumTv, Gravity.BOTTOM, 0, 0);

        // The window is dimmed after showing, and the dismiss listener restores full opacity.
        setWindowAlpha(0.6f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }



    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected boolean handleCustomScheme(String schemeString, String path, Uri uri) {
        return false;
    }

    /**
     * Gets a null description, so showShareDialog ends up using title as the share title in every
     * branch.
     */
    @Override
    protected void onShareRequest(String title, String desc, String imageUri, String shareUrl) {
        String url;
        url = shareUrl;
        showShareDialog(title, imageUri, null, url);
    }

    /**
     * Opens the top-level comment dialog and does no login check of its own.
     */
    @Override
    public void onSendClicked() {

        showCommentDialog();
    }


    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The dialog is created before the id check, so an empty activityId returns without showing
     * it.
     */
    protected void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        // Integer.valueOf needs a numeric activityId, and a parent of -1 marks a top-level
        // comment, which onSubmit turns into a request without replyId.
        commentDialog.resetReplyTarget(Integer.valueOf(activityId), -1L, contentType, authorId);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Replies to the given comment by its id and author name, which requires comment.user to be
     * set and activityId to be numeric.
     */
    protected void replyToComment(Comment comment) {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        commentDialog.replyToUserWithName(Integer.valueOf(activityId), comment.id, comment.user.name, contentType, authorId);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }
    /**
     * Picks the share title, then builds the share content only once the user chooses a target in
     * the dialog. That target is passed to the callback as source, tagged onto the url and handed
     * to ShareHelper.
     */
    protected void showShareDialog(String title, final String imageUri, final String description, final String shareUrl) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        final String shareTitle;
        // A description that is empty or a single space counts as blank. Example: title " " with
        // description "Walk" falls to the second branch and shares "Walk", and when neither side
        // is blank the title wins.
        if ((" ".equalsIgnoreCase(description) || TextUtils.isEmpty(description)) && !TextUtils.isEmpty(title)) {
            shareTitle = title;
        } else if (!TextUtils.isEmpty(description) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            shareTitle = description;
        } else {
            shareTitle = title;
        }
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String source) {
                shareDialog.dismiss();
                // The tagged url serves QQ, Qzone, WeChat, copy and poster, while Weibo appends
                // the plain shareUrl to its text.
                final String shareUrlWithParams = EventTracker.appendActivityParams(shareUrl, source, activityId);
                EventTracker.reportActivityShareWithSource(activityInfo, activityId, source);
                ShareHelper shareHelper = new ShareHelper(ActivityWebActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        // A null description becomes "" so the Weibo text is then just the url.
                        model.setText((description == null ? "" : description) +shareUrl);
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(description)) {
                            // Descriptions are capped at 140 characters; a 200-character
                            // description keeps its first 140.
                            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(description)) {
                            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        model.setShareUrl(shareUrlWithParams);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(description)) {
                            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        model.setShareUrl(shareUrlWithParams);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(description)) {
                            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        model.setShareUrl(shareUrlWithParams);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public String copy() {
                        return shareUrlWithParams;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        model.setShareUrl(shareUrlWithParams);
                        model.setImageUri(imageUri);
                        if (!TextUtils.isEmpty(description)) {
                            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        return model;
                    }
                });
                shareHelper.share(source);
            }
        });
        shareDialog.show();
    }

    /**
     * Sends a new comment or reply; the success result (arg1 3) reloads the first comment page.
     */
    @Override
    public void onSubmit(String content, long parent) {
        EventTracker.reportActivityShare(activityInfo, activityId);
        CommonParam commentParam = new CommonParam();
        commentParam.put("cid", "" + activityId);
        commentParam.put("content", "" + content);
        // -1 is the top-level marker set by showCommentDialog, while any other value is sent as
        // the replied comment's id.
        if (parent != -1) {
            commentParam.put("replyId", "" + parent);
        }
        Log.d("request_id", "comment.request_id=" + commentParam.get("request_id"));
        commentParam.put("type", contentType);
        commentParam.put("create_uid", authorId);
        mPresenter.sendComment(Message.obtain(this), commentParam);
    }

    /**
     * Advances page before requesting, so a result for page 2 or later is appended to the open
     * popup.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadComments(false);
    }

    @OnClick({R.id.comment_input, R.id.comment_img, R.id.comment_num_tv, R.id.praise_img, R.id.praise_num_tv, R.id.collect_img, R.id.share_img, R.id.back
            ,R.id.menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.comment_input:
                if (LoginSession.getInstance().isLoggedIn()) {
                    showCommentDialog();
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.praise_num_tv:
            case R.id.praise_img:
                EventTracker.reportActivityLike(activityInfo, activityId);
                // The flag tells the like result to toggle the activity's like. The request itself
                // does not say like or unlike, so the local liked value decides how the result is
                // shown.
                if (LoginSession.getInstance().isLoggedIn()) {
                    awaitingLikeResult = true;
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", activityId);
                    param.put("type", "307");
                    Log.d("request_id", "like.request_id=" + param.get("request_id"));
                    mPresenter.addLikeComment(Message.obtain(this), param);
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.comment_num_tv:
            case R.id.comment_img:
                showCommentPopup();
                break;
            case R.id.collect_img:
                EventTracker.reportActivityFavorite(activityInfo, activityId);
                if (LoginSession.getInstance().isLoggedIn()) {
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", activityId);
                    param.put("type", 307);
                    Log.d("request_id", "like.request_id=" + param.get("request_id"));

                        // collected chooses removal or addition, and those results come back as
                        // arg1 2 and arg1 1.
                        if (collected) {
                            mPresenter.delCollect(Message.obtain(this), param);
                        } else {
                            mPresenter.coolect(Message.obtain(this), param);
                        }
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.share_img:
            case R.id.menu:
                // activityInfo only exists after the detail result, so a share tap before then
                // does nothing.
                if (activityInfo != null) {
                    showShareDialog(activityInfo.title,activityInfo.image,activityInfo.desc, activityInfo.share_url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When logged out, the login screen gets a listener that opens the reply once it is called.
     */
    @Override
    public void onCommentClick(final Comment comment) {
        if (LoginSession.getInstance().isLoggedIn()) {
            replyToComment(comment);
        } else {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    replyToComment(comment);
                }
            });
        }
    }

    /**
     * A what of 1001 marks a success whose arg1 names the request; any other what hides the
     * loading view and shows obj as text only for arg1 14.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1001) {
            switch (message.arg1) {
                case 3:
                    // An empty server message is replaced with the app's own success string before
                    // the toast.
                    CommentResult result = (CommentResult) message.obj;
                    if (TextUtils.isEmpty(result.msg)) {
                        result.msg = getString(R.string.send_comment_success);
                    }
                    shortToast(result.msg);
                    loadComments(true);
                    break;
                case 2:
                    hideLoading();
                    collectImg.setImageResource(R.mipmap.ic_collect_normal);
                    shortToast("取消收藏成功");
                    collected = false;
                    EventBusManager.getInstance().post(new CollectChangeEvent(2));
                    break;
                case 1:
                    hideLoading();
                    collectImg.setImageResource(R.mipmap.ic_collect_checked);
                    shortToast("收藏成功");
                    collected = true;
                    EventBusManager.getInstance().post(new CollectChangeEvent(2));
                    break;
                // The loading view is hidden first, because both the activity like and the comment
                // like showed it.
                case 7:
                    hideLoading();
                    if (awaitingLikeResult) {
                        awaitingLikeResult = false;
                        if (liked) {
                            praiseImg.setImageResource(R.mipmap.ic_praise_count_normal);
                            shortToast("取消点赞成功");
                            liked = false;
                            likeCount--;
                            // Counts of 1000 or more show "999+"; unliking at 1000 gives 999 and
                            // shows "999".
                            if (likeCount < 1000) {
                                praiseNumTv.setText("" + likeCount);
                            } else {
                                praiseNumTv.setText("999+");
                            }
                            try {
                                int id = Integer.valueOf(activityId);
                                EventBusManager.getInstance().post(new LikePhotoEvent(id, false));
                            } catch (NumberFormatException e) {
                                // non-numeric id: no like event is posted
                            }
                        } else {
                            praiseImg.setImageResource(R.mipmap.ic_work_detail_praise_count_checked);
                            shortToast("点赞成功");
                            TrackEvents.trackTaskFinish("点赞", 2);
                            liked = true;
                            likeCount++;
                            if (likeCount < 1000) {
                                praiseNumTv.setText("" + likeCount);
                            } else {
                                praiseNumTv.setText("999+");
                            }
                            try {
                                int id = Integer.valueOf(activityId);
                                EventBusManager.getInstance().post(new LikePhotoEvent(id, true));
                            } catch (NumberFormatException e) {
                                // non-numeric id: no like event is posted
                            }
                        }
                        // A zero count hides the number but keeps its space in the layout.
                        if (likeCount == 0) {
                            praiseNumTv.setVisibility(View.INVISIBLE);
                        } else {
                            praiseNumTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A cleared flag means the like came from onLikeClicked, so the popup
                        // toggles the entry at commentPosition.
                        commentPopup.toggleLike(commentPosition);
                    }
                    break;
                case 11:
                    // A null detail means the activity is gone: a toast is posted, then the screen
                    // finishes after 1000 ms, or at once when there is no web view.
                    activityInfo = (ActivityInfo) message.obj;
                    if (activityInfo == null) {
                        if (webView != null) {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    shortToast("活动已删除");

                                }
                            });
                            webView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            finish();
                        }

                        break;
                    }
                    if (!TextUtils.isEmpty(activityInfo.user.photo)) {
                        imageLoader.loadCircleImage(activityInfo.user.photo, headImg);
                    }

                    // The comment counter is hidden at zero and capped at "999+" from 1000 up, the
                    // same rule as the like counter.
                    if (activityInfo.comments == 0) {
                        commentNumTv.setVisibility(View.INVISIBLE);
                    } else {
                        commentNumTv.setVisibility(View.VISIBLE);
                    }
                    if (activityInfo.comments < 1000) {
                        commentNumTv.setText("" + activityInfo.comments);
                    } else {
                        commentNumTv.setText("999+");
                    }

                    if (activityInfo.loves < 1000) {
                        praiseNumTv.setText("" + activityInfo.loves);
                    } else {
                        praiseNumTv.setText("999+");
                    }
                    // Seeding likeCount from the server total lets later like toggles count up and
                    // down from that value.
                    likeCount = activityInfo.loves;
                    if (likeCount == 0) {
                        praiseNumTv.setVisibility(View.INVISIBLE);
                    } else {
                        praiseNumTv.setVisibility(View.VISIBLE);
                    }
                    // Icons are only switched to checked here; the unchecked look comes from the
                    // layout.
                    if (activityInfo.is_love == 1) {
                        praiseImg.setImageResource(R.mipmap.ic_work_detail_praise_count_checked);
                    }
                    if (activityInfo.is_faved == 1) {
                        collectImg.setImageResource(R.mipmap.ic_collect_checked);
                    }
                    liked = activityInfo.is_love == 1;
                    collected = activityInfo.is_faved == 1;


                    ActivityInfo.UserInfo user = activityInfo.user;
                    // authorId is sent as create_uid with comments and passed to the dialogs, so
                    // it is 0 until this result arrives.
                    authorId = user.userid;
                    nameTv.setText(user.nickname);
                    // "f" and "m" show their icon, and any other value hides the icon while
                    // keeping its space.
                    if ("f".equals(activityInfo.user.gender)) {
                        sexImg.setVisibility(View.VISIBLE);
                        sexImg.setImageResource(R.mipmap.ic_girl);
                    } else if ("m".equals(activityInfo.user.gender)) {
                        sexImg.setVisibility(View.VISIBLE);
                        sexImg.setImageResource(R.mipmap.ic_boy);
                    } else {
                        sexImg.setVisibility(View.INVISIBLE);
                    }
                    // An empty level removes the editor tag from the layout; a non-empty level
                    // sets the text but does not change visibility.
                    if (TextUtils.isEmpty(activityInfo.user.level)) {
                        editorTv.setVisibility(View.GONE);
                    } else {
                        editorTv.setText(activityInfo.user.level);
                    }

                    break;
                case 12:
                    // Only a page-one result replaces commentList, so the count always comes from
                    // the first page's total.
                    CommentList list = (CommentList) message.obj;
                    if (page == 1) {
                        commentList = list;
                    }
                    if (commentList.total == 0) {
                        commentNumTv.setVisibility(View.INVISIBLE);
                    } else {
                        commentNumTv.setVisibility(View.VISIBLE);
                    }
                    if (commentList.total < 1000) {
                        commentNumTv.setText("" + commentList.total);
                    } else {
                        commentNumTv.setText("999+");
                    }
                    // The popup is refreshed only while it is showing: page one replaces its list
                    // and later pages are appended.
                    if (commentPopup != null && commentPopup.isShowing()) {
                        if (page == 1) {
                            commentPopup.setComments(commentList);
                        } else {
                            commentPopup.appendComments(list);
                        }
                    }
                    break;
                // Posts an event tagged "22" before finishing this screen.
                case 13:
                    EventBusManager.getInstance().post("22", "22");
                    finish();
                    break;
                case 14:
                    // Shows the sign result's message, then loads the url it returns into the web
                    // view.
                    ActionSignResult signResult = (ActionSignResult) message.obj;
                    shortToast(signResult.error_msg);
                    loadUrl(signResult.url);
                    break;
            }
        } else {
            // Any non-success hides the loading view; only arg1 14 carries a message string to
            // show.
            hideLoading();
            if (message.arg1 == 14) {
                String errorMsg = (String) message.obj;
                shortToast(errorMsg);
            }
        }
    }

    /**
     * Extras are read before anything uses activityId or url, and a failed read finishes the
     * screen before any request is made.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!readIntentExtras()) {
            finish();
            return;
        }
        // tip1 shows the id in order mode and the request id otherwise, which is null when start
        // or startOrder was used.
        if (isOrder) {
            tip1.setText(activityId);
        }else {
            tip1.setText(requestId);
        }
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        imageLoader = new ImageLoaderHelper(this);
        LoginSession.getInstance();
        loadUrl(url);
        // Order mode only loads the url and never fetches the detail or comments, so the counters
        // and header stay unfilled.
        if (!isOrder) {
            loadActivityDetail();
        }

    }

    /**
     * titleBar pads headerView for the status bar, and keyboardEnable lets the layout respond to
     * the soft keyboard.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(headerView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }


    /**
     * Returns the layout id, after adjusting the soft-input handling for this window.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        KeyboardUtils.adjustSoftInput(this);
        return R.layout.activity_webview_normal;
    }

    /**
     * Receives the location failure event (tag "2") and only shows a toast.
     */
    @Subscriber(tag = "2")
    public void locateFailed(String event) {
        shortToast("获取位置失败，请开启手机定位");
    }

    /**
     * On a location success (tag "1") a sign request is sent with the city's coordinates, but only
     * when hashId is set. Its result arrives as arg1 14, either as a success or as an error
     * message.
     */
    @Subscriber(tag = "1")
    public void locateSuccess(String event) {
        city = LocationManager.getInstance().getCity();
        if (!TextUtils.isEmpty(hashId)) {
            CommonParam param = new CommonParam();
            param.put("hash_id", hashId);
            param.put("lat", "" + city.lat);
            param.put("lon", "" + city.lng);
            param.put("aid", signActivityId);
            mPresenter.activitySign(Message.obtain(this), param);
        }
    }

    /**
     * A comment like shares addLikeComment with the activity like. awaitingLikeResult is cleared,
     * so the result goes to the popup entry at position.
     */
    @Override public void onLikeClicked(int position, int id) {
        showLoading();
        awaitingLikeResult = false;
        commentPosition = position;
        CommonParam param = new CommonParam();
        param.put("cid", id);
        param.put("type", 3);
        mPresenter.addLikeComment(Message.obtain(this), param);
    }
}
