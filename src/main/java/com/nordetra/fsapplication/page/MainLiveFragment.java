/*
 * Shows a paged list of live items in a pull-to-refresh list and opens a player screen for the
 * tapped item. Refresh and load-more both go through getData, which asks the API for one page
 * number. The shared callback appends each successful page to dataList, which the adapter also
 * holds, and ends both the refresh and the load-more animations. mLoadTimes records the last
 * requested page and is rolled back when a later page fails, so the next load-more asks for that
 * page again.
 */
package com.nordetra.fsapplication.page;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.HomeLiveAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.LiveBean;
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

public class MainLiveFragment extends BaseFragment {

    private HomeLiveAdapter adapter;
    private SmartRefreshLayout mSmartLayout;
    private List<LiveBean.DataBean> dataList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; refresh resets it and load-more raises it
     * before asking.
     */
    private int mLoadTimes = 1;

    public static MainLiveFragment newInstance() {
        return new MainLiveFragment();
    }

    @Override
    public void initView(View view) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Resetting here makes the next load-more count on from page 2.
                mLoadTimes = 1;
                getData(1);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // Example: after pages 1 and 2, a load-more asks for page 3; if that fails, the
                // callback drops the counter back to 2.
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });
        RecyclerView shareRecyclerView = (RecyclerView) view.findViewById(R.id.main_live_recycleview);
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        adapter = new HomeLiveAdapter(mBaseActivity, dataList);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int index) {
                // index is a position in dataList, the same list the adapter shows, so it points
                // at the tapped item.
                LiveBean.DataBean bean = dataList.get(index);
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppConstants.BUNDLE_ONE,bean);
                UIHelper.showActivity(mBaseActivity, PlayVideoActivity.class,bundle);
            }
        });
        shareRecyclerView.setAdapter(adapter);
        // First load is page 1; initView has to set up the adapter before this, since getData uses
        // it.
        getData(1);
    }

    private void getData(int loadNum) {
        // Page 1 empties the list and redraws before the request goes out, so the screen stays
        // blank until the reply; later pages keep what is shown.
        if (loadNum == 1) {
            dataList.clear();
            adapter.refreshData(dataList);
        }
        FocusApi.homeLiveList(loadNum + "", liveListCallBack);
    }

    private final BaseCallback<LiveBean> liveListCallBack = new BaseCallback<LiveBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // Undoes the raise made by load-more; the counter never drops below 1.
            if (mLoadTimes > 1) mLoadTimes--;
        }

        @Override
        public void onSuccess(Response response, LiveBean liveBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // A null body or a nonzero code counts as failure and rolls the page back, as
            // onFailure does.
            if (liveBean == null || liveBean.getCode() != 0) {
                if (mLoadTimes > 1) mLoadTimes--;
                return;
            }
            List<LiveBean.DataBean> list = liveBean.getData();
            if (list != null) {
                dataList.addAll(list);
            }
            // Redraws even when the page brought no items.
            adapter.refreshData(dataList);
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            if (mLoadTimes > 1) mLoadTimes--;
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_main_live;
    }
}
