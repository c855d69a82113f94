/*
 * Lists the users the logged-in user subscribes to, page by page, with pull-to-refresh, load-more
 * and a follow toggle per row. Every list load goes through loadSubscriptions with the current
 * page; refresh, bus events and returning from SubscribeActivity reset page to 1, while load-more
 * increments it. Presenter replies arrive in handleMessage, which tells list pages from follow and
 * unfollow results by arg1. followInProgress and itemPosition carry the state of one pending
 * follow request from the click to its reply.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwow;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.MyFollowAdapter;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MySubActivity extends BaseActivity<PersonPresenter1> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private MyFollowAdapter adapter;
    /**
     * 1-based page sent as p; page 1 replaces the list and higher pages append. A failed later
     * page is stepped back so the next load-more asks for it again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set while an add request is pending so repeat taps are ignored; every follow reply, success
     * or failure, clears it.
     */
    private boolean followInProgress = false; //关注子项操作
    /**
     * Row whose follow flag the next follow reply updates; a click on another row before that
     * reply overwrites it.
     */
    private int itemPosition= 0;
    private void initRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadSubscriptions();
            }
        });
    }

    private void loadSubscriptions() {
        CommonParam param = new CommonParam();
        param.put("p", page);
        param.put("pcount", pageSize);
        mPresenter.getMySub(Message.obtain(this), param);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131493027;
    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Loading is hidden for every reply, failures included.
        this.hideLoading();
        if (msg.what == 1001) {
            if(msg.arg1 == 11) {

                List<MyFollwow> infoList = (List<MyFollwow>) msg.obj;
                if(page == 1) {
                    if(mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                    }
                    stateMain();
                    adapter.setNewData(infoList);
                } else {
                    if(infoList != null && !infoList.isEmpty()) {
                        adapter.addData(infoList);
                    }
                }
                // Only an empty page ends load-more, so a last page of exactly 20 items still
                // costs one more request that returns nothing.
                if(infoList != null && infoList.size() >0 ) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if(msg.arg1 == 14) {
                // arg1 14 clears the row's follow flag and 15 sets it; only that row is redrawn.
                followInProgress = false;
                MyFollwow myFollwow = this.adapter.getItem(itemPosition);
                myFollwow.follow = false;
                this.adapter.notifyItemChanged(itemPosition);

            } else if(msg.arg1 == 15){
                followInProgress = false;
                MyFollwow myFollwow = this.adapter.getItem(itemPosition);
                myFollwow.follow = true;
                this.adapter.notifyItemChanged(itemPosition);

            }
        } else if(msg.arg1 == 11) {
            // A failed first page shows the error state. A failed later page steps the page back
            // and marks load-more as failed.
            if(page > 1) {
                page--;
                adapter.loadMoreFail();
            } else {
                stateError();
            }

        } else if(msg.arg1 == 14 || msg.arg1 == 15) {
            // A failed follow reply only releases the guard; the row keeps its old state.
            followInProgress = false;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Opens SubscribeActivity with request code 1; onActivityResult reloads page 1 when it
        // returns.
        mSubscribe.setOnClickListener(v-> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            startActivityForResult(new Intent(this, SubscribeActivity.class),1);
        });
        mBack.setOnClickListener(v-> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });
        initRefresh();
        adapter = new MyFollowAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Custom empty view whose label says there are no subscriptions yet.
        View emptyView = LayoutInflater.from(this).inflate(2131493918,null);
        TextView emptyLabel = emptyView.findViewById(2131296865);
        emptyLabel.setText("您还没有订阅");
        adapter.setEmptyView(emptyView);
        // Load-more is attached to mRecyclerView and calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // The loading state stays until the first page arrives; a failed first page switches to
        // the error state.
        stateLoading();
        loadSubscriptions();
    }



    /**
     * Bus events tagged 13 and 12 both reload from page 1.
     */
    @Subscriber(tag = "13")
    public void onCancleEvent(String data) {
        page = 1;
        loadSubscriptions();
    }

    @Subscriber(tag = "12")
    public void onEvent(String data) {
        page = 1;
        loadSubscriptions();
    }

    @Subscriber(tag = "9")  //用户退出
    public void onLogoutEvent(String data) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page = 1;
        loadSubscriptions();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }


    @Override
    public void onLoadMoreRequested() {
        page++;
        loadSubscriptions();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyFollwow data  = this.adapter.getItem(position);
        if(view.getId() == 2131298579) {
            itemPosition = position;

            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginActivityX.start(MySubActivity.this);
            } else {
                if(data.follow) {
                    // Compares the row's id with the logged-in user's id and stops with a toast
                    // before the guard is set.
                    if(data.id == Long.valueOf(LoginSession.getInstance().getUser().userid)) {
                        shortToast("自己不能订阅自己");
                        return;
                    }
                    if(followInProgress) {
                        return;
                    }
                    followInProgress = true;
                    CommonParam param = new CommonParam();
                    param.put("f_uid", data.id);
                    mPresenter.addAttention(Message.obtain(this), param);
                } else {
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                    builder.setMessage("确定取消关注该用户？");
                    builder.setRightText("取消");
                    builder.setLeftText("确定");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onRightClick() {
                            // The right button sends nothing and just resets the guard.
                            followInProgress = false;
                        }

                        @Override
                        public void onLeftClick() {
                            CommonParam param = new CommonParam();
                            param.put("f_uid", data.id);
                            mPresenter.delAttention(Message.obtain(MySubActivity.this), param);
                        }
                    });
                    dialog.show();
                }
            }
        } else if(view.getId() == com.zhy.view.flowlayout.R.id.center || view.getId() == 2131297374) {
                // Passes 2 and the row's id as text to PersonalHomePageActivity.start.
                PersonalHomePageActivity.start(this, 2, ""+ data.id);
        }
    }


    @BindView(2131299017)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(2131298532)
    View mBack;
    @BindView(2131298381)
    View mSubscribe;
}
