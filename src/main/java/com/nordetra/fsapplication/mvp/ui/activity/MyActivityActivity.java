/*
 * Lists the signed-in user's activities in pages of 8, with pull-to-refresh, load-more, per-item
 * delete and a clear-all title action. Every request goes through PersonPresenter with a Message
 * whose arg1 names the operation and, for list loads, whose arg2 holds the page. The reply comes
 * back to handleMessage, where what == 1001 means success. The page field is shared state: refresh
 * resets it to 1, load-more increments it, and a failed load-more steps it back. pendingPosition
 * carries the row chosen for deletion from the click to the delete reply.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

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

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.mine.VoteItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.VoteAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 我的活动
 */
public class MyActivityActivity extends BaseActivity<PersonPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_main)
    RecyclerView mListView;
    /**
     * Page currently being requested, starting at 1. Replies are matched against it, e.g. after
     * two load-mores it is 3, and a late reply tagged page 2 is ignored.
     */
    private int page = 1;

    private VoteAdapter adapter;
    /**
     * Row awaiting deletion, or -1 before any delete click. It is set in onItemChildClick and read
     * when the CODE_DELETE reply arrives.
     */
    private int pendingPosition = -1;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    private TitleBar.TitleBarAction2 clearAction = new TitleBar.TitleBarAction2("清空") {
        @Override
        public void performAction(View v) {
            // When the adapter has no rows, a toast is shown instead of the confirmation dialog.
            if (adapter.getData().isEmpty()){
                MyActivityActivity.this.shortToast("没有活动");
                return;
            }
            confirmClear();
        }
    };
    @Override
    public void showMessage(String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_activity;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // 1001 表示请求成功
        if (message.what == 1001) {
            if (CODE_GET_LIST == message.arg1) {
                // arg2 holds the page the request was sent for; replies for another page are dropped.
                if (message.arg2 != page) return;
                List<VoteItem> list = (List<VoteItem>) message.obj;
                // Page 1 replaces all rows and toggles the clear action: it is added when rows
                // arrive and the bar has no action, and removed when the page is empty. The action
                // count is used to tell whether clearAction is already shown.
                if (page == 1) {
                    showReleaseTip();
                    stateMain();
                    adapter.setNewData(list);
                    if (list !=null && !list.isEmpty() && mTitleBar.getActionCount() == 0){
                        mTitleBar.addAction(clearAction);
                    }else if ((list == null || list.isEmpty()) && mTitleBar.getActionCount() > 0){
                        mTitleBar.removeAction(clearAction);
                    }
                } else {
                    if (list != null && !list.isEmpty()){
                        adapter.addData(list);
                    }
                }
                // A non-empty page keeps load-more active, while an empty or null page ends it.
                // For example, page 3 returning 0 items stops further load-more requests.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (CODE_DELETE == message.arg1) {
                hideLoading();
                // The row removed is the index stored at the click, not one looked up from the
                // reply.
                if (pendingPosition >= 0){
                    adapter.remove(pendingPosition);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getData().isEmpty() && mTitleBar.getActionCount() > 0){
                    mTitleBar.removeAction(clearAction);
                }
            }else if (CODE_DELETE_ALL == message.arg1) {
                hideLoading();
                // Clears every row in one step, then drops the clear action because nothing is
                // left to clear.
                adapter.setNewData(null);
                if (mTitleBar.getActionCount() > 0) {
                    mTitleBar.removeAction(clearAction);
                }
            }
        } else {
            if (CODE_GET_LIST == message.arg1) {
                if (message.arg2 != page) return;
                // A failed first page shows the error layout. A failed later page undoes the
                // increment from onLoadMoreRequested, e.g. failing page 3 sets page back to 2, so
                // the next load-more asks for 3 again.
                if (page == 1) {
                    showReleaseTip();
                    stateError();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
            } else if (CODE_DELETE == message.arg1) {
                // A delete failure only hides the loading indicator and leaves the list unchanged.
                hideLoading();
            }else if (CODE_DELETE_ALL == message.arg1) {
                hideLoading();
            }
        }
    }
    /**
     * Operation codes sent in arg1 and echoed back in the reply, so handleMessage can tell the
     * responses apart.
     */
    final int CODE_GET_LIST = 0x110;
    final int CODE_DELETE = 0x111;
    final int CODE_DELETE_ALL = 0x112;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The error layout is registered before any list reply can call stateError.
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lays the content out behind the status bar and switches to dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTitleBar.setTitle("我的活动");
        setupRefresh();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteAdapter();
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemChildClickListener(this);
        // The empty view appears whenever the adapter has no rows, for example after a clear-all.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty,null));
        mListView.setAdapter(adapter);
        // Shows the loading state and requests page 1.
        startLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void confirmClear(){
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认清空活动？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            dialog.dismiss();
        });
        // Confirming closes the dialog, shows loading and sends the clear request. handleMessage
        // hides the loading indicator when the CODE_DELETE_ALL reply comes back, whether it
        // succeeded or failed.
        dialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            showLoading();
            deleteAll();
        });
        dialog.show();
    }

    private void confirmDelete(VoteItem item){
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认删除该投票？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            dialog.dismiss();
        });
        // Loading is shown before the request goes out. It is hidden in both the success and
        // failure branches for CODE_DELETE.
        dialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showLoading();
            deleteActivity(item);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Clears the list by the user's id with type 1, and the reply is routed back tagged
     * CODE_DELETE_ALL.
     */
    public void deleteAll() {
        Message msg = Message.obtain(this);
        msg.arg1 = CODE_DELETE_ALL;
        CommonParam param = new CommonParam();
        param.put("uid", LoginSession.getInstance().getUser().id);
        param.put("type", 1);
        mPresenter.deleteAllList(msg, param);
    }

    /**
     * Deletes by the item's id for the current user. The row removed locally comes from
     * pendingPosition when the reply arrives.
     */
    private void deleteActivity(VoteItem item) {
        Message msg = Message.obtain(this);
        msg.arg1 = CODE_DELETE;
        CommonParam params = new CommonParam();
        params.put("uid", LoginSession.getInstance().getUser().id);
        params.put("cid", item.id);
        mPresenter.deleteMyActivity(msg, params);
    }

    private void startLoading() {
        stateLoading();
        loadList();
    }

    /**
     * Stops the refresh animation 500 ms later and resets the header hint. The views are checked
     * again inside the runnable because it can run after they have been unbound.
     */
    private void showReleaseTip() {
        if (refreshLayout != null){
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

    private void setupRefresh() {
        // A header pull resets page to 1 so the reply is treated as a fresh first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                loadList();
            }
        });
        // The header height of 44dp is applied only after a 500 ms delay, not during setup.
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
     * Sends page and pcount as strings, 8 rows per page, and also puts page in arg2 so the reply
     * can be matched to it.
     */
    private void loadList() {
        Message msg = Message.obtain(this);
        msg.arg1 = CODE_GET_LIST;
        msg.arg2 = page;
        CommonParam params = new CommonParam();
        params.put("page", page + "");
        params.put("pcount", "8");
        mPresenter.getMyActivityList(msg, params);
    }

    @Override
    public void onRefresh() {
        // Does the same reset and reload as the header's refresh listener.
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so from page 1 the next request is for page 2.
        page++;
        loadList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A delete tap only records the row and asks for confirmation; nothing is removed until
        // the server reply arrives.
        if (view.getId() == R.id.delete){
            VoteItem item = this.adapter.getItem(position);
            if (item == null) return;
            pendingPosition= position;
            confirmDelete(item);
        }else if (view.getId() == R.id.content_view){
            VoteItem item = this.adapter.getItem(position);
            if (item == null) return;
            // Copies the item's content id, card type, model id and share url into a card so
            // ActionRouter can open the matching screen.
            BaseCard card = new BaseCard();
            card.setId(item.contentid);
            card.setCardType(item.app_card);
            card.setType(item.modelid);
            card.setShare_url(item.share_url);
            ActionRouter.open(card, this);
        }
    }
}
