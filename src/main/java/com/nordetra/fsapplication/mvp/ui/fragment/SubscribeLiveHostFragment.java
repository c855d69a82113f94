/*
 * Lists the hosts the logged-in user subscribes to, eight per page, with pull-to-refresh and
 * load-more. initData and each refresh send page 1, and onLoadMoreRequested advances the page.
 * requestHostList tags each request with arg1 272, and handleMessage only reacts to replies that
 * carry that tag. First-page replies replace the adapter data and close the refresh after a short
 * delay; later pages append, and a failed later page rolls page back.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.MySubscribeHostAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class SubscribeLiveHostFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page sent as p, starting at 1; handleMessage reads it to choose between replacing and
     * appending.
     */
    private int page = 1;

    /**
     * The bundle is empty; it only gives the fragment an arguments object.
     */
    public static SubscribeLiveHostFragment newInstance() {
        Bundle bundle = new Bundle();
        SubscribeLiveHostFragment fragment = new SubscribeLiveHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MySubscribeHostAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_container)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String s) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            // Replies with any other arg1 are ignored in both the success and the failure branch.
            switch (msg.arg1) {
                case 272:
                    List list = (List) msg.obj;
                    // Page 1 replaces data; higher pages append only non-empty lists, and a null
                    // or empty list ends load-more.
                    if (page == 1) {
                        stateMain();
                        finishRefreshWithDelay();
                        adapter.setNewData(list);
                    } else {
                        if (list != null && !list.isEmpty()) {
                            adapter.addData(list);
                        }
                    }

                    if (list != null && list.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
            }
        } else {
            switch (msg.arg1) {
                case 272:
                    // A failed later page steps back so the next load-more asks for it again: page
                    // 3 fails, page becomes 2, and the next scroll requests 3.
                    if (page == 1) {
                        stateError();
                        finishRefreshWithDelay();
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Closes the refresh header after 500 ms; refreshLayout is checked again inside the runnable
     * because the unbinder may have nulled it by then.
     */
    private void finishRefreshWithDelay() {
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

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestHostList();
            }
        });
        // Sets the header height to 44 dp after 500 ms, with the same null check inside the
        // runnable as finishRefreshWithDelay.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.data_error_fs);
        super.initData();
        setupRefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MySubscribeHostAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.search_empty_view, null));
        mRecyclerView.setAdapter(adapter);
        page = 1;
        stateLoading();
        requestHostList();
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_subscribe_host, viewGroup, false);
    }

    private void requestHostList() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        // The uid comes from the current login session's user, so a user must be present before
        // any request is built.
        param.put("uid", LoginSession.getInstance().getUser().id);
        param.put("p", page);
        param.put("pcount", 8);
        param.put("type", 0);
        // Creates the presenter on demand if none exists yet, so load-more and refresh work
        // through the same path.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getSubscribeHostList(message, param);
    }

    @Override
    public void onLoadMoreRequested() {
        page ++;
        requestHostList();
    }
}
