/*
 * Shows the user's coin balance and a paged score log with pull-to-refresh and load-more, and
 * opens the recharge screen from a button. Every requestData call sends two requests through
 * RewardPresenter: the log page tagged 273 and the wealth info tagged 272. Both replies arrive in
 * handleMessage. The page field is shared by refresh, load-more and the log reply handler.
 * isFirstLoad and hasLoaded hold the loading state until the second of the two first-load replies
 * has arrived, whichever order they come in.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.reward.WealthInfo;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ReChargetActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ScoreLogAdapter;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyBeansFragment extends SimpleFragment<RewardPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mList;

    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private ScoreLogAdapter adapter;
    /**
     * A 1-based page index. A value of 1 makes the log reply replace the adapter data instead of
     * appending to it.
     */
    private int page = 1;

    private boolean isFirstLoad = true;
    /**
     * Set by whichever of the two first-load replies arrives first. For example, if the wealth
     * reply comes first, it only sets this flag; the log reply then finds it true and calls
     * stateMain.
     */
    private boolean hasLoaded = false;

    /**
     * After 500 ms this ends the refresh animation and puts back the pull hint. Both the log reply
     * and the wealth reply call it.
     */
    private void showPullReleaseTip() {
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

    private void initRefreshLayout() {
        // A pull resets page to 1, so the log reply replaces the list. The refresh also fetches
        // the balance again, because requestData sends both requests.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestData();
            }
        });

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    private void requestData(){
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        final CommonParam params = new CommonParam();
        // Both values are sent as strings, with 10 log rows per page.
        params.put("page", "" + page);
        params.put("pcount", "" + 10);

        Message msg = Message.obtain(this);
        msg.arg1 = 273;

        mPresenter.getScoreLogList(msg, params);

        // The balance is requested on every call, including load-more, so each new page also
        // updates scoreTv.
        CommonParam wealthParams = new CommonParam();
        wealthParams.put("type", 1);

        Message wealthMsg = Message.obtain(this);
        wealthMsg.arg1 = 272;

        mPresenter.getWealthInfo(wealthMsg, wealthParams);
    }

    private void loadFirstPage(){
        stateLoading();
        requestData();
    }

    @Override
    public void handleMessage(Message message) {
        // Replies are handled only when what is 1001. arg1 then tells the log page (273) from the
        // wealth info (272).
        if (message.what == 1001) {
            if (273 == message.arg1) {
                List itemArrayList = (List) message.obj;

                if (page == 1) {
                    showPullReleaseTip();

                    // on the first load, show the content only after both requests have returned
                    if (isFirstLoad) {
                        if(hasLoaded){
                            stateMain();
                        }else{
                            hasLoaded = true;
                        }
                    } else {
                        stateMain();
                    }

                    adapter.setNewData(itemArrayList);
                } else {
                    if (itemArrayList != null && !itemArrayList.isEmpty())
                        adapter.addData(itemArrayList);
                }

                // For example, a page of 10 rows, or of 4 rows, calls loadMoreComplete, so
                // scrolling can ask for another page. An empty or null page calls loadMoreEnd
                // instead.
                if (itemArrayList != null && itemArrayList.size() > 0)
                    adapter.loadMoreComplete();
                else
                    adapter.loadMoreEnd();
            } else if (272 == message.arg1) {
                WealthInfo wealthInfo = (WealthInfo) message.obj;
                // This reply also ends the refresh animation, because a pull sends it together
                // with the log request.
                showPullReleaseTip();

                if (isFirstLoad) {
                    if(hasLoaded){
                        stateMain();
                    }else{
                        hasLoaded = true;
                    }
                } else {
                    stateMain();
                }

                // Concatenating with an empty string turns coin into text for setText.
                scoreTv.setText(wealthInfo.coin + "");
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData() {
        super.initData();

        initRefreshLayout();

        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ScoreLogAdapter();
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mList);
        mList.setAdapter(adapter);

        // Resetting these flags before loadFirstPage makes the first pair of replies go through
        // the wait-for-both path each time initData runs.
        page = 1;
        isFirstLoad = true;
        hasLoaded = false;
        loadFirstPage();

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_my_beans, container, false);
    }

    @Override
    public RewardPresenter obtainPresenter() {
        return new RewardPresenter( ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onDetach() {
        // mList is cleared here on detach, in addition to the binder's clearFields.
        mList = null;
        super.onDetach();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so the log reply sees a page above 1 and appends.
        page += 1;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    /**
     * The binder calls this through the debounced listener on recharge_btn. It opens
     * ReChargetActivity.
     */
    @OnClick({R.id.recharge_btn})
    public void recharge(){
        startActivity(new Intent(getActivity(), ReChargetActivity.class));
    }
}
