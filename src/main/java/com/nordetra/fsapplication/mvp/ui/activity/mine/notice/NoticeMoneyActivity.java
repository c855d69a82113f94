/*
 * Shows a paged list of income notices under a points total, loaded through NoticePresenter.
 * initData wires pull-to-refresh, the list and its adapter, then requests page 1. Refresh resets
 * pageNo to 1, load-more increments it, and both send the same request. Every reply arrives in
 * handleMessage, which uses pageNo to decide whether to replace the list, append to it, or step
 * back after a failure.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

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
import com.nordetra.fsapplication.mvp.modle.Mony;
import com.nordetra.fsapplication.mvp.modle.message.Money;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.MoneyAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 收益消息
 */
public class NoticeMoneyActivity extends BaseActivity<NoticePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.score_tv)
    TextView scoreTv;

    private MoneyAdapter adapter;
    /**
     * Page to request next, starting at 1. It must match the request in flight, because
     * handleMessage reads it to choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_money_notices;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    private void initRefreshLayout() {
        if (mSwipeLayout == null)
            return;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void requestMoneyNotices() {
        CommonParam param = new CommonParam();
        // The page number and a fixed page size of 20 are sent as strings. For example, after
        // three load-mores from page 1 the request is p=4, pcount=20.
        param.put("p", pageNo + "");
        param.put("pcount", "20");
        mPresenter.getMoneyNotice(Message.obtain(this), param);
    }

    private void reloadData() {
        stateLoading();
        requestMoneyNotices();
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every reply, success or failure, so the refresh spinner always stops.
        mSwipeLayout.setRefreshing(false);
        // Only code 1001 is handled as a result. Anything else leaves the list untouched; for a
        // later page it steps pageNo back and marks the footer failed so load-more can be retried.
        if (msg.what != 1001) {
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
            return;
        }
        Mony wrapper = (Mony) msg.obj;
        List<Money> data = wrapper.data;
        if (pageNo == 1) {
            stateMain();
            // Only a page-1 reply updates the points line, using the wrapper's money field.
            scoreTv.setText("积分："+wrapper.money);
            adapter.setNewData(data);
        } else {
            if (data != null && !data.isEmpty()) {
                adapter.addData(data);
            }
        }

        // A non-empty page keeps load-more enabled, and a null or empty page ends it, even on page
        // 1. For example, if page 3 comes back empty, nothing is added and pageNo stays 3 until a
        // refresh sets it back to 1.
        if (data != null && data.size() > 0)
            adapter.loadMoreComplete();
        else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initRefreshLayout();
        // The adapter is built and attached before reloadData, because handleMessage uses adapter
        // as soon as a reply arrives.
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoneyAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_default_page, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mList);
        mList.setAdapter(adapter);
        reloadData();
    }

    @Override
    protected void onDestroy() {
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
        mList = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestMoneyNotices();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. A failed reply steps it back, so a failure on page 2
        // returns pageNo to 1 and the retry asks for page 2 again.
        pageNo++;
        requestMoneyNotices();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
