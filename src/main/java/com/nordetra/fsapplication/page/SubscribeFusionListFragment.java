/*
 * Shows one page of subscribed fusion accounts in a pull-to-refresh list. The list's contents
 * depend on the keyword passed in through newInstance. Pull-down and load-more both call getData
 * with a page number. The shared fusionListCallBack then appends each result to dataList, which is
 * the same list the adapter shows. It also rolls the page counter back when a request fails. A tap
 * on an item opens SubscribeFusionHomePageActivity with that item's ID and focus flag.
 */
package com.nordetra.fsapplication.page;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.FusionListAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.SubscribeFusionListBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.UIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 订阅融媒列表页面
 */

public class SubscribeFusionListFragment extends BaseFragment {

    private SmartRefreshLayout mSmartLayout;
    /**
     * Backing list handed to the adapter at construction and passed again on each refreshData
     * call, so clearing or appending here changes what the list shows.
     */
    private List<SubscribeFusionListBean.DataBean> dataList = new ArrayList<>();
    private FusionListAdapter subscribeFusionListAdapter;
    /**
     * Page number of the last request, starting at 1. The callback reads this field to undo a
     * failed load-more, while getData works from its own parameter of the same name.
     */
    private int mLoadTimes = 1;
    private String keyWord;



    /**
     * Stores the keyword under BUNDLE_ONE so onCreate can read it back after the fragment is
     * created or recreated from its arguments.
     */
    public static SubscribeFusionListFragment newInstance(String keyWord) {
        SubscribeFusionListFragment subscribeFusionListFragment = new SubscribeFusionListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.BUNDLE_ONE,keyWord);
        subscribeFusionListFragment.setArguments(args);
        return subscribeFusionListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments keyWord stays null. FUSION_FOCUS.equals(null) is false, so such a page
        // requests follow type "1" and marks every item as not focused.
        Bundle arguments = getArguments();
        if (arguments!=null){
            keyWord = arguments.getString(AppConstants.BUNDLE_ONE);
        }
    }

    @Override
    public void initView(View fragmetView) {
        this.mSmartLayout = fragmetView.findViewById(R.id.smartRefreshLayout);
        this.mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Logger.error("onRefresh-----");
                // A refresh always restarts at page 1, and getData then clears the old items
                // before the response arrives.
                mLoadTimes = 1;
                getData(mLoadTimes);
            }
        });
        this.mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // The counter moves forward before the request. If page 3 fails, the callback sets
                // it back to 2, so the next load-more asks for page 3 again.
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });
        RecyclerView mRecycleView = fragmetView.findViewById(R.id.fusion_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // The adapter must exist before getData runs, because a page-1 request calls refreshData
        // on it.
        subscribeFusionListAdapter = new FusionListAdapter(mBaseActivity, dataList);
        mRecycleView.setAdapter(subscribeFusionListAdapter);
        subscribeFusionListAdapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                // Position indexes dataList directly, which works because the adapter displays
                // this same list.
                SubscribeFusionListBean.DataBean dataBean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE,String.valueOf(dataBean.getFusionId()));
                bundle.putBoolean(AppConstants.BUNDLE_TWO,dataBean.isFocus());
                UIHelper.showActivity(mBaseActivity,SubscribeFusionHomePageActivity.class,bundle);
            }
        });
        // Initial load, issued once the listeners and adapter are in place.
        getData(1);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_subscribe_fusion_list;
    }

    /**
     * 获取融媒号列表
     */
    private void getData(int mLoadTimes){
        // Page 1 means a fresh list, so earlier items are dropped and the empty list is shown at
        // once. Higher pages append to what is already there.
        if (mLoadTimes==1){
            dataList.clear();
            subscribeFusionListAdapter.refreshData(dataList);
        }
        // The follow type sent to the server is chosen by the same keyword test that onSuccess
        // uses to set each item's focus flag, so the request and the flags agree.
        String fowllowType = "1";
        if (AppConstants.FUSION_FOCUS.equals(keyWord)){
            fowllowType = "0";
        }
        FocusApi.fusionList(mLoadTimes+"",fowllowType,fusionListCallBack);
    }
    /**
     * One callback serves refresh, load-more and the initial load alike. That is why every outcome
     * stops both the refresh and the load-more indicators.
     */
    private final BaseCallback<SubscribeFusionListBean> fusionListCallBack = new BaseCallback<SubscribeFusionListBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            // The guard keeps the counter at 1 or above, so a failed refresh leaves it at page 1.
            if (mLoadTimes > 1){
                mLoadTimes--;
            }
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, SubscribeFusionListBean subscribeFusionListBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // A null bean or a non-zero code adds nothing, but the adapter is still refreshed
            // below and the indicators have already been stopped.
            if (subscribeFusionListBean != null && subscribeFusionListBean.getCode()==0){
                List<SubscribeFusionListBean.DataBean> data = subscribeFusionListBean.getData();
                if (data!=null){
                    for (SubscribeFusionListBean.DataBean dataBean:data
                         ) {
                        // The focus flag is overwritten from the keyword instead of kept as
                        // returned, so every item on a page gets the same value.
                        if (AppConstants.FUSION_FOCUS.equals(keyWord)){
                            dataBean.setFocus(true);
                        }else {
                            dataBean.setFocus(false);
                        }
                        dataList.add(dataBean);
                    }
                }
            }
            subscribeFusionListAdapter.refreshData(dataList);
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            if (mLoadTimes > 1){
                mLoadTimes--;
            }
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }
    };



}
