/*
 * Lists the user's message notifications in a pull-to-refresh list and opens a web page for the
 * tapped one. Refresh and load-more set mLoadTimes and call getData. The callback ends both
 * animations, rolls the counter back on failure, and on success clears the list when the counter
 * is 1 before it appends the page.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.MessageAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.MessageBean;
import com.nordetra.fsapplication.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MessageActivity extends BaseActivity {

    /**
     * The same list the adapter holds, so edits made in the callback show on the next refreshData.
     */
    List<MessageBean.DataBean> mDataList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private SmartRefreshLayout mSmartLayout;
    /**
     * Page of the latest request; while it is 1, the next successful reply replaces the list.
     */
    private int mLoadTimes = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        mBarTitle.setText("消息通知");
        // Looked up on the activity itself, while the recycler below is looked up under view.
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onRefresh-----");
                // Old messages stay on screen until page 1 comes back, since the clearing happens
                // in onSuccess.
                mLoadTimes = 1;
                getData(mLoadTimes);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.error("onLoadMore-----");
                mLoadTimes++;
                getData(mLoadTimes);
            }
        });
        RecyclerView messageRecyclerView = (RecyclerView) view.findViewById(R.id.message_recycleView);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        messageAdapter = new MessageAdapter(mBaseActivity, mDataList);
        messageAdapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int index) {
                MessageBean.DataBean messageBean = mDataList.get(index);
                // Passes the message's URL and member id; the other arguments are empty strings.
                WebViewActivity.launchActivity(mBaseActivity, messageBean.getUrl(), "", "", "", "", "", messageBean.getMemberId(), "");
            }
        });
        messageRecyclerView.setAdapter(messageAdapter);
        // First load is page 1.
        getData(1);
    }

    /**
     * Page 1 empties the list when its response arrives, so a refresh replaces the contents. Later
     * pages are appended on success.
     */
    private void getData(int loadNum) {
        FocusApi.messageResult(loadNum + "", messageResultCallBack);
    }

    /**
     * 消息通知
     */
    private final BaseCallback<MessageBean> messageResultCallBack = new BaseCallback<MessageBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Example: load-more raised the counter from 2 to 3; a failure brings it back to 2, so
            // the next load-more asks for page 3 again.
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, MessageBean messageBean) {
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            // A null body or a nonzero code keeps the current items and rolls back as a failure
            // does.
            if (messageBean == null || messageBean.getCode() != 0) {
                if (mLoadTimes > 1) mLoadTimes--;
                return;
            }
            List<MessageBean.DataBean> list = messageBean.getData();
            // Only a reply while the counter is 1 replaces the list, so a failed refresh leaves
            // the old messages shown.
            if (mLoadTimes == 1) {
                mDataList.clear();
            }
            if (list != null && list.size() > 0) {
                mDataList.addAll(list);
            }
            // Redraws even when the page brought no items.
            messageAdapter.refreshData(mDataList);
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            if (mLoadTimes > 1) mLoadTimes--;
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }
    };
}
