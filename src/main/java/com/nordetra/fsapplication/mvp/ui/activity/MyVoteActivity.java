/*
 * Shows a paged list of vote items with pull-to-refresh, load-more, delete for a single item and a
 * title-bar action that clears all items. Each request goes to the presenter as a Message tagged
 * in arg1: 272 for the list, 273 for one delete, 274 for clear-all. Every reply comes back through
 * handleMessage, which branches on that tag. The page field is shared by refresh, load-more and
 * the reply handler, and list requests copy it into arg2 so replies for a page that is no longer
 * current can be recognised. deletePosition is set before the delete dialog opens and is read when
 * the delete reply arrives.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;

import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.mine.VoteItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.VoteAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 我的投票
 */
public class MyVoteActivity extends BaseActivity<PersonPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    private VoteAdapter adapter;

    @BindView(R.id.mListView)
    RecyclerView mListView;

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request; reset to 1 on refresh, so a reply to a page-1 request replaces
     * the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Adapter position of the row whose delete is pending, or -1 before any delete button is
     * tapped; handleMessage removes this row when a 273 reply arrives.
     */
    private int deletePosition = -1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_vote_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.page_error_layout_dark);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Fullscreen layout lets content draw behind the status bar, and the light-status-bar flag
        // asks for dark status icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTitleBar.setTitle("我的投票");
        setupRefresh();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteAdapter();
        // The adapter calls onLoadMoreRequested when it wants the next page; that method advances
        // page before it requests.
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        View empty = LayoutInflater.from(this).inflate(R.layout.my_vote_empty, null);
        adapter.setEmptyView(empty);
        mListView.setAdapter(adapter);
        // Shows the loading state, then requests page 1; the reply's handling of page 1 switches
        // to the main or error state.
        loadFirstPage();
    }

    private void setupRefresh(){
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header tip shows while the request runs, and finishRefreshWithTip puts back
                // the idle text once the reply is handled.
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestVoteList();
            }
        });
        // The runnable can fire after the unbinder has nulled refreshLayout, hence the null check
        // inside it.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyVoteActivity.class);
        context.startActivity(intent);
    }

    private void requestVoteList() {
        Message message = Message.obtain(this);
        // 272 routes the reply to the list branch of handleMessage.
        message.arg1 = 272;
        // arg2 carries the requested page so the reply can be matched to it.
        message.arg2 = page;
        CommonParam params = new CommonParam();
        params.put("page", "" + page);
        // Pages hold 8 items; a non-empty reply with fewer items still leaves load-more enabled.
        params.put("pcount", "8");
        mPresenter.getMyVoteList(message, params);
    }

    private void loadFirstPage() {
        stateLoading();
        requestVoteList();
    }

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * Waits 500 ms, then ends the refresh animation and restores the tip; refreshLayout is checked
     * again because the delay may outlast the bindings.
     */
    private void finishRefreshWithTip() {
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
     * Added to the title bar only while the list has items; handleMessage adds it and removes it
     * as the data changes.
     */
    private TitleBar.TitleBarAction2 clearAction = new TitleBar.TitleBarAction2("清空") {
        @Override
        public void onClick(View view) {
            if (adapter.getData().isEmpty()) {
                shortToast("没有投票");
            } else {
                confirmClearAll();
            }
        }
    };

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            int id = msg.arg1;
            if (272 == id) {
                // Replies for a later page that is no longer current are dropped.
                if (msg.arg2 != 1 && msg.arg2 != page) {
                    return;
                }
                // If load-more advanced page while a page-1 request was pending, resetting it here
                // makes this reply replace the list instead of appending to it.
                if (msg.arg2 == 1) {
                    page = 1;
                }
                List<VoteItem> list = (List<VoteItem>) msg.obj;
                if (page == 1) {
                    finishRefreshWithTip();
                    stateMain();
                    adapter.setNewData(list);
                    if (list != null && !list.isEmpty()){
                        // The count check keeps the clear action from being added twice when page
                        // 1 is reloaded.
                        if (mTitleBar.getActionCount() == 0){
                            mTitleBar.addAction(clearAction);
                        }
                    }else {
                        if (  list == null || list.isEmpty()){
                            if (mTitleBar.getActionCount() > 0){
                                mTitleBar.removeAction(clearAction);
                            }
                        }
                    }
                } else {
                    if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    }
                }
                // An empty or null page ends load-more, so the footer stops asking; any non-empty
                // page marks loading as complete and allows another request.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (273 == id) {
                hideLoading();
                // Removes the row locally instead of reloading, using the position recorded when
                // the delete button was tapped.
                if (deletePosition >= 0){
                    adapter.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
                // Once the last row is gone, the clear action is hidden.
                if (adapter.getData().isEmpty()){
                    mTitleBar.removeAction(clearAction);
                }
            } else if (274 == id) {
                hideLoading();
                // Clears the shown list locally instead of requesting it again.
                adapter.setNewData(null);
                if (mTitleBar.getActionCount() > 0){
                    mTitleBar.removeAction(clearAction);
                }
            }
        } else {
            int id = msg.arg1;
            if (id == 272) {
                //错误处理
                if (msg.arg2 == 1) {
                    // A failed page-1 request (first load or refresh) ends the refresh and shows
                    // the error layout.
                    finishRefreshWithTip();
                    stateError();
                } else if (msg.arg2 == page) {
                    // A failed load-more steps page back. For example, if page 3 fails, page
                    // returns to 2 and the next load-more asks for 3 again. Failures for a stale
                    // page fall through and change nothing.
                    page--;
                    adapter.loadMoreFail();
                }
            } else if (id == 273) {
                // Delete and clear-all failures only dismiss the loading indicator; the list stays
                // as it was.
                hideLoading();
            } else if (id == 274) {
                hideLoading();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so that arg2 carries the new page; handleMessage undoes
        // this on failure.
        page++;
        requestVoteList();
    }

    @Override
    public void onRefresh() {
        // Unlike the SmartRefreshLayout listener in setupRefresh, this path leaves the tip text
        // unchanged.
        page = 1;
        requestVoteList();
    }

    private void confirmDeleteVote(VoteItem item) {
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认删除该投票？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The loading indicator shown here is hidden in handleMessage by either the success or
            // the failure reply tagged 273.
            showLoading();
            deleteVote(item);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void confirmClearAll() {
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认清空投票？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The dialog is dismissed before loading starts here; the delete dialog does the
            // reverse, with the same end state.
            dialog.dismiss();
            showLoading();
            clearAllVotes();
        });
        dialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.delete_tv) {
            VoteItem item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Recorded so the success reply knows which row to remove.
            deletePosition = position;
            confirmDeleteVote(item);
        }else if (view.getId() == R.id.content_view){
            VoteItem item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            // Builds a card from the vote's content fields and lets ActionRouter open it;
            // onItemClick does the same for taps on the whole row.
            BaseCard card = new BaseCard();
            card.setId(item.contentid);
            card.setCardType(item.app_card);
            card.setType(item.modelid);
            card.setShare_url(item.share_url);
            ActionRouter.open(card, this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        VoteItem item = this.adapter.getItem(i);
        // A null item is ignored.
        if (item == null) {
            return;
        }
        BaseCard card = new BaseCard();
        card.setId(item.contentid);
        card.setCardType(item.app_card);
        card.setType(item.modelid);
        card.setShare_url(item.share_url);
        ActionRouter.open(card, this);
    }

    private void deleteVote(VoteItem item) {
        Message message = Message.obtain(this);
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        // The user id comes from the login session, and cid is the vote item's own id, not the
        // contentid used to open the content.
        params.put("uid", LoginSession.getInstance().getUser().id);
        params.put("cid", item.id);
        mPresenter.deleteMyVote(message, params);
    }

    //清空所有投票
    public void clearAllVotes() {
        Message message = Message.obtain(this);
        message.arg1 = 274;
        CommonParam params = new CommonParam();
        params.put("uid", LoginSession.getInstance().getUser().id);
        params.put("type", 3);
        mPresenter.deleteAllList(message, params);
    }

}
