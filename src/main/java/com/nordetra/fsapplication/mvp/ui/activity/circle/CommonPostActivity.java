/*
 * Shared base for circle post lists: each tap on a row's child view is checked against the row's
 * PostDetail flags (ops, is_fav, is_like, isLiking, like) and the login state, then opens the
 * reply dialog, the share dialog, the login screen, the map, or sends a presenter request. Results
 * come back through handleMessage, which edits the cached PostDetail in place and redraws only
 * that row instead of reloading the list. The reply flow is split in two steps: showReplyDialog
 * stores the post id and creator uid, and onReply reads them later to build the comment request.
 * Subclasses must call super.initData before touching adapter, since that is where it is created.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PostDetailAdapter;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.dialog.ShareReplyDialog;

import java.util.ArrayList;
import java.util.List;

import com.nordetra.fsapplication.util.Logger;
import me.jessyan.art.mvp.Message;

/**
 * Base screen for lists of circle posts. It handles taps on a row's child views, the reply dialog,
 * and the results for favourite, like and comment requests. The row of each favourite or like
 * request is kept, and handleMessage updates that row.
 */
public abstract class CommonPostActivity extends SwipeBackBaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemChildClickListener, ShareReplyDialog.ReplyListener {
    /**
     * Created in initData. Subclasses attach it to their own RecyclerView and fill it with pages.
     */
    protected PostDetailAdapter adapter;
    private LoginSession userManager;
    private ShareReplyDialog replyDialog;
    /**
     * Set by showReplyDialog and read by onReply. Only the most recently opened dialog's post is
     * remembered.
     */
    private int postId;
    private int creatorUid;
    protected int position;
    private int favPosition;
    private int likePosition;

    @Override
    public CirclePresenter obtainPresenter() {
        // The presenter is built from the app component held by this context; every request below
        // goes through it.
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 显示回复弹窗
     *
     * @param detail
     */
    public void showReplyDialog(PostDetail detail) {
        // onReply only receives the text and a reply id, so the post id and creator uid are stored
        // here for it to use.
        postId = detail.id;
        creatorUid = detail.create_uid;
        // The dialog is created once and reused. The listener is set again on each show.
        if (replyDialog == null) {
            replyDialog = ShareReplyDialog.create(CommonPostActivity.this);
        }
        replyDialog.setReplyListener(this);
        // -1L is the same value onReply checks before leaving out replyId.
        replyDialog.restoreDraft(detail.id, -1L, detail.create_uid);
        replyDialog.show();;
    }

    @Override
    public void onReply(String content, long replyId) {
        // Builds the comment request from the stored post. A logged-out user sends no uid, only
        // the anonymous nickname from AppConstants.
        CommonParam param = new CommonParam();
        param.put("cid", postId);
        param.put("content", "" + content);
        if (replyId != -1) {
            param.put("replyId", "" + replyId);
        }
        if (userManager.isLoggedIn()) {
            param.put("uid", userManager.getUser().id);
            param.put("userName", userManager.getUser().nickname);
        } else {
            param.put("userName", AppConstants.anonymousNickname);
        }
        param.put("type", 1);
        // A creatorUid of 0 is treated as absent, so create_uid is not sent.
        if (creatorUid != 0) {
            param.put("create_uid", creatorUid);
        }
        mPresenter.sendComment(Message.obtain(this), param);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Codes in arg1: 1 favourite added, 2 favourite removed, 5 like accepted, 3 comment sent.
        // Codes 1, 2 and 5 change the row whose request was sent, kept in favPosition or
        // likePosition.
        if (msg.what == 1001) {
            int request = msg.arg1;
            if (request == 1) {
                adapter.getItem(favPosition).is_fav = true;
                adapter.notifyItemChanged(favPosition);
                shortToast(R.string.collected);
            } else if (request == 2) {
                adapter.getItem(favPosition).is_fav = false;
                adapter.notifyItemChanged(favPosition);
                shortToast(R.string.canceled);
            } else if (request == 5) {
                // The like is applied locally: the count goes up by one, and the current user is
                // appended to praise, so the row shows the change without a reload.
                PostDetail detail = adapter.getItem(likePosition);
                detail.isLiking = false;
                detail.like += 1;
                User user = LoginSession.getInstance().getUser();
                PraiseUser iLike = new PraiseUser(Integer.valueOf(user.id),user.nickname,user.image);
                List<PraiseUser> praise = detail.praise;
                // A row with no praise list gets a new one, assigned back to the detail so later
                // redraws see it.
                if (praise == null) {
                    praise = new ArrayList<>();
                }
                detail.praise = praise;
                praise.add(iLike);
                detail.is_like = true;
                adapter.notifyItemChanged(likePosition);
                // A non-empty error_msg becomes the toast. Otherwise the success text is shown and
                // a task-finish event is tracked.
                ResponseBase result = (ResponseBase) msg.obj;
                if (!TextUtils.isEmpty(result.error_msg)) {
                    shortToast(result.error_msg);
                } else {
                    shortToast("点赞成功");
                    TrackEvents.trackTaskFinish("点赞", 2);
                }
            } else if (request == 3) {
                CommentResult res = (CommentResult) msg.obj;
                if (!TextUtils.isEmpty(res.msg)) {
                    shortToast(res.msg);
                } else {
                    shortToast("评论成功");
                }
            }
        } else if (msg.arg1 == 5) {
            // The like message carries arg1 5 from onItemChildClick, so here a non-1001 reply for
            // it clears isLiking and the row can be tapped again.
            adapter.getItem(likePosition).isLiking = false;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Subclasses rely on adapter existing once this super call returns.
        adapter = new PostDetailAdapter(this);
        adapter.setOnItemChildClickListener(this);
        userManager = LoginSession.getInstance();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.info("_______________________________postion " + position);
        // The last tapped row. Favourite and like requests keep their own row for handleMessage.
        this.position = position;
        PostDetail detail;
        // detail is captured by the login callbacks below, so they act on this row even after the
        // screen changes.
        detail = this.adapter.getItem(position);
        switch (view.getId()) {
            // There is no break after this case. When like is 0 the tap falls into the comment
            // case. For example, like 0 on fv_pic opens the reply dialog, while like 3 returns
            // here.
            case R.id.fv_pic:
            case R.id.pic_track:
                if (detail.like > 0) {
                    return;
                }
            case R.id.comment_tv:
                if (!detail.ops) {
                    shortToast("您的帖子还未通过审核，不能评论");
                    return;
                }
                if (LoginSession.getInstance().isLoggedIn()) {
                    showReplyDialog(detail);
                } else {
                    // After login the callback opens the reply dialog for the same row.
                    LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                        @Override
                        public void onLogout(Context context) {
                            showReplyDialog(detail);
                        }
                    });
                }
                break;
            case R.id.post_share_layout:
                if (!detail.ops) {
                    shortToast("您的帖子还未通过审核，不能分享");
                    return;
                }
                this.adapter.showShareDialog(detail);
                break;
            case R.id.text_fav:
                if (LoginSession.getInstance().isLoggedIn()) {
                    // favPosition is saved before the request so handleMessage updates this row.
                    // is_fav picks removal or adding; both requests send the post id with type 2.
                    favPosition = position;
                    if (detail.is_fav) {
                        CommonParam param = new CommonParam();
                        param.put("cid", detail.id);
                        param.put("type", 2);
                        mPresenter.delCollect(Message.obtain(this), param);
                    } else {
                        CommonParam param = new CommonParam();
                        param.put("cid", detail.id);
                        param.put("type", 2);
                        mPresenter.coolect(Message.obtain(this), param);
                    }
                } else {
                    // A logged-out tap only opens login; no request is sent and nothing is retried
                    // afterwards.
                    LoginActivityX.start(this);
                }
                break;
            case R.id.post_like_func_layout:
                if (!detail.ops) {
                    shortToast("您的帖子还未通过审核，不能点赞");
                    return;
                }
                // isLiking blocks repeat taps while a like request is pending. It is set only when
                // the request is sent.
                if (detail.isLiking) {
                    return;
                }
                if (detail.is_like) {
                    shortToast(R.string.liked);
                    return;
                }

                if (LoginSession.getInstance().isLoggedIn()) {
                    // Both values are set before sending. arg1 5 on the message lets either branch
                    // of handleMessage recognise the like.
                    detail.isLiking = true;
                    likePosition = position;
                    CommonParam param = new CommonParam();
                    param.put("id", detail.id);
                    Message message = Message.obtain(this);
                    message.arg1 = 5;
                    mPresenter.addCircleLove(message, param);
                } else {
                    // The callback is empty, so after logging in the like is not sent; the user
                    // has to tap again.
                    LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                        @Override
                        public void onLogout(Context context) {

                        }
                    });
                }
                break;
            case R.id.location_address_view:
                // All three of address, lat and lon must be non-empty. The address is used as both
                // the place name and its address.
                if (!TextUtils.isEmpty(detail.address) && !TextUtils.isEmpty(detail.lat) && !TextUtils.isEmpty(detail.lon)) {
                    Position poi = new Position();
                    poi.setLat(Double.valueOf(detail.lat));
                    poi.setLon(Double.valueOf(detail.lon));
                    poi.setName(detail.address);
                    poi.setAddress(detail.address);
                    MainMapEnterActivity.EnterBuilder builder = new MainMapEnterActivity.EnterBuilder(this, 0);
                    builder.setPoi(poi);
                    builder.launch();
                }
                break;
        }
    }
}
