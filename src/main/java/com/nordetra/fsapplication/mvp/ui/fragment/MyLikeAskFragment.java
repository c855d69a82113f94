/*
 * Lists asked-question items page by page through PersonPresenter and opens a tapped item in
 * AskWebActivity. initData sets up the adapter, the load-more listener and pull-to-refresh, then
 * shows loading and sends page 1. Refresh and load-more both go through requestLikeAsk and differ
 * only in how they change page first. handleMessage settles the refresh indicator and fills or
 * extends the list. On failure it shows the error state for page 1, or rolls page back.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.CollectAskItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.CollectAskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyLikeAskFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{

    private CollectAskAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSwipeLayout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * Current page, starting at 1. Refresh resets it, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * Constant sent as the type parameter with every request.
     */
    private int type = 13;

    /**
     * Delays finishing the refresh by 500 ms. The field is read again inside the task because
     * unbinding can null it first.
     */
    private void scheduleRefreshDone() {
        if (mSwipeLayout != null) {
            mSwipeLayout.postDelayed(() -> {
                SmartRefreshLayout refreshLayout = mSwipeLayout;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }, 500);
        }
    }

    private void setupRefresh(){
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // Going back to page 1 makes handleMessage replace the list.
                page = 1;
                requestLikeAsk();
            }
        });
    }

    public static MyLikeAskFragment newInstance() {
        return new MyLikeAskFragment();
    }

    private void requestLikeAsk() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page",page);
        // Pages hold 10 items.
        commonParam.put("pcount",10);
        commonParam.put("type",type);
        mPresenter.getLikeAsk(Message.obtain(this),commonParam);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        scheduleRefreshDone();
        // A what of 1001 is the data path; every other value goes to the failure branch.
        if(message.what == 1001){
            List<CollectAskItem> temp = (List<CollectAskItem>) message.obj;
            if(page == 1) {
                stateMain();
                adapter.setNewData(temp);
            }else if(temp != null){
                adapter.addData(temp);
            }
            // Null or empty results call loadMoreEnd; any item at all calls loadMoreComplete.
            if (temp != null && temp.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }else{
            if(page == 1) {
                stateError();
            }else{
                // A failed load-more returns page to its previous value, e.g. 4 back to 3, so a
                // retry asks for the same page.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_collect_actions, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new CollectAskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.base_empty_list_placeholder_view, null));
        adapter.setOnLoadMoreListener(this,recyclerView);
        setupRefresh();
        // Loading stays visible until the first reply reaches handleMessage.
        stateLoading();
        requestLikeAsk();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        page ++;
        requestLikeAsk();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CollectAskItem askItem = this.adapter.getItem(position);
        // Items of type 14 open the answer URL through startWithBooleanInfo with the extra true
        // flag; every other type opens the ask URL. Both URLs add the id to
        // AppConstants.webBaseUrl, so id 57 gives ask/answer/57 or ask/ask/57.
        if(askItem.type == 14){
            AskWebActivity.startWithBooleanInfo(getActivity(), askItem.id + "",
                    AppConstants.webBaseUrl + "ask/answer/" + askItem.id, 0L,true);
        }else{
            AskWebActivity.start(getActivity(),askItem.id + "",
                    AppConstants.webBaseUrl + "ask/ask/" + askItem.id,0L);
        }
    }
}
