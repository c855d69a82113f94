package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.presenter.LiveFragmentPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.CommentAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class ZhiboChatFragment extends SimpleFragment<LiveFragmentPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        CommentDialog.CommentSubmitListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mListView;
    @BindView(2131299017)
    SwipeRefreshLayout mSwipeLayout;
    private long liveId;
    private CommentAdapter commentAdapter;
    private int page = 1;
    private CommentDialog commentDialog;
    private boolean commentsEnabled;
    private int creatorUid;
    int clickedPosition;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493384, container, false);
    }

    @Override
    public LiveFragmentPresenter obtainPresenter() {
        return new LiveFragmentPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void requestCommentList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("", "" + liveId);
        commonParam.put("page", "" + page);
        commonParam.put("pcount", "15");
        mPresenter.getCommentList(Message.obtain(this), commonParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showCommentDialog(Comment content) {

        if(commentDialog == null){
            commentDialog = CommentDialog.create(getActivity());
        }
        commentDialog.replyToUserWithName(liveId,content.id,content.user.name,0, creatorUid);
        commentDialog.setCommentListener(this);
        commentDialog.show();

    }


    @Override
    public void onSubmit(String content, long replyToId) {
        CommonParam paras = new CommonParam();
        paras.put("", liveId);
        paras.put("content", "" + content);
        if (replyToId != -1) {
            paras.put("replyId", "" + replyToId);
        }
        if (LoginSession.getInstance().isLoggedIn()) {
            paras.put("uid", LoginSession.getInstance().getUser().id);
            paras.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            paras.put("userName", AppConstants.anonymousNickname);
        }
        paras.put("type", 0);
        if(creatorUid !=0){
            paras.put("create_uid", creatorUid);
        }
        mPresenter.sendComment(Message.obtain(this), paras);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        clickedPosition = position;
        Comment comment = commentAdapter.getItem(position);
        if (v.getId() == 2131296366 && comment.is_like != 1) {
            CommonParam commonParam = new CommonParam();
            commonParam.put("", ((Comment) commentAdapter.getItem(position)).id);
            mPresenter.addLikeComment(Message.obtain(this), commonParam);
        }
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        liveId = savedInstanceState.getLong("");
    }

    @Override
    public void initData() {
        super.initData();
        setupRefresh();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter();
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(2131493266, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.findViewById(2131297338).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.dp2px(50), 0, 0);
        commentAdapter.setEmptyView(emptyView);
        mListView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(this, mListView);
        stateLoading();
        requestCommentList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(Object data) {
        String objectOnePre = (String) data;
        String objectOne[] = objectOnePre.split("/");
        commentsEnabled = Integer.valueOf(objectOne[0]) != 1;
        creatorUid = Integer.valueOf(objectOne[1]);
        timber.log.Timber.e("" + data.toString());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (LoginSession.getInstance().isLoggedIn() || commentsEnabled) {
            Comment item = commentAdapter.getItem(position);
            showCommentDialog(item);
        }

    }


    @Override
    public void onLoadMoreRequested() {
        page++;
        requestCommentList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestCommentList();
    }


    @Override
    public void handleMessage(Message msg) {
        mSwipeLayout.setRefreshing(false);
        int method = msg.arg1;
        if (msg.what == 1001) {
            if (method == 3) {
                me.jessyan.art.utils.SharedPrefsHelper.getInstance().putString("comment_page", "");
                CommentResult result = (CommentResult) msg.obj;
                if (TextUtils.isEmpty(result.msg)) {
                    result.msg = getString(2131755142);
                }
                shortToast(result.msg);

                page = 1;
                requestCommentList();
            } else if (method == 11) {
                CommentList list = (CommentList) msg.obj;
                if (list != null) {
                    List<Comment> data = list.data;
                    if (page == 1) {
                        stateMain();
                        commentAdapter.setNewData(data);
                    } else {
                        if (data != null && !data.isEmpty()) {
                            commentAdapter.addData(data);
                        }
                    }

                    if (data != null && data.size() <= 0) {
                        commentAdapter.loadMoreEnd(false);
                    } else {
                        commentAdapter.loadMoreComplete();
                    }
                } else {
                    commentAdapter.setNewData(new ArrayList<Comment>());
                    commentAdapter.loadMoreEnd();
                }
            }else if(method == 15){
                //点赞
                Comment comment = commentAdapter.getItem(clickedPosition);
                comment.is_like = 1;
                comment.loves ++ ;
                commentAdapter.notifyItemChanged(clickedPosition);

            }

        }

    }

}
