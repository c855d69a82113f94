/*
 * Lists the signed-in user's collected TV videos in pages, with pull-to-refresh and load-more. It
 * also reloads from page 1 when a collect-change event of type 5 arrives. initData sets up the
 * list and sends the first request. Refresh and the event reset page to 1, load-more increments
 * it, and handleMessage replaces, appends or steps back. The event bus registration in onCreate is
 * paired with the unregistration in onDestroy.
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
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.MyCollectTvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyCollectTvVideoFrgment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyCollectTvAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    /**
     * 1-based page sent with each request. It is decremented after a failed later page so the next
     * load-more retries the same page.
     */
    private int page = 1;

    /**
     * Ends the refresh animation after 500 ms and restores the tip text. The null check covers
     * unbinding during the delay.
     */
    private void finishRefresh() {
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

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null)
                    tipsTv.setText("正在刷新...");
                requestData();
            }
        });
        // The header height is applied 500 ms later as 44 dp converted to pixels. The null check
        // covers unbinding before the delay ends.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    public static MyCollectTvVideoFrgment newInstance() {
        MyCollectTvVideoFrgment fragment = new MyCollectTvVideoFrgment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Asks for 8 items per page with type 16 for the current user's id. getUser is dereferenced
     * directly, so a user must be signed in. arg1 0x110 tags the message so handleMessage reacts
     * to it.
     */
    private void requestData() {
        Message msg = Message.obtain(this);
        msg.arg1 = 0x110;
        CommonParam params = new CommonParam();
        params.put("uid", LoginSession.getInstance().getUser().id);
        params.put("page", page);
        params.put("pcount", 8);
        params.put("type", 16);
        if (mPresenter == null)
            mPresenter = obtainPresenter();
        mPresenter.getCollectTvLive(msg, params);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Page 1 passes the result straight to setNewData. Later pages append only non-empty results.
     * A failure shows the error state on page 1; on a later page it fails load-more and steps the
     * page back.
     */
    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            if (0x110 == msg.arg1) {
                List list = (List) msg.obj;
                if (page == 1) {
                    stateMain();
                    finishRefresh();
                    adapter.setNewData(list);
                } else {
                    if (list != null && !list.isEmpty())
                        adapter.addData(list);
                }
                // Load-more state is set from the list size on every page, including page 1. For
                // example, a first page of 3 items re-arms load-more, while an empty or null one
                // ends it.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            if (0x110 == msg.arg1) {
                if (page == 1) {
                    stateError();
                    finishRefresh();
                } else {
                    // For example, a failure on page 3 leaves page at 2, so the next load-more
                    // increments it and requests page 3 again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.layout_emptyview_mine);
        super.initData();
        initRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new MyCollectTvAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_emptyview3, null));
        mRecyclerView.setAdapter(adapter);
        page = 1;
        stateLoading();
        // The first request is sent after the adapter exists, because handleMessage uses it
        // without a null check.
        requestData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rv_main_feed5, null);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request because handleMessage uses page to choose between
        // replacing and appending.
        page++;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Subscriber
    public void onCollectEvent(CollectChangeEvent event) {
        // Only type 5 reloads. Resetting page to 1 makes handleMessage replace the list and end
        // the refresh animation.
        if (event.type == 5) {
            page = 1;
            requestData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by unregistration in onDestroy, so events only reach this
        // fragment between the two.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
