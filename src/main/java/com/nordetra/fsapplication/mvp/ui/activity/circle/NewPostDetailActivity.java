/*
 * Shows a single post: its images in a one-column list, author details, buttons for like, collect,
 * share and delete or block, and a comment popup. initData reads the post id and asks
 * CirclePresenter for the detail, an addPostScan record and comment page 1. Each reply comes back
 * through handleMessage, which branches on message.arg1 when what is 1001. Fields such as liked,
 * collected, likeCount, page, pendingPosition and commentList are shared between click handlers
 * and handleMessage: a handler sets a flag or position before it sends a request, and the result
 * branch reads it. Comments are written in CommentDialog, and its onSubmit sends them through the
 * presenter.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.group.ImageItem;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetailInfo;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.ImageItemAdapter;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.PostSettingDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Registers as listener for the comment popup's actions, the comment dialog's submit and image
 * taps in the adapter, so all three route back to this activity.
 */
public class NewPostDetailActivity extends BaseActivity<CirclePresenter> implements
        CommentPopupWindow.CommentActionListener,
        CommentDialog.CommentSubmitListener,
        BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_num_tv)
    TextView praiseNumTv;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.des_tv)
    TextView desTv;
    @BindView(R.id.editor_tv)
    TextView editorTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.more_img)
    ImageView moreImg;

    /**
     * Comes from the extra_id intent extra; any value of 0 or below closes the screen in initData.
     */
    private int postId;
    private ImageItemAdapter imageAdapter;
    /**
     * Image URLs built from detailInfo.image in the same order as the adapter rows, then handed to
     * BigImageViewActivity together with the tapped position.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private ShareDialog shareDialog;

    /**
     * Comment page last requested. loadComments(true) resets it to 1 and onLoadMore advances it;
     * pageSize is sent as pcount.
     */
    private int page = 1;
    private int pageSize = 20;
    private CommentPopupWindow commentPopup;
    private ImageLoaderHelper imageLoader;

    /**
     * Latest comment page received. It is null until the first one arrives, which decides whether
     * showCommentPopup opens the popup or only sends a request.
     */
    CommentList commentList;
    NewPostDetailInfo detailInfo;
    /**
     * liked, collected and likeCount start from the detail result; like and collect results then
     * flip them locally without fetching the detail again.
     */
    private boolean liked;
    private boolean collected;
    private int likeCount;
    private int authorId;
    /**
     * True only when the logged-in user wrote the post. It decides whether the more button offers
     * delete or block.
     */
    private boolean isOwnPost;
    /**
     * Sent as type with comment-list requests and submissions, and passed to CommentDialog when a
     * reply target is set.
     */
    private int commentType = 7;

    protected CommentDialog commentDialog;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes imageUrls directly, which holds because imageUrls and the adapter rows
        // come from the same list.
        BigImageViewActivity.launch(this, imageUrls, position);
    }

    /**
     * True only between a tap on the post's like button and the arg1 7 result. Post likes and
     * comment likes share that result code, so this flag tells them apart.
     */
    private boolean likeRequested;
    /**
     * Popup row whose like state is toggled once a comment-like result arrives.
     */
    private int pendingPosition;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // ImmersionBar applies its settings only in init, so every option has to be set before
        // that call.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.title_layout);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }


    /**
     * When an event tagged "9" is posted, repeats the start-up requests from initData (detail,
     * addPostScan, comment page 1), so the screen reloads its state.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String event) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", postId);
        mPresenter.getNewPostDetail(Message.obtain(this), commonParam);
        CommonParam scanParam = new CommonParam();
        scanParam.put("id", postId);
        mPresenter.addPostScan(Message.obtain(this), scanParam);
        loadComments(true);
    }

    /**
     * On an event tagged "17", records a share of this post with type 1; the string payload is
     * ignored.
     */
    @Subscriber(tag = "17")
    public void onShareEvent(String payResult) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", postId);
        commonParam.put("type",1);
        mPresenter.addShare(Message.obtain(this), commonParam);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131493029;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The default of -1 means a missing extra also fails the check below.
        postId = getIntent().getIntExtra("extra_id", -1);
        if (postId <= 0) {
            // The return is needed because finish does not stop this method; without it the
            // requests below would go out for an invalid id.
            finish();
            return;
        }

        this.imageLoader = new ImageLoaderHelper(this);

        imageAdapter = new ImageItemAdapter();
        // A staggered layout with a single span stacks the images vertically. Gap handling is
        // turned off here, and span assignments are invalidated on each scroll-state change in the
        // listener below.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the post text while scrolling down through the images
                if (dy > 0) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The loading state stays until the arg1 11 detail result calls stateMain.
        stateLoading();

        CommonParam commonParam = new CommonParam();
        commonParam.put("id", postId);
        mPresenter.getNewPostDetail(Message.obtain(this), commonParam);
        CommonParam scanParam = new CommonParam();
        scanParam.put("id", postId);
        mPresenter.addPostScan(Message.obtain(this), scanParam);

        loadComments(true);
    }

    @OnClick({R.id.back, R.id.comment_img,R.id.comment_num_tv, R.id.praise_img, R.id.praise_num_tv,R.id.collect_img,R.id.share_img,R.id.more_img})
    public void click(View v) {
        switch (v.getId()){
            case R.id.comment_img:
            case R.id.comment_num_tv:
                showCommentPopup();
                break;
            case R.id.praise_img:
            case R.id.praise_num_tv:
                if(LoginSession.getInstance().isLoggedIn()){
                    // Set before the request so that the arg1 7 result updates the post's like
                    // icon and count, not a popup row.
                    likeRequested = true;
                    showLoading("处理中...");
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("cid", postId);
                    commonParam.put("type", 6);
                    mPresenter.addLikeComment(Message.obtain(this), commonParam);
                }else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.collect_img:
                if(LoginSession.getInstance().isLoggedIn()){
                    showLoading("处理中...");
                    CommonParam collectParam = new CommonParam();
                    collectParam.put("cid", postId);
                    collectParam.put("type", 13);
                    // The local collected flag chooses between remove and add, and the detail and
                    // collect results keep that flag up to date.
                    if (collected) {
                        mPresenter.delCollect(Message.obtain(this), collectParam);
                    } else {
                        mPresenter.coolect(Message.obtain(this), collectParam);
                    }
                }else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.share_img:
                // There is nothing to share before the detail result has arrived.
                if (detailInfo == null) {
                    break;
                }
                // The post content serves as both title and description; the first image, if any,
                // becomes the share image, otherwise null.
                showShareDialog(detailInfo.content, detailInfo.image == null || detailInfo.image.isEmpty() ? null : detailInfo.image.get(0).image,detailInfo.content, detailInfo.share_url);
                break;
            case R.id.more_img:
                // isOwnPost is set only by the detail result, so until that arrives every post
                // takes the block branch.
                if(isOwnPost){
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                    builder.setMessage("确认删除？");
                    builder.setRightText("取消");
                    // The left button confirms and the right one cancels, which matches
                    // onLeftClick sending delPost and onRightClick doing nothing.
                    builder.setLeftText("确认");
                    final TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onLeftClick() {
                            CommonParam param = new CommonParam();
                            param.put("id", postId);
                            mPresenter.delPost(Message.obtain(NewPostDetailActivity.this), param);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    dialog.show();
                }else{
                    PostSettingDialog dialog = PostSettingDialog.create(this);
                    // The option value is not checked, so any option chosen blocks authorId with
                    // type 1.
                    dialog.setTarget(this.postId, new PostSettingDialog.OnPostOptionListener() {
                        @Override
                        public void onClick(int option) {
                            if (LoginSession.getInstance().isLoggedIn()) {
                                CommonParam param = new CommonParam();
                                param.put("uid_block", authorId);
                                param.put("type", 1);
                                mPresenter.blockUser(Message.obtain(NewPostDetailActivity.this), param);
                            } else {
                                LoginActivityX.start(NewPostDetailActivity.this);
                            }
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so loadComments(false) asks for the next page; the
        // arg1 12 branch appends it only while the popup is showing.
        page++;
        loadComments(false);
    }

    /**
     * Stores the row position for the result to toggle. likeRequested is cleared here, which
     * routes the arg1 7 result to the popup.
     */
    @Override
    public void onLikeClicked(int position, int commentId) {
        showLoading();
        pendingPosition = position;
        likeRequested = false;
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", commentId);
        commonParam.put("type", 3);
        mPresenter.addLikeComment(Message.obtain(this), commonParam);
    }

    protected void showCommentDialog(){
        if(commentDialog == null){
            commentDialog = CommentDialog.create(this);
            // A reply id of -1 targets the post itself rather than a comment. The target is set
            // each time the dialog is shown.
        }
        commentDialog.resetReplyTarget(postId, -1L, this.commentType, this.authorId);
        // The listener is set again on every show, so onSubmit reaches this activity whichever
        // method created the dialog.
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }
    @Override
    public void onSendClicked() {
        if(LoginSession.getInstance().isLoggedIn()){
            showCommentDialog();
        }else {
            LoginActivityX.start(this);
        }
    }

    @Override
    public void onCommentClick(Comment comment) {
        if(LoginSession.getInstance().isLoggedIn()){
            replyToComment(comment);
        }else {
            // The callback handed to LoginActivityX calls replyToComment with the comment captured
            // here.
            LoginActivityX.startWithListener(this, new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context context) {
                    replyToComment(comment);
                }
            });
        }
    }

    protected void replyToComment(Comment comment){
        if(commentDialog == null){
            commentDialog = CommentDialog.create(this);
        }
        // Targets the tapped comment's id, which comes back to onSubmit as replyId.
        commentDialog.replyToUserWithName(this.postId, comment.id, comment.user.name, this.commentType, this.authorId);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    @Override
    public void onSubmit(String text, long replyId) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", "" + postId);
        commonParam.put("content", "" + text);
        if(replyId != -1){
            commonParam.put("replyId", "" + replyId);
        }
        commonParam.put("type", commentType);
        commonParam.put("create_uid", this.authorId);
        mPresenter.sendComment(Message.obtain(this),commonParam);
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what==1001){
            int type = message.arg1;
            if(type==11){
                stateMain();
                detailInfo = (NewPostDetailInfo) message.obj;
                imageAdapter.setNewData(detailInfo.image);
                if(!TextUtils.isEmpty(detailInfo.user.image)){
                    imageLoader.loadCircleImage(detailInfo.user.image,headImg);
                }
                // Cleared first so that a repeated detail result, such as one after the "9" event,
                // does not add duplicate URLs.
                imageUrls.clear();
                for (ImageItem imageItem:detailInfo.image){
                    imageUrls.add(imageItem.image);
                }
                timeTv.setText(detailInfo.create_time);
                commentNumTv.setText(""+ detailInfo.comment_num);
                praiseNumTv.setText(detailInfo.like+"");
                desTv.setText(detailInfo.content);
                // Later like results change this by one each time, locally, instead of reading it
                // from the server.
                likeCount = detailInfo.like;
                if(detailInfo.is_like){
                    praiseImg.setImageResource(2131624302);
                    praiseNumTv.setText(""+likeCount);
                }else{
                    praiseImg.setImageResource(2131624016);
                }
                if(detailInfo.is_fav){
                    collectImg.setImageResource(2131624083);
                }else{
                    collectImg.setImageResource(2131624517);
                }
                liked = detailInfo.is_like;
                collected = detailInfo.is_fav;
                this.authorId = detailInfo.user.userid;
                // Reset before the check so that a refreshed detail result matches the current
                // login state.
                this.isOwnPost = false;
                if(LoginSession.getInstance().isLoggedIn()){
                    // The session user's userid is parsed to an int and compared with the post
                    // author's id.
                    if(this.authorId == Integer.valueOf(LoginSession.getInstance().getUser().userid)){
                        this.isOwnPost = true;
                        moreImg.setImageResource(2131624097);
                        moreImg.setColorFilter(getResources().getColor(2131099891));
                    }
                }
                nameTv.setText(detailInfo.user.nickname);
                // "f" and "m" each show sexImg with its own image. Any other value, null included,
                // hides it with INVISIBLE, so its space stays in the layout.
                if("f".equals(detailInfo.user.gender)){
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setImageResource(2131624130);
                }else if("m".equals(detailInfo.user.gender)){
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setImageResource(2131624129);
                }else{
                    sexImg.setVisibility(View.INVISIBLE);
                }
                // editorTv is hidden when level is null or empty.
                if(TextUtils.isEmpty(detailInfo.user.level)){
                    editorTv.setVisibility(View.GONE);
                }else{
                    editorTv.setText(detailInfo.user.level);
                }
            }else if(type==12){
                commentList = (CommentList) message.obj;
                // The total count updates even while the popup is closed. The list itself reaches
                // the popup only while it is showing: page 1 replaces the list and later pages are
                // appended.
                commentNumTv.setText("" + commentList.total);
                if (commentPopup != null && commentPopup.isShowing() && this.page == 1) {
                    commentPopup.setComments(commentList);
                } else if (commentPopup != null && commentPopup.isShowing()) {
                    commentPopup.appendComments(commentList);
                }
            }else if(type==7) {
                hideLoading();
                // Example: with liked false and likeCount 10, this shows the liked icon, sets
                // liked to true and likeCount to 11, and displays 11.
                if (likeRequested) {
                    likeRequested = false;
                    if (liked) {
                        praiseImg.setImageResource(2131624016);
                        shortToast("取消点赞成功");
                        liked = false;
                        likeCount--;
                        praiseNumTv.setText(""+likeCount);
                    } else {
                        praiseImg.setImageResource(2131624302);
                        shortToast("点赞成功");
                        TrackEvents.trackTaskFinish("点赞", 2);
                        liked = true;
                        likeCount++;
                        praiseNumTv.setText(""+likeCount);
                    }
                } else {
                    commentPopup.toggleLike(pendingPosition);
                }
            }else if(type==1){
                hideLoading();
                collectImg.setImageResource(2131624083);
                shortToast("收藏成功");
                collected = true;
                // Both collect branches post CollectChangeEvent(2) to notify other EventBus
                // subscribers.
                EventBusManager.getInstance().post(new CollectChangeEvent(2));
            }else if(type==2){
                hideLoading();
                collectImg.setImageResource(2131624517);
                shortToast("取消收藏成功");
                collected = false;
                EventBusManager.getInstance().post(new CollectChangeEvent(2));
            }else if(type ==3){
                CommentResult result = (CommentResult) message.obj;
                if(TextUtils.isEmpty(result.msg)){
                    // An empty server message is replaced with a string resource before the toast.
                    result.msg = getString(2131755142);
                }
                shortToast(result.msg);
                // Reloads from page 1 so the new comment appears in the list.
                loadComments(true);
            }else if (type == 13) {
                // Posts an event tagged "22", then closes the screen.
                EventBusManager.getInstance().post("22", "22");
                finish();
            }
        }else{
            hideLoading();
        }
    }

    private void showCommentPopup(){
        // Before any comment page has arrived, a tap only requests page 1. The arg1 12 branch does
        // not open the popup, so it opens on a later tap.
        if (commentList == null){
            loadComments(true);
        } else {
            if (commentPopup == null) {
                commentPopup = new CommentPopupWindow(this);
            }
            commentPopup.setListener(this);
            commentPopup.setComments(commentList);
            commentPopup.showAtLocation(timeTv, Gravity.BOTTOM, 0, 0);
            // Dims the whole window to 0.6 while the popup is showing; the dismiss listener
            // restores it to 1.0.
            setWindowAlpha(0.6f);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.f);
                }
            });
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * With reloadList true it sends page "1" and resets page; with false it sends the current
     * page, which onLoadMore has already raised. Every value except cid goes as a string.
     */
    private void loadComments(boolean reloadList) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", postId);
        if(reloadList){
            commonParam.put("page", "1");
            this.page = 1;
        }else{
            commonParam.put("page", "" + this.page);
        }
        commonParam.put("type", "" +this.commentType);
        commonParam.put("pcount", "" + this.pageSize);
        mPresenter.getCommentList(Message.obtain(this), commonParam);
    }

    protected void showShareDialog(String title, String imageUrl, String content, String url){
        if(shareDialog == null){
            shareDialog = ShareDialog.create(this);
        }

        // Fall back to whichever of title and content is set
        if((" ".equalsIgnoreCase(content) || TextUtils.isEmpty(content)) && !TextUtils.isEmpty(title)){
            content = title;
        }else if(!TextUtils.isEmpty(content) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))){
            title = content;
        }
        // Final copies are needed because title and content are reassigned above, and the
        // anonymous classes below capture these values.
        final String shareTitle = title;
        final String shareDescription = content;
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String text) {
                // text is whatever the dialog reports and is passed unchanged to
                // shareHelper.share.
                shareDialog.dismiss();
                final String shareUrl = url;
                final String shareImg = imageUrl;

                ShareHelper shareHelper = new ShareHelper(NewPostDetailActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // The Weibo text is the whole description followed directly by the URL,
                        // with no separator between them.
                        shareModel.setText(shareDescription + shareUrl);
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(shareDescription)){
                            // Descriptions are cut to 140 characters, so a 200-character post
                            // shares its first 140; an empty description leaves the field unset.
                            shareModel.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        }
                        shareModel.setImageUri(shareImg);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);

                        if(!TextUtils.isEmpty(shareDescription)){
                            shareModel.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(shareImg);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(shareDescription)){
                            shareModel.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(shareImg);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(shareDescription)){
                            shareModel.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(shareImg);
                        return shareModel;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        // The poster model carries title, URL and image only, with no description.
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(shareImg);
                        return shareModel;
                    }

                    @Override
                    public String copy() {
                        // Copy returns only the share URL, without any title or text.
                        return shareUrl;
                    }
                });

                shareHelper.share(text);
            }
        });
        shareDialog.show();
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        // Builds the presenter from the app component obtained from this context.
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
