/*
 * Lists the user's recharge records ten per page, with pull-to-refresh and load-more. The page
 * field drives every request: initData loads page 1, onLoadMoreRequested advances it, the refresh
 * listener resets it to 1, and loadLogPage sends it to RewardPresenter. handleMessage reads page
 * to decide whether a reply replaces the list or is appended to it. On failure it either shows the
 * error state or steps page back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.RewardPayAdapter;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class RechargeLogActivity extends BaseActivity<RewardPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.view_main)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    RewardPayAdapter adapter;

    /**
     * Starts at 1 and holds the page most recently requested, which handleMessage relies on when
     * the reply arrives.
     */
    private int page = 1;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ask_topic_list;
    }

    @Override
    public RewardPresenter obtainPresenter() {
        return new RewardPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (1001 == msg.what) {
            List logs = (List) msg.obj;
            if (page == 1) {
                finishRefreshWithDelay();
                stateMain();
                adapter.setNewData(logs);

            } else {
                adapter.addData(logs);
            }
            // An empty page means there are no more records, so load-more is switched off; a
            // non-empty page re-arms it for the next page.
            if (logs != null && logs.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else if (page == 1) {
            finishRefreshWithDelay();
            stateError();
        } else {
            // Rolling back keeps page in step with the data shown. For example, if page 3 fails,
            // page returns to 2 and the next load-more asks for 3 again.
            page -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new RewardPayAdapter();
        titleBar.setTitle("充值记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty view appears when the list has no rows, for example when page 1 returns
        // nothing.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));

        adapter.setOnLoadMoreListener(this, recyclerView);
        stateLoading();
        loadLogPage();
        setupRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        loadLogPage();
    }

    private void loadLogPage() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        // pcount sets the page size. The request carries no tag, so handleMessage treats every
        // 1001 reply as log data.
        param.put("pcount", 10);
        mPresenter.getRechargeLog(Message.obtain(this), param);
    }

    /**
     * 设置下拉刷新
     */
    private void setupRefresh() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // Resetting to 1 makes the reply replace the list and restart load-more, rather
                // than append to it.
                page = 1;
                loadLogPage();
            }
        });
    }

    /**
     * 延迟结束刷新
     */
    private void finishRefreshWithDelay() {
        if (refreshLayout != null) {
            // finishRefresh runs 500 ms after the reply. The view is checked again inside the
            // callback because unbinding during that wait nulls refreshLayout.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();//结束刷新
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }
}
