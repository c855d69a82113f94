/*
 * Shows live streams in a two-column grid, fetched page by page through the presenter.
 * Pull-to-refresh reloads the first page and the adapter's load-more fetches the next one. page,
 * maxId and oldAge form the request state: requestLiveList reads them, and handleMessage, which
 * gets replies tagged with arg1 272, replaces or appends adapter data and steps page back when a
 * later page fails. A login event restarts from page 1, and a follow event patches the follow flag
 * on a listed item in place.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.ydzb.adapter.LiveItemAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class YDZBLiveListActivity extends BaseActivity<YDZBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener
{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Counts from 1. onLoadMoreRequested advances it before requesting, and a failed later page
     * steps it back, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Sent as pcount, the number of items asked for in each request.
     */
    private int pageCount = 8;
    /**
     * Recorded from a non-empty first-page reply and sent as max_id with later pages. For example,
     * a first page with max_id 500 makes the page 2 request carry max_id 500.
     */
    private int maxId = 0;
    private LiveItemAdapter adapter;
    private boolean oldAge;//是否是老年频道看老年直播


    /**
     * Waits 500 ms before ending the refresh animation and restoring the pull hint text. The inner
     * check skips the work if refreshLayout has been released while the task was pending.
     */
    private void finishRefreshDelayed() {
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


    /**
     * Wires pull-to-refresh to reload page 1, then sets the header height 500 ms later, converting
     * 44 dp to pixels.
     */
    private void initRefreshLayout() {
        refreshLayout.setBackgroundColor(0xfff7f7f7);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Resetting to page 1 makes requestLiveList clear maxId and makes handleMessage
                // replace the data instead of appending.
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }

                requestLiveList();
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

    /**
     * The flag travels as the "fromOldAge" extra, which initView reads back into oldAge.
     */
    public static void launch(Context context,boolean oldAge){
        Intent intent = new Intent(context,YDZBLiveListActivity.class);
        intent.putExtra("fromOldAge",oldAge);
        context.startActivity(intent);
    }

    /**
     * Builds the request parameters from page, pageCount and oldAge. new_type is "2" when oldAge
     * is set and "1" otherwise.
     */
    private void requestLiveList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", String.valueOf(page));
        commonParam.put("pcount", String.valueOf(pageCount));
        commonParam.put("new_type",oldAge?"2":"1");


        // max_id is sent only for later pages once a value has been recorded. Page 1 clears maxId
        // so a refresh starts without it. A later page with maxId still 0 takes neither branch.
        if (page > 1 && maxId > 0) {
            commonParam.put("max_id", maxId);
        } else if (page == 1) {
            maxId = 0;
        }

        Message msg = Message.obtain(this);
        // arg1 272 tags the request so handleMessage can match its reply.
        msg.arg1 = 272;
        mPresenter.getLiveList(msg, commonParam);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * A what of 1001 takes the data path and any other what takes the failure path. Both act only
     * on replies tagged 272.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        int what = msg.what;
        int arg1 = msg.arg1;

        if (what == 1001) {
            if (272 == arg1) {
                finishRefreshDelayed();
                ResponseBase responseBase = (ResponseBase) msg.obj;

                List<LiveItemInfo> liveItemInfoList = (List<LiveItemInfo>) responseBase.data;
                // stateMain runs for every page-1 data reply, including an empty one.
                if (page == 1) {
                    stateMain();
                }
                // A null or empty list leaves the adapter's data unchanged, so a refresh that
                // returns nothing keeps the items already shown.
                if (liveItemInfoList != null && liveItemInfoList.size() > 0) {
                    if (page == 1) {
                        adapter.setNewData(liveItemInfoList);
                        maxId = responseBase.max_id;
                    } else {
                        adapter.addData(liveItemInfoList);
                    }
                }

                // A non-empty page lets load-more fire again. A null or empty page calls
                // loadMoreEnd: for example, if page 3 returns 0 items, no further pages are
                // requested.
                if (liveItemInfoList != null && liveItemInfoList.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            }
        } else {

            // A failed first page shows the error state. A failed later page is stepped back: for
            // example, if page 3 fails, page becomes 2, and the next load-more asks for page 3
            // again.
            if (272 == arg1){
                if (page == 1){
                    stateError();
                    finishRefreshDelayed();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }

            }
        }
    }

    /**
     * Builds the grid adapter with its load-more view, listener and empty view, shows the loading
     * state and requests the first page.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        initRefreshLayout();
        adapter = new LiveItemAdapter();
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_videos, null));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        stateLoading();
        requestLiveList();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Defaults to false when the activity is started without the extra.
        oldAge = getIntent().getBooleanExtra("fromOldAge",false);
        return R.layout.activity_ydzb_live_list;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestLiveList();
    }

    /**
     * A tag "16" event restarts from page 1 under the loading state.
     */
    @Subscriber(tag = "16")
    public void onLoginSuccess(String msg) {
        page = 1;
        stateLoading();
        requestLiveList();
    }


    /**
     * Sets is_follow to 1 or 0 on the first listed item whose user id matches the event. An empty
     * list returns at once.
     */
    @Subscriber
    public void onFollowEvent(FollowUserEvent event) {
        List<LiveItemInfo> liveItemInfoList = adapter.getData();
        if (liveItemInfoList == null || liveItemInfoList.isEmpty()) {
            return;
        }

        for (LiveItemInfo itemInfo : liveItemInfoList) {
            if (itemInfo.uid_info.userid.equals(event.userId)) {
                itemInfo.uid_info.is_follow = event.isFollow ? 1 : 0;
                break;
            }
        }
    }

}
