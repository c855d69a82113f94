/*
 * Shows a paged, pull-to-refresh list of comments for one item, and lets the user post a comment,
 * reply to one or like one. launch packs the item id, comment type, creator id and tourist flag
 * into extras that initData reads back. Each request goes through the presenter with a Message
 * bound to this activity, and replies return to handleMessage keyed by arg1. pageNum is the shared
 * paging state: a refresh sets it to 1, load-more raises it before asking, and a list reply
 * replaces the list on page 1 and appends otherwise.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.CommentAdapter;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;

import java.util.List;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

public class CommentListActivity extends BaseActivity<ChannelCommonPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, CommentDialog.CommentSubmitListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.send_comment_layout)
    LinearLayout mSendCommentLayout;

    private CommentAdapter adapter;
    /**
     * These four come from the launch extras via readExtras.
     */
    private long cateId;
    private int commentType;
    private String createId;
    private CommentDialog dialog;
    /**
     * 1-based page sent as page; while it is 1 the next list reply replaces the list.
     */
    private int pageNum = 1;
    /**
     * A value of 1 lets a logged-out user open the comment dialog without logging in; replies
     * still need login.
     */
    private int touristFlag;

    private LoginSession userManager;

    /**
     * 下拉刷新视图初始化
     */
    private void initRefresh() {
        // onRefresh below handles the pull gesture.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * The extra keys here must match the ones readExtras reads.
     */
    public static void launch(Context activity, final long cateId, final int commentType, final String createId, final int touristFlag) {
        Bundle bundle = new Bundle();
        bundle.putLong("ext_cate_id", cateId);
        bundle.putInt("ext_comment_type", commentType);
        bundle.putString("ext_create_id", createId);
        bundle.putInt("ext_comment_tourist", touristFlag);
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    private void readExtras() {
        // Expects the intent built by launch: cateId has no default and reads 0 if missing, while
        // the others fall back to 0 or an empty string.
        Bundle bundle = getIntent().getExtras();
        cateId = bundle.getLong("ext_cate_id");
        commentType = bundle.getInt("ext_comment_type", 0);
        createId = bundle.getString("ext_create_id", "");
        touristFlag = bundle.getInt("ext_comment_tourist", 0);
    }

    private void loadComments() {
        // Page size 20; handleMessage treats a reply shorter than 20 as the last page.
        requestComments(false, 20L);
    }

    private void requestComments(boolean clearCache, long pcount) {
        CommonParam param = new CommonParam();
        param.put("cid", cateId + "");
        // clearCache forces page 1 and resets pageNum; loadComments passes false, so the page
        // comes from pageNum, e.g. pageNum 3 sends page 3.
        if (clearCache) {
            pageNum = 1;
            param.put("page", "1");
        } else {
            param.put("page", pageNum + "");
        }
        // type is sent only for commentType 1.
        if (commentType==1){
            param.put("type", commentType+ "");
        }
        param.put("pcount", pcount + "");
        mPresenter.getCommentList(Message.obtain(this), param);
    }

    private void showCommentDialog() {

        // A fresh dialog per call; the -1 reply id marks a top-level comment, which onSubmit then
        // sends without replyId. createId must hold a decimal integer, or Integer.valueOf throws.
        CommentDialog commentDialog = CommentDialog.create(this);
        //重置回复对象
        commentDialog.resetReplyTarget(cateId, -1L, commentType,Integer.valueOf(createId));
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    private void showReplyDialog(final Comment comment) {
        // The reply dialog is created once and reused for later replies.
        if (dialog == null) {
            dialog = CommentDialog.create(this);
        }
        dialog.replyToUserWithName(cateId, comment.id, comment.user.name, commentType,Integer.valueOf(createId));
        dialog.setCommentListener(this);
        dialog.show();
    }

    @Override
    public void onSubmit(String content, long replyId) {
        CommonParam param = new CommonParam();
        param.put("cid", cateId);
        param.put("content", content + "");
        timber.log.Timber.e("--------------------replyId "+replyId);
        // -1 means no reply target, so top-level comments carry no replyId.
        if (replyId != -1) {
            param.put("replyId", replyId + "");
        }
        // Logged-in users send their id and nickname; otherwise only the anonymous nickname is
        // sent, with no uid.
        if (userManager.isLoggedIn()) {
            param.put("uid", userManager.getUser().id);
            param.put("userName", userManager.getUser().nickname);
        } else {
            param.put("userName", AppConstants.anonymousNickname);
        }
        param.put("type", commentType);
        // create_uid is added only for a nonzero creator id.
        if (Integer.valueOf(createId) != 0) {
            param.put("create_uid", createId);
        }
        mPresenter.sendComment(Message.obtain(this), param);
    }

    @Override
    public ChannelCommonPresenter obtainPresenter() {
        return new ChannelCommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Stops the refresh spinner for every reply, including failures and replies that are not
        // the list.
        mSwipeLayout.setRefreshing(false);
        if (msg.what == 1001) {
            if (msg.arg1 == 12) {
                mSwipeLayout.setRefreshing(false);
                CommentList rst = (CommentList) msg.obj;
                List<Comment> comments = rst.data;
                // The floor count first takes rst.total, and on page 1 is set again from msg.arg2.
                adapter.setFloorCount(rst.total);
                if (pageNum == 1) {
                    stateMain();
                    adapter.setFloorCount(msg.arg2);
                    adapter.setNewData(comments);
                } else if (comments != null && !comments.isEmpty()) {
                    adapter.addData(comments);
                }
                // A short page ends paging: e.g. 13 comments calls loadMoreEnd, while exactly 20
                // calls loadMoreComplete and allows another page; a null list also takes the
                // loadMoreComplete path.
                if (comments!=null && comments.size() < 20) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
            } else if (msg.arg1 == 3) {
                //添加评论
                SharedPrefsHelper.getInstance().putString("comment_page", "");
                CommentResult result = (CommentResult) msg.obj;
                // An empty server message falls back to the comment_result string.
                if (TextUtils.isEmpty(result.msg)) {
                    result.msg = getString(R.string.comment_result);
                }
                SharedPrefsHelper.getInstance().putString("comment_page", "");
                shortToast(result.msg);
                // Reloading from page 1 makes the new comment appear.
                onRefresh();
            } else if (msg.arg1 == 15) {
                //点赞了评论
                Comment comment = adapter.getItem(msg.arg2);
                // arg2 carries the row position set in onItemChildClick; the like is applied
                // locally, e.g. loves 4 becomes 5, and only that row is redrawn.
                comment.is_like = 1;
                comment.loves = comment.loves + 1;
                adapter.notifyItemChanged(msg.arg2);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initRefresh();
        readExtras();
        userManager = LoginSession.getInstance();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_comment, null));
        adapter.setOnItemChildClickListener(this);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mListView);
        mSendCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Posting needs login unless touristFlag is 1; the callback given to
                // LoginActivityX opens the dialog.
                if (!userManager.isLoggedIn()&&  !(touristFlag == 1)) {
                    LoginActivityX.startWithListener(CommentListActivity.this, new LoginSession.LogoutCallback() {
                        @Override
                        public void onLogout(Context context) {
                            showCommentDialog();
                        }
                    });
                } else {
                    showCommentDialog();
                }
            }
        });
        // The loading state lasts until the page 1 reply calls stateMain.
        stateLoading();
        loadComments();
    }

    @Override
    public void onDestroy() {
        // Stops the spinner before the base teardown.
        mSwipeLayout.setRefreshing(false);
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Comment comment = (Comment) this.adapter.getItem(position);
        if (comment == null) {
            return;
        }
        // Only the add_like child sends a request, and only for comments not yet liked; the
        // position rides in arg2 so handleMessage can update that row.
        if (view.getId() == R.id.add_like) {
            if (comment.is_like != 1) {
                CommonParam param = new CommonParam();
                param.put("id", ((Comment) this.adapter.getItem(position)).id);
                Message msg = Message.obtain(this);
                msg.arg2 = position;
                mPresenter.addLikeComment(msg, param);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Comment comment = (Comment) this.adapter.getItem(position);
        if (comment != null) {
            // Replies always need login, unlike top-level comments, which touristFlag can allow.
            if (LoginSession.getInstance().isLoggedIn()) {
                showReplyDialog(comment);
            } else {
                LoginActivityX.startWithListener(this, new LoginSession.LogoutCallback() {
                    @Override
                    public void onLogout(Context context) {
                        showReplyDialog(comment);
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // With pageNum back at 1, handleMessage replaces the list instead of appending.
        pageNum = 1;
        loadComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up before the request, so handleMessage appends the reply.
        pageNum++;
        loadComments();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_comment_list;
    }
}
