/*
 * Lists online interviews page by page through PoliticsNewPresenter and opens the chosen one
 * through ZhiboActivity by its vid. initData sets up the window, refresh header and adapter, then
 * requests page 1. Pull-to-refresh resets page to 1 and load-more increments it. handleMessage
 * replaces the list for page 1, appends or ends loading for later pages, and on failure either
 * shows the error state or steps page back. The request carries only the page number, with no
 * page-size parameter.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.politicsnew.OnlineInterview;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.OnlineInterviewAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class PoliticsOnlineInterviewActivity extends BaseActivity<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private OnlineInterviewAdapter adapter;
    /**
     * 1-based number of the page last requested; it is shared by refresh, load-more and failure
     * rollback.
     */
    private int page = 1;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * After 500 ms, ends the refresh animation and restores the release prompt in tipsTv. It is
     * skipped if refreshLayout is null either when posting or when the task runs.
     */
    private void finishRefreshDelayed() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null == refreshLayout) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }, 500);
        }
    }

    private void initRefreshLayout() {
        // A pull resets to page 1 and shows the refreshing text before requesting, so the reply
        // takes the replace path in handleMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                tipsTv.setText("正在刷新...");
                requestData();
            }
        });
        // The 44 dp header height, converted to pixels, is applied after a 500 ms delay, and only
        // while the field is still non-null.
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
     * Takes no extras; every interview is listed without filtering.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PoliticsOnlineInterviewActivity.class);
        context.startActivity(starter);
    }

    /**
     * Only page is sent, for example page=3 after two load-mores; arg1 272 tags the message so
     * handleMessage recognises this reply.
     */
    private void requestData() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);

        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        mPresenter.getOnlineInterview(msg, commonParam);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1001 carries the ResponseBase holding a page of interviews; any other what
        // counts as a failure for arg1 272.
        switch (msg.what) {
            case 1001:
                switch (msg.arg1) {
                    case 272:
                        // Page-1 replies stop the refresh indicator and leave the loading or error
                        // state; replies for later pages touch neither.
                        if (page == 1) {
                            finishRefreshDelayed();
                            stateMain();
                        }
                        ResponseBase<List<OnlineInterview>> listResponseBase = (ResponseBase<List<OnlineInterview>>) msg.obj;
                        // For example, page 2 with 10 items appends them and resets the footer,
                        // while page 2 with a null or empty list calls loadMoreEnd to mark the end
                        // of loading.
                        if (page == 1) {
                            adapter.setNewData(listResponseBase.data);
                        } else {
                            if (listResponseBase.data == null
                                    || listResponseBase.data.isEmpty()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.addData(listResponseBase.data);
                                adapter.loadMoreComplete();
                            }
                        }
                        break;
                }
                break;
            default:
                if (272 == msg.arg1) {
                    // A failed page 1 swaps the list for the error state instead of keeping stale
                    // rows.
                    if (page == 1) {
                        finishRefreshDelayed();
                        stateError();
                    } else {
                        // Step back so a retry requests the same page again.
                        page -= 1;
                        adapter.loadMoreFail();
                    }
                }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_online_interview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.page_error);
        super.initData(savedInstanceState);

        // setNavigationBarColor needs API 21. The flags then draw content behind the status bar
        // with dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK); // 底部导航栏
        }
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        initRefreshLayout();

        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnlineInterviewAdapter();
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Shown by the adapter whenever its data is empty, for example when page 1 returns no
        // interviews.
        View view = inflater.inflate(R.layout.page_empty, null);
        adapter.setEmptyView(view);

        mListView.setAdapter(adapter);
        stateLoading();

        // Ensures the first request takes the page-1 path in handleMessage.
        page = 1;
        requestData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before requesting, so page names the page in flight when its reply reaches
        // handleMessage.
        page += 1;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // A null item is skipped; otherwise its vid is handed to ZhiboActivity.launch.
        OnlineInterview item = adapter.getItem(position);
        if (item != null) {
            ZhiboActivity.launch(this, item.vid);
        }
    }
}
