/*
 * Shows the current user's sign logs as a paged list with pull-to-refresh and load-more, fetched
 * page by page from FocusApi.signLogs. A refresh resets the page to 1, empties the shared list and
 * requests again, while load-more requests the next page. The shared callback stops both refresh
 * and load-more animations, appends each non-empty page, and turns load-more off once a page comes
 * back empty. On failure or a non-zero code it steps the page number back. After each successful
 * response it shows the empty-state text whenever the adapter holds no items.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.CheckInRecordAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.SignLogBean;
import com.nordetra.fsapplication.bean.SignLogListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CheckInRecordListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Page number sent to the server, starting at 1. It is raised before each load-more and
     * lowered again when that request fails, so a retry asks for the same page.
     */
    private int mIndex = 1;
    private int mPageSize = 10;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rcyRecordList;
    /**
     * The same list instance is handed to the adapter. Pages are appended to it and it is cleared
     * only on refresh.
     */
    private List<RecycleViewItemData> mDataList;
    private CheckInRecordAdapter mCheckInRecordAdapter;
    private TextView tvNotData;


    @Override
    public int getLayout() {
        return R.layout.activity_checkin_record_list;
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
        TextView barTitle = (TextView) view.findViewById(R.id.tv_bar_title);
        barTitle.setText("我的活动门票");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rcyRecordList = view.findViewById(R.id.rcyRecordList);
        tvNotData = view.findViewById(R.id.tv_not_data);

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        rcyRecordList.setLayoutManager(linearLayoutManager);
        mDataList = new ArrayList<>();
        mCheckInRecordAdapter = new CheckInRecordAdapter(this, mDataList);
        rcyRecordList.setAdapter(mCheckInRecordAdapter);
        // autoRefresh fires onRefresh, so the first page loads through the same path as a manual
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 have loaded, mIndex becomes 3 and page 3 is requested. If
        // that request fails, the callback sets it back to 2.
        mIndex++;
        getSignLogs();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mIndex = 1;
        // The list is cleared, and the adapter told, before the request, so page 1 results replace
        // the old rows instead of adding to them.
        mDataList.clear();
        mCheckInRecordAdapter.refreshData(mDataList);
        getSignLogs();
    }

    private void getSignLogs() {
        FocusApi.signLogs(mIndex, mPageSize, new BaseCallback<SignLogListBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The guard keeps the index at 1 when the first page fails, because a refresh
                // never raised it.
                if (mIndex > 1) {
                    mIndex--;
                }
            }

            @Override
            public void onSuccess(Response response, SignLogListBean signLogListBean) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                int code = signLogListBean.getCode();
                if (code == 0) {
                    List<SignLogBean> data = signLogListBean.getData();
                    if (data != null && !data.isEmpty()) {
                        for (SignLogBean signLogBean : data) {
                            mDataList.add(new RecycleViewItemData(signLogBean, 0));
                        }
                        mCheckInRecordAdapter.refreshData(mDataList);
                    }
                    // An empty or null page turns load-more off. With a page size of 10, a page of
                    // 4 items still leaves it on. The next request then returns nothing and
                    // switches it off. A later non-empty refresh turns it back on.
                    smartRefreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                } else {
                    // A non-zero code shows the server message, and the page number is rolled back
                    // like a network failure.
                    Toast.makeText(getApplicationContext(), signLogListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    if (mIndex > 1) {
                        mIndex--;
                    }
                }
                // This check runs only on success, including the error-code branch. After a
                // failure the empty-state text keeps its previous visibility.
                int itemCount = mCheckInRecordAdapter.getItemCount();
                tvNotData.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (mIndex > 1) {
                    mIndex--;
                }
            }
        });
    }

    /**
     * Starts this screen with no extras. Everything it shows comes from the request made in
     * initView.
     */
    public static void luanchActivity(Context mContext) {
        Intent intent = new Intent(mContext, CheckInRecordListActivity.class);
        mContext.startActivity(intent);
    }
}
