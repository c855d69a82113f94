/*
 * Shows the fusion entries the user follows, one page at a time, with pull-to-refresh and
 * load-more. mLoadTimes is the page number: refresh resets it to 1, load-more increments it, page
 * 1 clears dataList first, and failed requests step the page number back. Each request passes the
 * page number and a fixed "0" to FocusApi.fusionList. Every entry received is marked as followed
 * before it is added. Tapping a row opens SubscribeFusionHomePageActivity with that entry's fusion
 * id and followed flag in a Bundle.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.FusionListAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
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
 * 我的关注
 */
public class MyFocusActivity extends BaseActivity {

    private FusionListAdapter subscribeFusionListAdapter;
    /**
     * Shared by the adapter, the click handler and the callback; the callback appends to it, and
     * getData clears it for page 1.
     */
    private List<SubscribeFusionListBean.DataBean>dataList = new ArrayList<>();
    private SmartRefreshLayout mSmartLayout;

    @Override
    public void initView(View view) {
        mBarTitle.setText("我的关注");
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Reset to page 1 before the request, so that a later load-more continues from
                // page 2.
                mLoadTimes = 1;
                getData(1);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // Incremented before the request; onFailure and onError step it back so the same
                // page is requested again.
                mLoadTimes++;
                getData(mLoadTimes);

            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fusion_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        subscribeFusionListAdapter = new FusionListAdapter(mBaseActivity,dataList);
        recyclerView.setAdapter(subscribeFusionListAdapter);
        subscribeFusionListAdapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                SubscribeFusionListBean.DataBean dataBean = dataList.get(position);
                Bundle bundle = new Bundle();
                // The fusion id goes under BUNDLE_ONE as a string and the followed flag under
                // BUNDLE_TWO, so the opened screen receives true for every row from this list.
                bundle.putString(AppConstants.BUNDLE_ONE,String.valueOf(dataBean.getFusionId()));
                bundle.putBoolean(AppConstants.BUNDLE_TWO,dataBean.isFocus());
                UIHelper.showActivity(mBaseActivity,SubscribeFusionHomePageActivity.class,bundle);
            }
        });
        // Initial load of page 1; mLoadTimes already starts at 1.
        getData(1);
    }

    private void getData(int current){
        // Clearing and refreshing immediately removes old rows before the page-1 response arrives.
        if(current==1) {
            dataList.clear();
            subscribeFusionListAdapter.refreshData(dataList);
        }
        FocusApi.fusionList(""+current, "0",fusionListCallBack);
    }

    @Override
    public int getLayout() {
            return R.layout.activity_my_focus;
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }
    /**
     * Page number of the last requested page; it starts at 1, and the callbacks never lower it
     * below 1.
     */
    private int mLoadTimes = 1;
    private final BaseCallback<SubscribeFusionListBean> fusionListCallBack = new BaseCallback<SubscribeFusionListBean>() {

        @Override
        public void onFailure(Request request, Exception e) {
            // Example: with pages 1 to 3 shown, a failed load-more of page 4 returns this to 3, so
            // the next load-more asks for page 4 again. Both finish calls run because either
            // gesture may have started the request.
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, SubscribeFusionListBean subscribeFusionListBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            if (subscribeFusionListBean!=null&&subscribeFusionListBean.getCode()==0){
                List<SubscribeFusionListBean.DataBean> list = subscribeFusionListBean.getData();
                if(list!=null){
                    for (SubscribeFusionListBean.DataBean bean :list){
                        // Every entry in this response is flagged as followed; the click handler
                        // passes this flag on.
                        bean.setFocus(true);
                        dataList.add(bean);
                    }
                }
            }
            // Runs even for a null response or a non-zero code, redrawing the unchanged list; in
            // that case the page number stays advanced.
            subscribeFusionListAdapter.refreshData(dataList);
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onRequestBefore() {

        }
    };
}
