/*
 * Shows the user's own comments as a paged list with pull-to-refresh, single delete and a
 * clear-all action. Each request goes through PersonPresenter with a Message whose arg1 names the
 * operation: 272 loads a page, 273 deletes one comment, 274 clears all. Replies arrive in
 * handleMessage, where what 1001 counts as success and anything else as failure, dispatched again
 * by arg1. page is shared by refresh, load-more and failure handling, clickedPosition carries the
 * tapped row from the click to the delete reply, and the title bar's clear action is added or
 * removed to match whether rows exist.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.mine.MyComment;
import com.nordetra.fsapplication.mvp.modle.personal.LikeCommentTarget;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.MyCommentAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Serves as the adapter's load-more, item-click and child-click listener; its onRefresh reloads
 * page 1 the same way the pull-to-refresh handler does.
 */
public class MyCommentActivity extends BaseActivity<PersonPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Created in initData; clearAction and handleMessage read it, so they rely on initData having
     * run.
     */
    private MyCommentAdapter adapter;
    /**
     * One-based number of the last page requested; reset to 1 on refresh and stepped by load-more.
     */
    private int page = 1;
    /**
     * Row of the last child-clicked item, used when the delete reply arrives; starts at 0 by
     * default and is set to -1 after a successful delete.
     */
    private int clickedPosition;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }

    private void setupRefresh() {
        // Pull-to-refresh restarts from page 1 and updates the hint text before requesting.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                loadComments();
            }
        });
        // The header height is applied 500 ms later; the null check covers the views having been
        // cleared by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * Requests the current page with 10 comments per page; arg1 272 lets handleMessage recognise
     * the list reply.
     */
    private void loadComments() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", "10");
        mPresenter.getMyCommentList(message, param);
    }

    /**
     * Sends the comment id as a string; the reply is tagged 273.
     */
    private void deleteComment(String cid) {
        CommonParam param = new CommonParam();
        param.put("id", cid);
        Message message = Message.obtain(this);
        message.arg1 = 273;
        mPresenter.delComment(message, param);
    }

    /**
     * Waits 500 ms, then ends the refresh header and restores the hint text; refreshLayout is
     * checked again inside because the views may have been cleared during the wait.
     */
    private void finishRefreshLater() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Only the confirm button shows the loading state and starts the clear; handleMessage hides
     * the loading for code 274 on success and failure alike.
     */
    private void confirmClearAll(){
        final CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认清空所有评论，清空之后无法恢复？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                showLoading();
                clearAllComments();
            }
        });
        dialog.show();
    }

    /**
     * comment is final so the confirm listener can read its id; a successful delete then removes
     * the row at clickedPosition.
     */
    private void confirmDeleteComment(final MyComment comment){
        final CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认删除这条评论？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                showLoading();
                deleteComment(comment.id + "");
            }
        });
        dialog.show();

    }

    /**
     * Clears all of the logged-in user's comments in one request tagged 274; the uid is read from
     * the session.
     */
    public void clearAllComments() {
        Message message = Message.obtain(this);
        message.arg1 = 274;
        CommonParam param = new CommonParam();
        param.put("uid", LoginSession.getInstance().getUser().id);
        param.put("type", 2);
        mPresenter.deleteAllList(message, param);
    }

    private TitleBar.TitleBarAction2 clearAction = new TitleBar.TitleBarAction2("清空") {
        @Override
        public void performAction(View view) {
            // With no rows it only shows a toast; otherwise it asks for confirmation before
            // clearing.
            if (adapter.getData().isEmpty()) {
                shortToast("没有投票");
            } else {
                confirmClearAll();
            }
        }
    };

    @Override
    public void handleMessage(@NonNull Message msg) {
        // what 1001 marks a successful reply; arg1 says which request it answers.
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                List<MyComment> comments = (List<MyComment>) msg.obj;
                // Page 1 replaces the rows, ends the refresh and leaves the loading or error
                // state.
                if (page == 1) {
                    finishRefreshLater();
                    stateMain();
                    adapter.setNewData(comments);
                    // The clear action is added only while the bar has no action and removed when
                    // the list is empty, so any action on the bar is treated as this one: a first
                    // load of 10 comments adds it at count 0, and a refresh returning none removes
                    // it.
                    if (comments != null && !comments.isEmpty() && mTitleBar.getActionCount() == 0) {
                        mTitleBar.addAction(clearAction);
                    } else if ((comments == null || comments.isEmpty()) && mTitleBar.getActionCount() > 0) {
                        mTitleBar.removeAction(clearAction);
                    }
                } else {
                    // Later pages are appended only when they bring rows.
                    if (comments != null && comments != null && !comments.isEmpty()) {
                        adapter.addData(comments);
                    }
                }
                // Any rows let the footer load again; an empty reply ends paging. With exactly 20
                // comments, pages 1 and 2 are full, page 3 comes back empty and marks the end.
                if (comments != null && !comments.isEmpty()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (273 == msg.arg1) {
                hideLoading();
                shortToast("删除成功");
                // The -1 reset means one delete reply removes at most one row.
                if(clickedPosition >= 0) {
                    adapter.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                    clickedPosition = -1;
                }
                // Deleting the last row also takes the clear action off the bar.
                if (adapter.getData().isEmpty() && mTitleBar.getActionCount() > 0) {
                    mTitleBar.removeAction(clearAction);
                }
            } else if (274 == msg.arg1) {
                hideLoading();
                // Passing null empties the list.
                adapter.setNewData(null);
                if (mTitleBar.getActionCount() > 0) {
                    mTitleBar.removeAction(clearAction);
                }
            }
        } else {
            // A failed first-page request puts the whole screen into the error state. A failed
            // load-more steps the page back and marks the footer as failed so it can be retried.
            if (272 == msg.arg1) {
                // Example: a load-more for page 3 fails, page drops back to 2, and the retry
                // requests page 3 again.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    stateError();
                    finishRefreshLater();
                }
            } else if (273 == msg.arg1) {
                // A failed delete or clear only hides the loading; the rows stay as they were.
                hideLoading();
            } else if (274 == msg.arg1) {
                hideLoading();
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setupRefresh();

        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports load-more, item clicks and child clicks back to this activity; the
        // empty view shows when there are no rows.
        adapter = new MyCommentAdapter();
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mListView.setAdapter(adapter);
        // The screen shows its loading state until the first list reply calls stateMain or
        // stateError.
        page = 1;
        stateLoading();
        loadComments();
    }

    @Nullable
    @Override
    public PersonPresenter obtainPresenter() {
        // Every request on this screen goes through this presenter, so it must not be null.
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, not the parameter of the same name.
        MyComment comment = this.adapter.getItem(position);
        if (comment == null) {
            return;
        }
        // Recorded before the dialog opens so the delete reply can remove this row.
        clickedPosition = position;
        // Only the delete button acts; taps on other child views just record the position.
        if (R.id.del_comment == view.getId()) {
            confirmDeleteComment(comment);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the comment's target by target.type; for each handled type a contentid of 0 shows
        // a deleted-content toast instead, and types not listed do nothing.
        MyComment comment = this.adapter.getItem(position);
        if(comment != null && comment.title != null) {
            LikeCommentTarget target = comment.title;
            if(target.type == 0) {
                if(target.contentid == 0) {
                    shortToast("该内容已被删除");
                } else {
                    // Routing for type 0 depends on the comment's modelid.
                    ActionRouter.route(comment.modelid, this, comment.cid, comment.share_url, target.title, comment.share_url);
                }
            } else if(target.type == 5) {
                if(target.contentid == 0) {
                    shortToast("该内容已被删除");
                } else {
                    VideoDetailActivity.startVideo(this, comment.cid, 8, -1);
                }
            } else if(target.type == 7) {
                if(target.contentid == 0) {
                    shortToast("该内容已被删除");
                } else {
                    PostWebActivity.launch(this, String.valueOf(comment.cid), comment.share_url);
                }
            } else if(target.type == 8) {
                if(target.contentid == 0) {
                    shortToast("该内容已被删除");
                } else {
                    ZhiboActivity.launch(MyCommentActivity.this, comment.cid);
                }
            } else if(target.type == 16) {
                if(target.contentid == 0) {
                    shortToast("该内容已被删除");
                } else {
                    PoliticsQuestionDetailActivity.start(MyCommentActivity.this, comment.cid);
                }
            } else if(target.type == 11) {
                if(target.contentid == 0) {
                    shortToast("该内容已被删除");
                } else {
                    DiscloseDetailActivity.launch(this, comment.cid);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page moves forward before the request; a failed reply moves it back.
        page++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Same reset as the pull handler, without changing the hint text.
        page = 1;
        loadComments();
    }
}
