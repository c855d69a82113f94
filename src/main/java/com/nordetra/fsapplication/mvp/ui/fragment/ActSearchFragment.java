/*
 * Shows paged results of an activity search for one keyword, with pull-to-refresh and load-more. A
 * keyword arrives through setData and is searched at once if the fragment is visible, or later
 * from setUserVisibleHint; requestSearch sends the query to the presenter, and handleMessage takes
 * the reply. lastId and needRefresh carry the paging state between these: lastId 0 asks for a
 * first page that replaces the list, and any other value appends. initData must run before any
 * reply, since it creates the adapter.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.ActionData;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ActionItemAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class ActSearchFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.view_main)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.rv_search)
    RecyclerView searchRv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private ActionItemAdapter adapter;
    /**
     * Set by every path that wants a first page (refresh, initData, a new keyword) and cleared as
     * soon as a request is built, so setUserVisibleHint does not resend a search already sent.
     */
    private boolean needRefresh;
    private int pageCount = 10;//每页条数
    /**
     * Paging cursor: 0 asks for the first page; otherwise it is the id of the adapter's last item,
     * set by onLoadMoreRequested.
     */
    private int lastId = 0;
    String keyword;//搜索字段


    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null)
                    tipsTv.setText("正在刷新...");
                needRefresh = true;
                lastId = 0;
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        // Only a pending refresh or a non-zero cursor lets a request through. For example,
        // onLoadMoreRequested on an empty list sets lastId to 0 while needRefresh is already
        // false, so nothing is sent.
        if (!needRefresh && lastId == 0) {
            return;
        }
        if (TextUtils.isEmpty(keyword))
            return;
        if (mPresenter == null)
            mPresenter = obtainPresenter();
        needRefresh = false;
        CommonParam params = new CommonParam();
        params.put("last_id", lastId);
        params.put("pcount", "" + pageCount);
        params.put("keyword", keyword);
        Message msg = Message.obtain(ActSearchFragment.this);
        // Tags the reply; handleMessage acts only on messages whose arg1 is 272.
        msg.arg1 = 272;
        if (mPresenter == null)
            return;
        mPresenter.searchActivities(msg, params);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            if (message.arg1 == 272) {
                adapter.setKeyword(keyword);
                ActionData actionData = (ActionData) message.obj;
                Log.e("tag", "--------------------" + lastId + "  " + (actionData.data == null ? 0 : actionData.data.size()));
                // lastId 0 marks a first-page reply, which replaces the list and ends the refresh.
                // Otherwise a non-empty page is appended, and a null or empty page ends load-more.
                if (lastId == 0) {
                    stateMain();
                    if (mSwipeLayout != null) {
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    adapter.setNewData(actionData.data);
                } else {
                    if (actionData.data != null && !actionData.data.isEmpty()) {
                        adapter.addData(actionData.data);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        } else {
            // A failed load-more only marks that page failed and keeps the list; a failed first
            // page switches to the error state.
            if (message.arg1 == 272) {
                if (lastId != 0) {
                    adapter.loadMoreFail();
                    return;
                }
                stateError();
                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
            }
        }
    }


    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        setupRefresh();
        adapter = new ActionItemAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        adapter.setOnLoadMoreListener(this, searchRv);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.setAdapter(adapter);
        lastId = 0;
        // Starts with a first-page request. With no keyword yet, requestSearch returns and the
        // loading state stays until setData supplies one.
        needRefresh = true;
        stateLoading();
        requestSearch();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search_fragment, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts after the id of the last item shown. An empty list falls back to 0,
        // which requestSearch ignores unless a refresh is pending.
        if (adapter.getData().isEmpty())
            lastId = 0;
        else
            lastId = adapter.getData().get(adapter.getData().size() - 1).id;
        requestSearch();
    }

    @Override
    public void setData(@Nullable Object data) {
        String key = (String) data;
        // The same keyword again keeps the current results and paging; a different one resets to a
        // first page.
        if (key.equals(keyword)) {
            return;
        }
        lastId = 0;
        keyword = key;
        needRefresh = true;
        // Searches at once only while visible and with mContext set; otherwise needRefresh stays
        // set and setUserVisibleHint sends the search once the fragment becomes visible.
        if (getUserVisibleHint() && mContext != null && data instanceof String) {
            if (!TextUtils.isEmpty(keyword)) {
                stateLoading();
                requestSearch();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (TextUtils.isEmpty(keyword) || !needRefresh || mContext == null)
                return;
            stateLoading();
            requestSearch();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the item up in this fragment's adapter and opens it only when one exists at that
        // position.
        ActionItem item = this.adapter.getItem(position);
        if (item != null)
            ActivityWebActivity.start(getActivity(), item.activity_id + "", item.url);
    }
}
