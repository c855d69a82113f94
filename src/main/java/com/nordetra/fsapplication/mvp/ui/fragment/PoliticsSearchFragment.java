/*
 * Shows paged search results for a keyword, with pull-to-refresh and load-more. setData receives a
 * new keyword, resets to page 1 and marks needsReload. The search is sent right away if the
 * fragment is visible; otherwise setUserVisibleHint sends it later. requestSearch sends page,
 * pcount and keyword with arg1 272, and handleMessage replaces the rows on page 1 and appends them
 * on later pages.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PoliticsSearchFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set only by setData, and handed to the adapter with each result.
     */
    String keyword;
    @BindView(R.id.view_main)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.tv_tip)
    TextView tipsTv;
    /**
     * Gate for page-1 requests: requestSearch drops them unless this is true and clears it when it
     * sends. Example: setData("x") while hidden sets it. Becoming visible then sends page 1 and
     * clears it, and the next time the fragment is shown nothing is sent.
     */
    private boolean needsReload;
    private PoliticsSearchAdapter adapter;
    private int page = 1;
    /**
     * Sent as pcount with each request.
     */
    private int pageSize = 10;

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tipsTv.setText("正在刷新...");
                // Setting needsReload lets the page-1 gate in requestSearch pass for a refresh.
                needsReload = true;
                page = 1;
                requestSearch();
            }
        });
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_stub);
        super.initData();
        // No request is sent here; the first search comes from setData or setUserVisibleHint.
        setupRefresh();
        adapter = new PoliticsSearchAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, searchRv);
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.setAdapter(adapter);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_politics_search, viewGroup, false);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    private void requestSearch() {
        // Later pages always pass the gate; page 1 passes only when a reload is pending.
        if (!needsReload && page == 1) return;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        needsReload = false;
        CommonParam param = new CommonParam();
        // Page, pcount and keyword are all sent as strings.
        param.put("page", "" + page);
        param.put("pcount", "" + pageSize);
        param.put("keyword", keyword);
        final Message m = Message.obtain(this);
        m.arg1 = 272;
        if (mPresenter == null)
            return;
        mPresenter.searchPolitics(m, param);
    }

    @Override
    public void setData(Object data) {
        String newKeyword = (String) data;
        // Repeating the current keyword does nothing; a new one resets paging and marks a reload.
        if (newKeyword.equals(keyword))
            return;
        page = 1;
        keyword = newKeyword;
        needsReload = true;
        // Searches right away only when visible, attached and the keyword is non-empty; otherwise
        // the pending reload waits for setUserVisibleHint.
        if (getUserVisibleHint() && mContext != null && data instanceof String) {
            stateLoading();
            if (!TextUtils.isEmpty(keyword))
                requestSearch();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            int request = message.arg1;
            if (request == 272) {
                //搜索结果返回
                adapter.setKeyword(keyword);
                ResponseBase<List<PoliticsSearchItem>> listResponseBase = (ResponseBase<List<PoliticsSearchItem>>) message.obj;
                // Page 1 shows the main state, ends the refresh and replaces the rows; on a later
                // page an empty list calls loadMoreEnd, and a non-empty list is appended.
                if (page == 1) {
                    stateMain();
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                    adapter.setNewData(listResponseBase.data);
                } else {
                    if (listResponseBase.data == null || listResponseBase.data.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(listResponseBase.data);
                        adapter.loadMoreComplete();
                    }
                }

            }
        } else {
            // For any other what value, the error state is shown and the refresh is ended whatever
            // the page.
            int request = message.arg1;
            if (request == 272) {
                stateError();
                tipsTv.setText("松开即可刷新");
                mSwipeLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible sends a search that setData deferred while the fragment was hidden.
            if (!TextUtils.isEmpty(keyword) && needsReload) {
                if (mContext != null) {
                    stateLoading();
                    requestSearch();
                }
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // With page above 1 the request passes the gate in requestSearch regardless of
        // needsReload.
        page++;
        requestSearch();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsSearchItem item = this.adapter.getItem(position);
        if (item != null) {
            // Opens the question detail for the tapped result's id; a null item is ignored.
            PoliticsQuestionDetailActivity.start(getContext(), item.id);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
