/*
 * Shows friend-circle posts in a list and handles taps on each post's favourite, like, comment,
 * share and address controls. Requests go to CirclePresenter with this fragment as the message
 * target. handleMessage picks the result by msg.arg1: 11 for the list, 1 and 2 for favourite on
 * and off, 5 for a like, and 3 for a sent comment. clickedPosition and the circleId/createUid pair
 * carry state from a tap to the matching result or reply. Sending a comment reloads the first
 * page.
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
import com.nordetra.fsapplication.mvp.ui.adapter.PostDetailAdapter;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.dialog.ShareReplyDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class FriendFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.OnItemChildClickListener, ShareReplyDialog.ReplyListener {
    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;

    private PostDetailAdapter adapter;
    /**
     * Page number sent with the list request. Page 1 replaces the list rather than appending to
     * it.
     */
    private int page = 1;
    /**
     * Post id and author id of the post being replied to. showReplyDialog sets them and onReply
     * reads them.
     */
    private int circleId;
    private int createUid;
    ShareReplyDialog replyDialog;
    /**
     * Row whose favourite or like request is in flight. handleMessage updates the row at this
     * index, so it refers to the most recent such tap.
     */
    private int clickedPosition;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }


    @Override
    public void initData() {
        super.initData();
        stateLoading();

        adapter = new PostDetailAdapter(getContext());
        adapter.setOnItemChildClickListener(this);

        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        loadFriendCircle();

    }

    private void loadFriendCircle() {
        // Logged out: no request is sent, so the main state is shown directly.
        if (!LoginSession.getInstance().isLoggedIn()) {
            stateMain();
            return;
        }

        CommonParam params = new CommonParam();
        // The page number is sent as a string, and the page size is fixed at ten.
        params.put("page", "" + page);
        params.put("pcount", "10");
        mPresenter.getFriendCircle(Message.obtain(this), params);
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onReply(String content, long replyId) {
        CommonParam param = new CommonParam();
        param.put("cid", circleId);
        param.put("content", "" + content);
        // A replyId of -1 is left out of the request; showReplyDialog also restores its draft with
        // -1.
        if (replyId != -1) param.put("replyId", "" + replyId);
        // Logged-in users send their id and nickname. Otherwise only the anonymous nickname is
        // sent, with no uid.
        if (LoginSession.getInstance().isLoggedIn()) {
            param.put("uid", LoginSession.getInstance().getUser().id);
            param.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            param.put("userName", AppConstants.anonymousNickname);
        }
        param.put("type", 1);
        // create_uid is sent only when the author id is non-zero.
        if (createUid != 0)
            param.put("create_uid", createUid);

        mPresenter.sendComment(Message.obtain(this), param);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    @Override
    public void handleMessage(Message msg) {
        // Results are acted on only when msg.what is 1001.
        if (msg.what == 1001) {
            int code = msg.arg1;
            if (code == 11) {
                List<PostDetail> data = (List<PostDetail>) msg.obj;
                // Page 1 leaves the loading state and replaces the list, even with a null or empty
                // result; later pages append only non-empty results. Either way, a null or empty
                // result ends load-more.
                if (page == 1) {
                    stateMain();
                    adapter.setNewData(data);
                } else if (data != null && !data.isEmpty()) {
                    adapter.addData(data);
                }

                if (data != null && data.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            } else if (code == 1) {//收藏
                // Codes 1 and 2 set is_fav on the row recorded at click time and redraw only that
                // row.
                adapter.getItem(clickedPosition).is_fav = true;
                adapter.notifyItemChanged(clickedPosition);
                shortToast(R.string.toast_collect_success);
            } else if (code == 2) { //取消收藏
                adapter.getItem(clickedPosition).is_fav = false;
                adapter.notifyItemChanged(clickedPosition);
                shortToast(R.string.toast_collect_cancel);
            } else if (code == 5) { //点赞

                // A successful like clears the in-flight flag, adds one to the count (4 becomes
                // 5), appends the current user to the praise list (creating the list when it is
                // null) and marks the post liked. The user comes from LoginSession; like requests
                // are sent only after the login check in onItemChildClick.
                PostDetail detail = adapter.getItem(clickedPosition);
                detail.isLiking = false;
                detail.like += 1;
                User user = LoginSession.getInstance().getUser();
                PraiseUser newPraise = new PraiseUser(Integer.valueOf(user.id), user.nickname, user.image);
                List<PraiseUser> customers = detail.praise == null ? new ArrayList<PraiseUser>() : detail.praise;
                detail.praise = customers;
                customers.add(newPraise);
                detail.is_like = true;
                adapter.notifyItemChanged(clickedPosition);
                shortToast("点赞成功");
                TrackEvents.trackTaskFinish("点赞",2);
            } else if (code == 3) {
                CommentResult commentResult = (CommentResult) msg.obj;
                // The server's message is shown when present, otherwise a default text. The list
                // is then reloaded from page 1.
                if (!TextUtils.isEmpty(commentResult.msg)) {
                    shortToast(commentResult.msg);
                } else {
                    shortToast("评论成功");
                }
                onRefresh();
            }
        }
    }

    public void showReplyDialog(PostDetail detail) {
        circleId = detail.id;
        createUid = detail.create_uid;
        // The dialog is created once and reused. Each call sets the listener again and restores
        // the draft for this post with no reply target (-1).
        if (replyDialog == null) replyDialog = ShareReplyDialog.create(getActivity());
        replyDialog.setReplyListener(this);
        replyDialog.restoreDraft(Long.valueOf(detail.id), -1L, detail.create_uid);
        replyDialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every branch works on this post; the id of the tapped view decides which branch runs.
        final PostDetail post = this.adapter.getItem(position);

        switch (view.getId()) {
            case R.id.detail_fav_tv://收藏
                if (LoginSession.getInstance().isLoggedIn()) {
                    clickedPosition = position;
                    // An already favourited post sends delCollect, otherwise coolect. Both send
                    // the post id with type 2.
                    if (post.is_fav) {
                        CommonParam params = new CommonParam();
                        params.put("cid", post.id);
                        params.put("type", 2);
                        mPresenter.delCollect(Message.obtain(this), params);
                    } else {
                        CommonParam params = new CommonParam();
                        params.put("cid", post.id);
                        params.put("type", 2);
                        mPresenter.coolect(Message.obtain(this), params);
                    }
                } else {
                    LoginActivityX.start(mContext);
                }
                break;
            case R.id.detail_like_tv://点赞
                // Posts that have not passed review (ops false) cannot be liked, commented on or
                // shared.
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能点赞");
                    return;
                }

                // While a like for this post is in flight, repeated taps are dropped until the
                // result clears isLiking.
                if (post.isLiking) {
                    return;
                }

                if (post.is_like) {
                    shortToast(R.string.toast_already_liked);
                    return;
                }

                if (LoginSession.getInstance().isLoggedIn()) {
                    post.isLiking = true;
                    clickedPosition = position;
                    CommonParam params = new CommonParam();
                    params.put("id", post.id);
                    mPresenter.addCircleLove(Message.obtain(this), params);
                } else {
                    // When logged out, the login screen opens with an empty callback, so the like
                    // is not sent afterwards.
                    LoginActivityX.startWithListener(mContext, new LoginSession.LogoutCallback() {
                        @Override
                        public void onLogout(Context context) {

                        }

                    });
                }
                break;
            case R.id.praiseLayout:
            case R.id.rl_praise_list:
                // A praise area with likes does nothing; with zero likes, the tap acts like the
                // comment button.
                if (post.like > 0) return;
                // otherwise continues into the comment handling below
            case R.id.layout_play_comment://评论
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能评论");
                    return;
                }

                if (LoginSession.getInstance().isLoggedIn()) {
                    showReplyDialog(post);
                } else {
                    // The callback given to the login screen opens the reply dialog for this post
                    // when onLogout is called.
                    LoginActivityX.startWithListener(mContext, new LoginSession.LogoutCallback() {
                        @Override
                        public void onLogout(Context context) {
                            showReplyDialog(post);
                        }

                    });
                }
                break;
            case R.id.detail_share_tv://分享
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能分享");
                    return;
                }
                this.adapter.showShareDialog(post);
                break;
            case R.id.address_tv://去地图
                // The map opens only when address, lat and lon are all non-empty; lat and lon are
                // parsed as doubles.
                if (!TextUtils.isEmpty(post.address) && !TextUtils.isEmpty(post.lat) && !TextUtils.isEmpty(post.lon)) {
                    Position poi = new Position();
                    poi.setLat(Double.valueOf(post.lat));
                    poi.setLon(Double.valueOf(post.lon));
                    poi.setName(post.address);
                    poi.setAddress(post.address);
                    MainMapEnterActivity.EnterBuilder builder1 = new MainMapEnterActivity.EnterBuilder(mContext, 0);
                    builder1.setPoi(poi);
                    builder1.launch();
                }
                break;
        }
    }


    public void onRefresh() {
        // adapter is null before initData, so a refresh before then does nothing. Otherwise the
        // first page is reloaded.
        if (adapter != null) {
            page = 1;
            loadFriendCircle();
        }
    }
}
