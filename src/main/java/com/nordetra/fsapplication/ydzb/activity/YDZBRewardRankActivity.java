/*
 * Shows the reward ranking for one host as a vertical list, with a header giving the total coins,
 * pull-to-refresh and paged loading. start puts the host id into the intent, and initData reads it
 * and sends the first request. A refresh resets page to 1 and load-more adds one; both then call
 * requestRewardRankList. handleMessage takes the RewardRankList reply tagged with arg1 272,
 * updates the header total, and then replaces or appends rows. Tapping a row opens a
 * UserInfoDialog for that row's user, marked when it is the logged-in user.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.ydzb.adapter.RewardRankAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.RewardRankInfo;
import com.nordetra.fsapplication.ydzb.data.model.RewardRankList;
import com.nordetra.fsapplication.ydzb.dialog.UserInfoDialog;
import com.nordetra.fsapplication.ydzb.widget.CustomLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class YDZBRewardRankActivity extends BaseActivity<YDZBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private RewardRankAdapter adapter;
    private int page = 1;
    private int pageSize = 8;
    /**
     * Read from the HOST_USER_ID extra; it is 0 when the extra is absent.
     */
    private int hostUserId;
    /**
     * Set when initData builds the header view, so handleMessage checks it for null before
     * writing.
     */
    private TextView totalCoinTv;

    /**
     * Closes the refresh header and restores the tip text 500 ms later. Both the outer call and
     * the posted task check refreshLayout, because unbinding can null it during the delay.
     */
    private void finishRefreshWithDelay(){
        if (refreshLayout != null){
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Inflated with no parent and then passed to the adapter as its header; it keeps a reference
     * to the total-coin text view.
     */
    private View createHeaderView(){
        View view = LayoutInflater.from(this).inflate(R.layout.view_reward_rank_header, null);
        totalCoinTv = view.findViewById(R.id.total_coin_tv);
        return view;
    }

    private void initRefreshLayout(){
        refreshLayout.setBackgroundColor(0xfff7f7f7);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null){
                    tipsTv.setText("正在刷新...");
                }
                requestRewardRankList();
            }
        });
        // The header height is set through postDelayed, so it runs 500 ms later on the UI thread
        // and only while the view is bound.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    public static void start(Context context, int hostUserId){
        Intent intent = new Intent(context, YDZBRewardRankActivity.class);
        intent.putExtra("HOST_USER_ID", hostUserId);
        context.startActivity(intent);
    }

    /**
     * Worked example: host 55 on page 2 sends host_userid 55, page 2 and pcount 8, all as ints,
     * with no max_id. If mPresenter is null, no request is sent and no reply will arrive.
     */
    private void requestRewardRankList() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam params = new CommonParam();
        params.put("host_userid", hostUserId);
        params.put("page", page);
        params.put("pcount", pageSize);
        if (mPresenter != null) {
            ((YDZBPresenter) mPresenter).getRewardRankList(message, params);
        }
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                finishRefreshWithDelay();
                RewardRankList data = (RewardRankList) message.obj;
                if (totalCoinTv != null){
                    // The header total is rewritten from every successful page, not only from page
                    // 1.
                    totalCoinTv.setText("总贡献" + data.all_coin_num + "金币");
                }

                List<RewardRankInfo> infos = data.data;
                // Page 1 replaces the rows even when infos is null or empty, which clears old rows
                // so the empty view can show. Later pages append only non-empty results.
                if (page == 1){
                    stateMain();
                    adapter.setNewData(infos);
                } else{
                    if (infos != null && infos.size() > 0){
                        adapter.addData(infos);
                    }
                }
                // An empty or null page ends load-more; a page with rows lets the next load-more
                // run.
                if (infos != null && infos.size() > 0){
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Any message.what other than 1001 for this request counts as a failure. Page 1 shows
            // the error layout. A later page undoes its increment, so the next load-more asks for
            // the same page again.
            if (272 == message.arg1){
                if (page == 1){
                    stateError();
                    finishRefreshWithDelay();
                } else {
                    page--;
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reward_rank_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.setErrorResource(R.layout.error_layout_black);
        super.initData(savedInstanceState);
        // Read after super.initData and before the first request, so every request carries this
        // id.
        hostUserId = getIntent().getIntExtra("HOST_USER_ID", 0);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        initRefreshLayout();

        adapter = new RewardRankAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null));
        // The header view is attached here, which is what makes totalCoinTv non-null for
        // handleMessage.
        adapter.setHeaderView(createHeaderView());
        adapter.setOnItemClickListener(this);

        // A vertical list that is not reversed, so rank order runs from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        stateLoading();
        requestRewardRankList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        RewardRankInfo item = this.adapter.getItem(pos);
        LiveHostInfo liveHostInfo = item.uid_info;
        if (item != null){
            // isLoggedIn is checked first, so getUser is not called for a logged-out session.
            // myself is true only when the row's userid equals the current user's id.
            boolean myself = LoginSession.getInstance().isLoggedIn() &&
                    liveHostInfo.userid.equals(LoginSession.getInstance().getUser().id);

            new UserInfoDialog(this, liveHostInfo, myself).show();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; a failed reply decrements it again.
        page++;
        requestRewardRankList();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
