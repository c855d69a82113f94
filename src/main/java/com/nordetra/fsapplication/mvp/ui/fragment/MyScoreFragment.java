/*
 * Shows the user's current score and a paged list of money notices with pull-to-refresh. initData
 * builds the list and calls loadWealthInfo, which sends two requests: notices tagged 0x111 and
 * wealth info tagged 0x110. handleMessage dispatches on arg1, and isTwoLoad with firstLoadFinished
 * keeps the loading state until both replies have arrived, in either order. The wealth reply
 * writes the score and posts an event when it differs from the session user's score. Paging and
 * pull-to-refresh reload only the notices.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.Mony;
import com.nordetra.fsapplication.mvp.modle.message.Money;
import com.nordetra.fsapplication.mvp.modle.reward.WealthInfo;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.MoneyAdapter;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class MyScoreFragment extends SimpleFragment<RewardPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mList;

    @BindView(R.id.scoreTv)
    TextView scoreTv;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    private MoneyAdapter scoreAdapter;
    private int pageIndex = 1;

    // 我的积分页面，需要读取两次数据才能开始显示。
    private boolean isTwoLoad = true;
    /**
     * Set by whichever of the two first replies arrives first. It is never reset, so after that
     * every reply that reaches these checks calls stateMain directly.
     */
    private boolean firstLoadFinished = false;

    /**
     * Half a second after a reply, this ends the refresh animation and restores the tip text,
     * provided the layout is still bound.
     */
    private void resetRefreshTip() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500L);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads only page 1 of the notices; the wealth info and the score text
                // are not requested again here.
                pageIndex = 1;
                if (tipsTv != null) {
                    tipsTv.setText("");
                }
                loadMoneyNotices();
            }
        });

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500L);


    }

    private void loadMoneyNotices() {
        // loadWealthInfo depends on this check, because it calls getWealthInfo right after this
        // method without checking mPresenter.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam param = new CommonParam();
        param.put("", "" + pageIndex);
        // 10 per page, which matches the under-10 last-page test in handleMessage.
        param.put("pcount", "" + 10);
        Message message = Message.obtain(this);
        message.arg1 = 0x111;
        mPresenter.getMoneyNotice(message, param);
    }

    private void loadWealthInfo() {
        // Loading is shown before both requests go out; stateMain waits until both have answered.
        stateLoading();
        // Must run before getWealthInfo, because it is the step that creates mPresenter when it is
        // null.
        loadMoneyNotices();
        CommonParam param = new CommonParam();
        param.put("type", 2);
        Message message = Message.obtain(this);
        message.arg1 = 0x110;
        mPresenter.getWealthInfo(message, param);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public RewardPresenter obtainPresenter() {
        return new RewardPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1001 is handled, so a reply with any other value leaves the current state as
        // it is.
        if (message.what == 1001) {
            int code = message.arg1;
            if (0x111 == code) {
                Mony mony = (Mony) message.obj;
                List<Money> moneyList = mony.data;
                if (pageIndex == 1) {
                    resetRefreshTip();
                    // For example, if the notices answer first they only set firstLoadFinished,
                    // and the wealth reply then calls stateMain. The reverse order works the same
                    // way.
                    if (this.isTwoLoad) {
                        if (firstLoadFinished) {
                            stateMain();
                        } else {
                            firstLoadFinished = true;
                        }
                    } else {
                        stateMain();
                    }
                    scoreAdapter.setNewData(moneyList);
                } else {
                    if (moneyList == null || moneyList.isEmpty()) {
                    } else {
                        scoreAdapter.addData(moneyList);
                    }
                }
                // A page of fewer than 10, or null, is the last one. For example, 4 notices give
                // loadMoreEnd, while exactly 10 give loadMoreComplete and allow one more request.
                if (moneyList == null || moneyList.size() < 10) {
                    scoreAdapter.loadMoreEnd();
                } else {
                    scoreAdapter.loadMoreComplete();
                }
            } else if (0x110 == code) {
                WealthInfo wealthInfo = (WealthInfo) message.obj;
                resetRefreshTip();
                if (this.isTwoLoad) {
                    if (firstLoadFinished) {
                        stateMain();
                    } else {
                        firstLoadFinished = true;
                    }
                } else {
                    stateMain();
                }
                String score = wealthInfo.coin;
                // String concatenation turns a null coin into the text "null".
                scoreTv.setText("" + score);
                // 如果当前积分和旧有积分不等，需要发送通知，表明积分发生改变。
                if (!TextUtils.equals(score, "" + LoginSession.getInstance().getUser().score)) {
                    EventBusManager.getInstance().post("", "106");
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        initRefreshLayout();
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        scoreAdapter = new MoneyAdapter();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null);
        scoreAdapter.setEmptyView(emptyView);
        scoreAdapter.setOnItemClickListener(this);
        scoreAdapter.setOnLoadMoreListener(this, mList);
        mList.setAdapter(scoreAdapter);
        // This call also loads the first page of notices, so both requests start here.
        loadWealthInfo();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_score, container, false);
    }

    @Override
    public void onDetach() {
        // Drops the list reference when the fragment detaches, before the base class handles
        // detaching.
        mList = null;
        super.onDetach();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the notices are paged; the reply is appended because pageIndex is now above 1.
        pageIndex++;
        loadMoneyNotices();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
