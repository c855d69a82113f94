/*
 * Shows the user's collected items from the server one page at a time, with pull-to-refresh and
 * load-more from SmartRefreshLayout. mLoadTimes holds the page number: refresh resets it to 1,
 * load-more increments it, and getData requests that page, clearing the shared mDataList first
 * only for page 1. The callback appends each successful page to mDataList, which both the adapter
 * and the click handler read. On failure it steps the page number back, so the next load-more asks
 * for the same page again.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.MyCollectionAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CollectionOrBrowseBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 收藏
 */
public class MyCollectionActivity extends BaseActivity {

    private MyCollectionAdapter adapter;
    private SmartRefreshLayout mSmartLayout;

    @Override
    public void initView(View view) {
        mBarTitle.setText("我的收藏");
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Reset before the request so that a later load-more continues from page 2.
                mLoadTimes = 1;
                getData(1);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // Incremented before the request; onFailure and onError undo the increment if the
                // request fails.
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_collection_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        adapter = new MyCollectionAdapter(mBaseActivity,mDataList);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                CollectionOrBrowseBean.DataBean.ResultsBean bean = mDataList.get(position);
                WebViewActivity.launchActivity(mBaseActivity, bean.getUrl(), bean.getTitle(),
                        "", AppConstants.TYPE_OTHER_COMMENT, "",
                        "", "",bean.getContentId());
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load uses page 1; mLoadTimes already starts at 1, so it needs no reset.
        getData(1);
    }

    private void getData(int current){
        // Page 1 clears the list and refreshes the adapter right away, so old rows disappear
        // before the response arrives; other pages keep the existing rows and append to them.
        if(current==1) {
            mDataList.clear();
            adapter.refreshData(mDataList);
        }
        // The page number is passed to the API as a string.
        FocusApi.collectionList(""+current, collectListCallBack);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    /**
     * Page number of the last requested page, starting at 1.
     */
    private int mLoadTimes = 1;
    private List<CollectionOrBrowseBean.DataBean.ResultsBean> mDataList = new ArrayList<>();
    private final BaseCallback<CollectionOrBrowseBean> collectListCallBack = new BaseCallback<CollectionOrBrowseBean>() {

        @Override
        public void onFailure(Request request, Exception e) {
            // Example: after pages 1 and 2, load-more raises this to 3; if that request fails it
            // drops back to 2, so the next load-more asks for page 3 again. The guard keeps it at
            // least 1. Both finish calls run because the callback cannot tell which gesture
            // started the request.
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, CollectionOrBrowseBean o) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // A null response or a non-zero code leaves the list and adapter untouched and keeps
            // the already advanced page number.
            if (o != null && o.getCode() == 0) {
                List<CollectionOrBrowseBean.DataBean.ResultsBean> results = o.getData().getResults();
                // A page with null results adds nothing but still refreshes the adapter.
                if (results != null) {
                    mDataList.addAll(results);
                }
                adapter.refreshData(mDataList);
            }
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
