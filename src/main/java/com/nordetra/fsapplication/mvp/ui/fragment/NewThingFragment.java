/*
 * Shows a paged list of posts that is not tied to a location, with the same row actions as the
 * nearby list: favourite, share, like, comment and map. initData builds the adapter and requests
 * page 1, and load-more moves on to the next page. onRefresh and SendPostSuccessEvent start again
 * from page 1. The fragment is on the event bus from onAttach to onDetach, so new-post and
 * deleted-post events reach it in between. Replies come back to handleMessage. After a comment is
 * sent, the list reloads.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.DeletePosterEvent;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PostDetailAdapter;
import com.nordetra.fsapplication.widget.dialog.ShareReplyDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class NewThingFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, IView, BaseQuickAdapter.OnItemChildClickListener, ShareReplyDialog.ReplyListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Page to fetch next; 1 makes handleMessage replace the list instead of appending.
     */
    private int page = 1;

    /**
     * Unlike the nearby list, no coordinates are sent, only the page and a fixed size of ten.
     */
    private void requestPosts() {
        CommonParam params = new CommonParam();
        params.put("page", "" + page);
        params.put("pcount", "10");
        mPresenter.getPostList(Message.obtain(this), params);
    }

    @Override
    public void onReply(String draft, long replyTo) {
        CommonParam params = new CommonParam();
        params.put("cid", commentPostId);
        params.put("content", "" + draft);
        if (replyTo != -1) {
            params.put("replyId", "" + replyTo);
        }
        if (LoginSession.getInstance().isLoggedIn()) {
            params.put("uid", LoginSession.getInstance().getUser().id);
            params.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            params.put("userName", AppConstants.anonymousNickname);
        }

        params.put("type", 1);
        if (postCreateUid != 0) {
            params.put("create_uid", postCreateUid);
        }
        mPresenter.sendComment(Message.obtain(this), params);
    }


    private PostDetailAdapter adapter;


    @Override
    public CirclePresenter obtainPresenter() {
        // Builds the presenter from the app-wide component found through the fragment's context.
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1001 is handled. arg1 selects the reply: 11 is a page of posts, 1 a favourite
        // added, 2 a favourite removed, 5 a like accepted, 3 a comment sent. Favourite and like
        // replies update the row whose position was carried in arg2 of the request.
        switch (message.what) {

            case 1001:
                if (message.arg1 == 11) {
                    List<PostDetail> list = (List<PostDetail>) message.obj;
                    // Page 1 replaces the list and leaves the loading state. A later page is
                    // appended only when it has rows, so an empty or null page leaves the shown
                    // list as it is.
                    if (page == 1) {
                        stateMain();
                        adapter.setNewData(list);
                    } else if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    }

                    // Example: a last page of 4 rows still calls loadMoreComplete, and only the
                    // next, empty page calls loadMoreEnd.
                    if (list != null && list.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else if (message.arg1 == 1) {
                    // Updates the cached row in place and redraws only that position.
                    PostDetail postDetail = adapter.getItem(message.arg2);
                    postDetail.is_fav = true;
                    adapter.notifyItemChanged(message.arg2);
                    shortToast(R.string.collect_success);
                } else if (message.arg1 == 2) {
                    PostDetail postDetail = adapter.getItem(message.arg2);
                    postDetail.is_fav = false;
                    adapter.notifyItemChanged(message.arg2);
                    shortToast(R.string.remove_collect_success);
                } else if (message.arg1 == 5) {
                    // Clears isLiking, adds one to the count and records the current user in the
                    // praise list, creating the list when the post had none.
                    PostDetail postDetail = adapter.getItem(message.arg2);
                    postDetail.isLiking = false;
                    postDetail.like += 1;
                    User loginedUser = LoginSession.getInstance().getUser();
                    PraiseUser user = new PraiseUser(Integer.valueOf(loginedUser.id), loginedUser.nickname, loginedUser.image);
                    List<PraiseUser> praiseUsers = postDetail.praise;
                    if (praiseUsers == null) {
                        praiseUsers = new ArrayList<>();
                    }
                    postDetail.praise = praiseUsers;
                    praiseUsers.add(user);
                    postDetail.is_like = true;
                    adapter.notifyItemChanged(message.arg2);
                    shortToast("点赞成功");

                } else if (message.arg1 == 3) {
                    // The server's msg is shown when it is present, otherwise a default toast.
                    // onRefresh then reloads from page 1.
                    CommentResult result = (CommentResult) message.obj;
                    if (!TextUtils.isEmpty(result.msg)) {
                        shortToast(result.msg);
                    } else {
                        shortToast("评论成功");
                    }
                    onRefresh();
                }
                break;
        }
    }


    /**
     * Stores the target post for onReply and reuses the single dialog. The -1 is the value onReply
     * reads as no reply target.
     */
    public void showReplyDialog(PostDetail postDetail) {
        commentPostId = postDetail.id;
        postCreateUid = postDetail.create_uid;
        if (replyDialog == null) {
            replyDialog = ShareReplyDialog.create(getActivity());
        }
        replyDialog.setReplyListener(this);
        final PostDetail finalPost = postDetail;
        replyDialog.restoreDraft(Long.valueOf(finalPost.id), -1L, finalPost.create_uid);
        replyDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new PostDetailAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_thing, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }

        });
        stateLoading();
        requestPosts();
    }

    /**
     * Created on first use and kept for later comments.
     */
    private ShareReplyDialog replyDialog;
    /**
     * Describe the post being commented on; written by showReplyDialog and read by onReply.
     */
    private int commentPostId;
    private int postCreateUid;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        savedInstanceState.getInt("type");
        // Paging starts again from the first page.
        page = 1;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_frag_content, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so events only arrive while the fragment is
        // attached.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        EventBusManager.getInstance().unregister(this);
        super.onDetach();
    }

    @Subscriber
    public void onEvent(SendPostSuccessEvent event) {
        // A new post was sent, so the list reloads from page 1.
        page = 1;
        requestPosts();
    }

    @Subscriber
    public void onEvent(DeletePosterEvent event) {
        // An id of 0 is ignored. Any other id is removed from the adapter locally, with no new
        // request.
        if (event.id != 0) {
            adapter.removePost(event.id);
        }
    }


    private Message obtainForRow(int position) {
        // Gives each request its own Message, with the row position in arg2.
        Message msg = Message.obtain(this);
        msg.arg2 = position;
        return msg;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The collect and like requests carry the position in arg2 so their replies find their
        // row.
        final PostDetail post = this.adapter.getItem(position);
        switch (view.getId()) {

            case R.id.tv_collect:
                // Without a login, this opens login and sends nothing. With one, is_fav decides
                // whether to remove or add, and both send cid and type 2.
                if (LoginSession.getInstance().isLoggedIn()) {
                    if (post.is_fav) {
                        CommonParam params = new CommonParam();
                        params.put("cid", post.id);
                        params.put("type", 2);
                        mPresenter.delCollect(obtainForRow(position), params);
                    } else {
                        CommonParam params = new CommonParam();
                        params.put("cid", post.id);
                        params.put("type", 2);
                        mPresenter.coolect(obtainForRow(position), params);
                    }
                } else {
                    LoginActivityX.start(mContext);
                }
                break;

            case R.id.tv_share:
                // A post whose ops is false cannot be shared, commented on or liked; each case
                // shows a toast instead.
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能分享");
                    break;
                }
                this.adapter.showShareDialog(post);
                break;
            case R.id.praiseLayout:
            case R.id.rl_praise_list:
                // When the post already has likes, a tap on the praise area ends here.
                if (post.like > 0) {
                    break;
                }
                // no likes yet: handled like the comment button below
            case R.id.layout_play_comment:
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能评论");
                    break;
                }
                // Logged-out users reach the dialog through the login listener's callback.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginActivityX.startWithListener(mContext, new LoginSession.LogoutListener() {
                        @Override
                        public void onLogout(Context context) {
                            showReplyDialog(post);
                        }
                    });
                } else {
                    showReplyDialog(post);
                }
                break;

            case R.id.tv_love:
                if (!post.ops) {
                    shortToast("您的帖子还未通过审核，不能点赞");
                    break;
                }
                // A like still in flight ignores taps until handleMessage clears isLiking.
                if (post.isLiking) {
                    return;
                }
                if (post.is_like) {
                    shortToast(R.string.posted_like);
                    break;
                }
                if (LoginSession.getInstance().isLoggedIn()) {
                    // Marked before sending so that the isLiking check above drops repeated taps.
                    post.isLiking = true;
                    CommonParam params = new CommonParam();
                    params.put("id", post.id);
                    mPresenter.addCircleLove(obtainForRow(position), params);
                } else {
                    LoginActivityX.startWithListener(mContext, new LoginSession.LogoutListener() {
                        @Override
                        public void onLogout(Context context) {

                        }
                    });
                }
                break;

            case R.id.title_container:
                // Needs address, lat and lon all non-empty. Double.valueOf throws
                // NumberFormatException if lat or lon is not numeric.
                if (!TextUtils.isEmpty(post.address) && !TextUtils.isEmpty(post.lat) && !TextUtils.isEmpty(post.lon)) {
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

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page first so the reply is appended: from page 3 this fetches page 4.
        page++;
        requestPosts();
    }

    public void onRefresh() {
        // Called after a comment is sent; resetting the page makes handleMessage replace the whole
        // list.
        page = 1;
        requestPosts();
    }
}
