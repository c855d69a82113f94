/*
 * Shows a paged list of reward history for a reward type and target id that start passes in as
 * intent extras. initData reads the extras, sets up pull-to-refresh and the adapter, shows the
 * loading state and asks the presenter for page 1. The presenter answers through handleMessage,
 * and arg1 272 matches the reply to this request. pageNum is shared state: refresh resets it to 1,
 * load-more raises it before requesting, and a reply other than 1001 for a later page lowers it
 * again. Page-1 replies replace the list, and later pages append items or end load-more.
 */
package com.nordetra.fsapplication.reward.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.reward.adapter.RewardHistoryAdapter;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.ydzb.widget.CustomLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.annotations.NonNull;

import me.jessyan.art.mvp.Message;

/**
 * 打赏记录
 */
public class RewardPersonActivity extends BaseActivity<RewardPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    private int rewardType;
    private int targetId;
    /**
     * 1-based page index sent as "page"; only refresh, load-more and the failure rollback change
     * it.
     */
    private int pageNum = 1;
    /**
     * Sent as "pcount", the number of items asked for per page.
     */
    private int pageSize = 8;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private RewardHistoryAdapter adapter;

    /**
     * The 500 ms delay holds the refresh header before it closes. refreshLayout is checked again
     * inside the Runnable because the binder's unbind may null the field before the delay ends.
     */
    private void showReleaseHint() {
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

    private void setupRefreshLayout() {
        refreshLayout.setBackgroundColor(0xfff7f7f7);
        // Refresh restarts from page 1, so the reply takes the page-1 branch in handleMessage and
        // replaces the adapter data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                if (tipsTv != null) {
                    tipsTv.setText("");
                }
                requestHistory();
            }
        });

        // Header height is applied 500 ms later, in pixels converted from 44 dp. The null check
        // covers the view being unbound in the meantime.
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
     * Keys written here must match the ones readIntentExtras reads back.
     */
    public static void start(Context context, int rewardType, int targetId) {
        Intent intent = new Intent(context, RewardPersonActivity.class);
        intent.putExtra("TYPE", rewardType);
        intent.putExtra("", targetId);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        // Both values fall back to 0 when the extra is absent.
        rewardType = getIntent().getIntExtra("TYPE", 0);
        targetId = getIntent().getIntExtra("", 0);
    }

    /**
     * Builds one page request from the current fields. If the presenter is not set, nothing is
     * sent and no reply comes, so pageNum stays as it was.
     */
    private void requestHistory() {
        Message message = Message.obtain(this);
        message.arg1 = 272; // 获取打赏记录
        CommonParam commonParam = new CommonParam();
        commonParam.put("type", rewardType);
        commonParam.put("", targetId);
        commonParam.put("page", pageNum);
        commonParam.put("pcount", pageSize);
        if (mPresenter != null) {
            mPresenter.getRewardHistory(message, commonParam);
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reward_person_list;
    }

    @NonNull
    @Override
    public RewardPresenter obtainPresenter() {
        return new RewardPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                ResponseBase responseBase = (ResponseBase) msg.obj;
                if (pageNum == 1) {
                    showReleaseHint();
                    stateMain();
                    adapter.setNewData(((RewardHistoryList)responseBase.data).list);
                } else if (((RewardHistoryList)responseBase.data).list != null && ((RewardHistoryList)responseBase.data).list.isEmpty() == false){
                    adapter.addData(((RewardHistoryList)responseBase.data).list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Any other reply for a later page steps pageNum back so the next load-more asks for
            // the same page. For example, a failure on page 3 leaves pageNum at 2, and the retry
            // requests page 3 again. A page-1 failure only ends the refresh.
            if (272 == msg.arg1) {
                showReleaseHint();
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.layout_no_data);
        super.initData(savedInstanceState);
        readIntentExtras();
        setupRefreshLayout();

        adapter = new RewardHistoryAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // mRecyclerView must already be bound here; the adapter calls onLoadMoreRequested when the
        // list nears its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // 无history时显示
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_reward_empty, null));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // The loading state stays until a 1001 page-1 reply calls stateMain.
        stateLoading();
        requestHistory();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting; a failed reply undoes this step.
        pageNum += 1;
        requestHistory();
    }
}
