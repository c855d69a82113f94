/*
 * Shows the user's published items in a paged list with pull-to-refresh and load-more. initData
 * wires the refresh layout, builds the adapter over mDataList and asks for page 1. getData empties
 * the shared list when asked for page 1, then sends the page number to FocusApi.publishList. The
 * callback appends results and stops both indicators. mLoadTimes holds the last page asked for and
 * is stepped back on failure, so the next load-more asks for that page again. Tapping a row opens
 * its URL in WebViewActivity.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.MyPublishAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.PublishBean;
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
 * 我的发布
 */
public class MyReleaseActivity extends BaseActivity {

    private SmartRefreshLayout mSmartLayout;
    private MyPublishAdapter adapter;
    /**
     * One list shared with the adapter and the click handler; adapter positions index into it, and
     * it is changed in place, never replaced.
     */
    private List<PublishBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Last page requested, starting at 1; e.g. pages 1 and 2 loaded, load-more asks for 3, it
     * fails, the value drops back to 2 and the next load-more asks for 3 again.
     */
    private int mLoadTimes = 1;

    @Override
    public void initView(View contentView) {
        mBarTitle.setText("我的发布");
    }

    @Override
    public void initData(Context context) {
        mSmartLayout = findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Reset before the request so the following load-more continues from page 2.
                mLoadTimes = 1;
                getData(1);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                // Incremented before the request; the failure callbacks undo it.
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });
        RecyclerView mRecycleView = findViewById(R.id.recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        adapter = new MyPublishAdapter(mBaseActivity, mDataList);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                // Position comes straight from the adapter, which was built over this same list.
                PublishBean.DataBean dataBean = mDataList.get(position);
                WebViewActivity.launchActivity(mBaseActivity, dataBean.getUrl(), "", "", AppConstants.TYPE_SHEQU_COMMENT,
                        "", "", "", dataBean.getContentId());
            }
        });
        mRecycleView.setAdapter(adapter);
        // First load runs only after the adapter exists, because getData(1) calls
        // adapter.refreshData.
        getData(1);
    }

    private void getData(int index) {
        // Page 1 replaces the list: it is emptied and the adapter updated before the request, so
        // if the request fails the list stays empty.
        if (index == 1) {
            mDataList.clear();
            adapter.refreshData(mDataList);
        }
        // The page number is sent as a decimal string.
        FocusApi.publishList(index + "", publishListCallBack);
    }

    private final BaseCallback<PublishBean> publishListCallBack = new BaseCallback<PublishBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Step back a failed load-more; the value never goes below 1.
            if (mLoadTimes > 1) {
                mLoadTimes--;
            }
            // Both indicators are finished because the callback cannot tell whether refresh or
            // load-more started the request.
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, PublishBean publishBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // Rows are added only for a non-null bean with code 0; any other result stops the
            // indicators, keeps the list as it is, and leaves mLoadTimes unchanged.
            if (publishBean != null) {
                if (publishBean.getCode() == 0) {
                    List<PublishBean.DataBean> dataBeanList = publishBean.getData();
                    if (dataBeanList != null) {
                        // Appended, so page N lands after the pages already shown.
                        mDataList.addAll(dataBeanList);
                    }
                    adapter.refreshData(mDataList);
                }
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            // Same rollback as onFailure.
            if (mLoadTimes > 1) {
                mLoadTimes--;
            }
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_my_release;
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }
}
