/*
 * Shows a pull-to-refresh, load-more list of action items for one type, paged by the id of the
 * last item shown. requestActions sends the type and lastId to the presenter. handleMessage
 * replaces the list on page 1 or appends otherwise, and closes the refresh animation after a short
 * delay. Pull-to-refresh resets page and lastId; load-more takes lastId from the adapter's last
 * item and increments page. For type 4, an order view is shown that opens the order URL taken from
 * the first page's reply.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.ActionData;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ActionItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class ArticleItemFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Decides only between replace and append and how failures are handled. The request itself is
     * keyed by lastId, not by page.
     */
    private int page = 1;
    private int type;
    private ActionItemAdapter adapter;
    /**
     * Id of the last loaded item, 0 for the first page.
     */
    private int lastId;
    /**
     * Updated from each page-1 reply. The order click does nothing while it is empty or null.
     */
    String orderUrl;
    @BindView(R.id.iv_refresh_tips)
    TextView tipsTv;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.order)
    View order;

    public static ArticleItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ArticleItemFragment fragment = new ArticleItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestActions() {
        // The presenter is created on demand, so a request works even if it was not yet set.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam commonParam = new CommonParam();
        commonParam.put("type", type);
        commonParam.put("last_id", lastId);
        mPresenter.getActions(Message.obtain(this), commonParam);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        // Any what of 1001 is cast to ActionData, without an arg1 check.
        if (what == 1001) {
            ActionData data = (ActionData) message.obj;
            List<ActionItem> list = data.data;
            if (page == 1) {
                // The order URL is taken only from page-1 replies.
                orderUrl = data.order;
                finishRefreshDelayed();
                stateMain();
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // An empty or null page ends load-more; otherwise the adapter is told this page is
            // complete.
            if (list != null && list.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }

        } else {
            // The refresh animation is closed on failure too, so a failed pull still stops.
            finishRefreshDelayed();
            if (page == 1) {
                stateError();
            } else {
                // Only page is rolled back. lastId is recomputed from the adapter's data on the
                // next load-more, so the retry asks for the same items.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Made visible only for type 4; otherwise its visibility is left as the layout sets it.
        if (type == 4) {
            order.setVisibility(View.VISIBLE);
        }
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if(!TextUtils.isEmpty(orderUrl)){
                    ActivityWebActivity.startOrder(getActivity(), "我的订单", orderUrl, true);
                }
            }
        });
        // The refresh listener and adapter are set up before the first request, so the reply finds
        // them ready.
        initRefresh();
        adapter = new ActionItemAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.nordetra.fsapplication.R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        stateLoading();
        requestActions();
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        // Resets both page and lastId, so the reply replaces the list from the start.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                page = 1;
                lastId = 0;
                requestActions();
            }
        });
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        type = savedInstanceState.getInt("type");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.article_rv_layout, container, false);
    }


    @Override
    public void onLoadMoreRequested() {
        // For example, if the last shown item has id 87, lastId becomes 87 and page goes from 1 to
        // 2. With no data, lastId stays 0.
        List<ActionItem> data = adapter.getData();
        if (data.isEmpty()) {
            lastId = 0;
        } else {
            lastId = data.get(data.size() - 1).id;
        }
        page++;
        requestActions();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActionItem item = this.adapter.getItem(position);
        // Passes activity_id as a string together with the item's URL.
        ActivityWebActivity.start(getActivity(), item.activity_id + "", item.url);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * 完成刷新延迟了关闭动画
     */
    private void finishRefreshDelayed() {

        if (refreshLayout != null) {
            // The close is delayed by 500 ms. refreshLayout is checked again inside because
            // unbinding may have nulled it by then.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        // Resets the tips text once the refresh has closed.
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }
}
