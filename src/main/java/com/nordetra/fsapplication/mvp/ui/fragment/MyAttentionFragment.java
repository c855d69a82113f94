/*
 * Shows a paged feed of posts and handles taps on each post's reply, like, share, collect and
 * location controls. loadPosts asks the presenter for a page only while a user is logged in. Every
 * result returns to handleMessage with what 1001, and arg1 separates the feed page (11), collect
 * (1), uncollect (2), like (5) and comment (3) results. Collect and like results update the post
 * at clickedPosition, which the click handler sets before sending each request. Replies go through
 * showReplyDialog, which stores postId and authorUid for onReply, while onRefresh reloads from
 * page 1.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ChooseActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PostDetailAdapter;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.dialog.ShareReplyDialog;

import com.badoo.mobile.util.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyAttentionFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, ShareReplyDialog.ReplyListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private PostDetailAdapter postAdapter;
    /**
     * Holds the position of the last collect or like request. Collect, uncollect and like results
     * update the item here, so it must still point at the same post when the reply arrives.
     */
    private int clickedPosition;
    private int page = 1;
    /**
     * postId and authorUid are set by showReplyDialog and read by onReply, so they describe the
     * post whose dialog was opened last.
     */
    private int postId;
    private int authorUid;
    /**
     * Created on first use and reused for every later reply.
     */
    ShareReplyDialog replyDialog;

    public MyAttentionFragment() {
        new WeakHandler();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_category_list, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the loading state until the first page arrives or loadPosts finds no logged-in
        // user.
        stateLoading();
        postAdapter = new PostDetailAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        postAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_cant_view, null));
        mRecyclerView.setAdapter(postAdapter);
        postAdapter.setOnLoadMoreListener(this, mRecyclerView);
        postAdapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // Resets to the first page so the result replaces the list instead of being appended.
        page = 1;
        loadPosts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadPosts() {
        // Nothing is requested while logged out, so the loading state is left here.
        if (!LoginSession.getInstance().isLoggedIn()) {
            stateMain();
            return;
        }
        // Requests ten posts for the current page; the presenter is given this fragment as the
        // message target, and the result comes back through handleMessage.
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", "10");
        mPresenter.getFollwPosts(Message.obtain(this), param);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getContext()));
    }


    /**
     * Any String posted on the bus with tag 7 reloads the feed from page 1; the payload itself is
     * ignored.
     */
    @Subscriber(tag = "7")
    public void onEvent(String categoryId) {
        onRefresh();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                List<PostDetail> list = (List<PostDetail>) msg.obj;
                if (page == 1) {
                    stateMain();
                    postAdapter.setNewData(list);
                    if (list == null || list.size() <= 0) {
                        // An empty first page opens the topic chooser after 500 ms. The delay is
                        // posted on the RecyclerView, and the null check skips it if the fragment
                        // has lost its activity by then.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                ChooseActivity.start(getActivity(), "选择感兴趣的话题");
                            }
                        }, 500);
                    }
                } else {
                    if (list != null && !list.isEmpty()) {
                        postAdapter.addData(list);
                    }
                }
                // A null or empty result ends load-more; a non-empty one marks the current load as
                // complete.
                if (list != null && list.size() > 0) {
                    postAdapter.loadMoreComplete();
                } else {
                    postAdapter.loadMoreEnd();
                }
            } else if (msg.arg1 == 1) {
                // Marks the post at clickedPosition as collected and redraws only that row; arg1 2
                // below does the reverse.
                PostDetail postDetail = postAdapter.getItem(clickedPosition);
                postDetail.is_fav = true;
                postAdapter.notifyItemChanged(clickedPosition);
                shortToast(R.string.collect_ok);
            } else if (msg.arg1 == 2) {
                PostDetail postDetail = postAdapter.getItem(clickedPosition);
                postDetail.is_fav = false;
                postAdapter.notifyItemChanged(clickedPosition);
                shortToast(R.string.del_collect_ok);
            } else if (msg.arg1 == 5) {
                // Clears the in-flight flag set by the tap, adds one like and appends the current
                // user to the praise list, creating the list on the first like. For example, a
                // post with like 4 and no praise list ends with like 5 and one praiser.
                PostDetail detail = postAdapter.getItem(clickedPosition);
                detail.isLiking = false;
                detail.like++;
                User user = LoginSession.getInstance().getUser();
                PraiseUser praiseUser = new PraiseUser(Integer.valueOf(user.id), user.nickname, user.image);
                if (detail.praise == null) detail.praise = new ArrayList<>();
                detail.praise.add(praiseUser);
                detail.is_like = true;
                postAdapter.notifyItemChanged(clickedPosition);
                shortToast("点赞成功");
                TrackEvents.trackTaskFinish("点赞", 2);

            } else if (msg.arg1 == 3) {
                // Shows the server's message if it has one and a default text otherwise, then
                // reloads the feed from page 1.
                CommentResult result = (CommentResult) msg.obj;
                if (!TextUtils.isEmpty(result.msg)) {
                    shortToast(result.msg);
                } else {
                    shortToast("评论成功");
                }
                onRefresh();
            }
        }
    }

    public void onRefresh() {
        // Skips the reload when there is no live activity or initData has not yet created the
        // adapter, for example when a bus event arrives before the view exists.
        if (getActivity() == null || getActivity().isFinishing() || postAdapter == null) return;
        page = 1;
        loadPosts();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final PostDetail post = postAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.writechat_tv:
            case R.id.v_reply:
                // The reply and comment buttons share the comment handling below.
                // fall through to the comment handling
            case R.id.tv_username:
                // Posts without ops cannot be commented on, liked or shared; collect and location
                // taps skip this check.
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能评论");
                    return;
                }
                if (LoginSession.getInstance().isLoggedIn()) {
                    showReplyDialog(post);
                } else {
                    // Logged-out users are sent to login, and the reply dialog opens only when the
                    // listener passed there is called.
                    LoginActivityX.startWithListener(mContext, new LoginSession.LogoutListener() {
                        @Override
                        public void onLogout(Context context) {
                            showReplyDialog(post);
                        }
                    });
                }
                break;
            case R.id.iv_up:
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能点赞");
                    return;
                }
                // isLiking stays true until a like result clears it, so repeated taps while a
                // request is pending send nothing.
                if (post.isLiking) return; // 正在点击
                if (post.is_like) {
                    shortToast(R.string.already_up_to_date);
                    return;
                }
                if (LoginSession.getInstance().isLoggedIn()) {
                    post.isLiking = true;
                    // Recorded just before the request so the like result updates this row.
                    clickedPosition = position;
                    CommonParam params = new CommonParam();
                    params.put("id", post.id);
                    mPresenter.addCircleLove(Message.obtain(this), params);
                } else {
                    LoginActivityX.startWithListener(mContext, new LoginSession.LogoutListener() {
                        @Override
                        public void onLogout(Context context) {

                        }
                    });
                }
                break;
            case R.id.v_share:
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能分享");
                    return;
                }
                postAdapter.showShareDialog(post);
                break;
            case R.id.iv_collect:
                if (LoginSession.getInstance().isLoggedIn()) {
                    clickedPosition = position;
                    // The current is_fav chooses between removing and adding the collect; both
                    // requests send the post id as cid with type 2.
                    if (post.is_fav) {
                        CommonParam param = new CommonParam();
                        param.put("cid", post.id);
                        param.put("type", 2);
                        mPresenter.delCollect(Message.obtain(this), param);
                    } else {
                        CommonParam param = new CommonParam();
                        param.put("cid", post.id);
                        param.put("type", 2);
                        mPresenter.coolect(Message.obtain(this), param);
                    }
                } else {
                    // Logged-out taps only open login; the collect request is not retried after
                    // login.
                    LoginActivityX.start(mContext);
                }
                break;
            case R.id.rl_location:
                // Address, lat and lon must all be non-empty. lat and lon are parsed with
                // Double.valueOf, so a non-numeric value throws NumberFormatException.
                if (!TextUtils.isEmpty(post.address)
                        && !TextUtils.isEmpty(post.lat)
                        && !TextUtils.isEmpty(post.lon)) {
                    Position poi = new Position();
                    poi.setLat(Double.valueOf(post.lat));
                    poi.setLon(Double.valueOf(post.lon));
                    poi.setName(post.address);
                    poi.setAddress(post.address);
                    MainMapEnterActivity.EnterBuilder builder = new MainMapEnterActivity.EnterBuilder(mContext, 0);
                    builder.setPoi(poi);
                    builder.launch();
                }
                break;
        }
    }

    /**
     * Records the post for onReply, reuses the single dialog and registers this fragment as its
     * listener. It then restores any draft for the post before showing the dialog, passing -1 as
     * the second argument, the same value onReply treats as having no reply target.
     */
    public void showReplyDialog(PostDetail item) {
        postId = item.id;
        authorUid = item.create_uid;
        if (replyDialog == null) replyDialog = ShareReplyDialog.create(getActivity());
        replyDialog.setReplyListener(this);
        replyDialog.restoreDraft(Long.valueOf(item.id), -1L, item.create_uid);
        replyDialog.show();
    }

    @Override
    public void onReply(String commentStr, long replyTo) {
        // Builds the comment for postId and adds replyId only when replyTo is not -1, and
        // create_uid only when authorUid is non-zero. A logged-in user's uid and nickname are
        // sent; otherwise the anonymous nickname is used and no uid is sent.
        CommonParam param = new CommonParam();
        param.put("cid", postId);
        param.put("content", commentStr + "");
        if (replyTo != -1) {
            param.put("replyId", replyTo + "");
        }
        if (LoginSession.getInstance().isLoggedIn()) {
            param.put("uid", LoginSession.getInstance().getUser().id);
            param.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            param.put("userName", AppConstants.anonymousNickname);
        }
        param.put("type", 1);
        if (authorUid != 0) {
            param.put("create_uid", authorUid);
        }
        // The comment result returns to handleMessage, which shows a toast and reloads the feed.
        mPresenter.sendComment(Message.obtain(this), param);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {
    }
}
