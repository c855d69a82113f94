/*
 * Runs a paged keyword search over disclose items and shows the results in a list with
 * pull-to-refresh and load-more. setData stores the keyword and starts a first-page request when
 * the fragment is visible; otherwise setUserVisibleHint starts it later. requestSearch sends the
 * keyword with a last_id cursor, and handleMessage uses lastId to tell a first page (replace the
 * list) from a later page (append, or end paging). needRefresh and lastId together decide whether
 * a request goes out at all. Deletion events from the event bus remove matching rows from the
 * list.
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
import com.nordetra.fsapplication.event.DeleteDiscloseEvent;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchDiscloseAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class DiscloseSearchFragment extends SimpleFragment<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.view_main)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.searchRv)
    RecyclerView searchRv;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    /**
     * Page size, sent as the pcount string "10".
     */
    private int pageCount = 10;
    /**
     * Paging cursor. 0 asks for the first page; otherwise it holds the id of the last loaded item,
     * and the request asks for results after that item.
     */
    private int lastId = 0;


    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        setupRefresh();
        searchAdapter = new SearchDiscloseAdapter();
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        searchAdapter.setOnLoadMoreListener(this, searchRv);
        searchAdapter.setLoadMoreView(new TCLoadMoreAltView());
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.setAdapter(searchAdapter);
        // Starting at the first page with a refresh pending lets requestSearch pass its first
        // check. It still returns without sending if no keyword has been set yet.
        lastId = 0;
        needRefresh = true;

        stateLoading();
        requestSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets onEvent receive deletions for the
        // fragment's whole lifetime.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_disclose_search, container, false);
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * True while a first-page request is owed. requestSearch clears it when it sends, so repeated
     * visibility changes don't send the same search again.
     */
    private boolean needRefresh;
    /**
     * Current search term, replaced through setData.
     */
    String keyword;
    private SearchDiscloseAdapter searchAdapter;

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts from the first page. handleMessage later resets the tip text and
                // ends the refresh animation.
                if(tipsTv != null) tipsTv.setText("正在刷新...");
                needRefresh = true;
                lastId = 0;
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        // A first-page request (lastId 0) goes out only when a refresh is pending. A load-more
        // request with a non-zero cursor always passes this check.
        if (!needRefresh && lastId == 0) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        // Cleared before sending, so a second first-page call is dropped until something sets the
        // flag again.
        needRefresh = false;

        CommonParam param = new CommonParam();
        param.put("last_id", lastId);
        param.put("pcount", "" + pageCount);
        param.put("keyword", keyword);
        Message msg = Message.obtain(this);
        // arg1 272 tags the reply, so handleMessage knows it is the result of this search.
        msg.arg1 = 272;
        if (mPresenter == null) return;
        mPresenter.searchDisclose(msg, param);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only a what of 1001 is treated as a result; its data is a DiscloseIndexInfo whose lists
        // field holds the items.
        if (msg.what == 1001) {
            int code1 = msg.arg1;
            if (code1 == 272) {
                searchAdapter.setKeyword(keyword);
                ResponseBase response = (ResponseBase) msg.obj;

                // A cursor of 0 means this was the first page: leave the loading state, stop the
                // pull refresh and replace the list. Null data replaces it with null.
                if (lastId == 0) {
                    stateMain();
                    if (mSwipeLayout != null) {
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    searchAdapter.setNewData(response.data == null ? null : ((DiscloseIndexInfo) response.data).lists);
                } else {
                    // For a later page, a missing or empty list ends paging; otherwise the items
                    // are appended and load-more is re-enabled.
                    if (response.data == null || ((DiscloseIndexInfo) response.data).lists == null || ((DiscloseIndexInfo) response.data).lists.isEmpty()) {
                        searchAdapter.loadMoreEnd();
                    } else {
                        searchAdapter.addData(((DiscloseIndexInfo) response.data).lists);
                        searchAdapter.loadMoreComplete();
                    }

                }
            }
        } else {
            // For tag 272, any what other than 1001 fails load-more, or on the first page shows the
            // error state and stops the refresh.
            int code1 = msg.arg1;
            if (code1 == 272) {
                if (lastId != 0) {
                    searchAdapter.loadMoreFail();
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
    public void setData(Object data) {
        if (((String) data).equals(keyword)) return;  //和本次关键字一样，直接返回

        lastId = 0;  //初始化
        keyword = (String) data;
        needRefresh = true;

        // The request waits until the fragment is visible and has a context. needRefresh stays
        // true, so setUserVisibleHint sends the search later.
        if (getUserVisibleHint() && mContext != null) {
            if (data instanceof String) {
                if (!TextUtils.isEmpty(keyword)) {
                    stateLoading();
                    requestSearch();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Sends the search that setData put off, once the fragment becomes visible. It only
            // does so if a keyword exists and a refresh is still owed.
            if (!TextUtils.isEmpty(keyword) && needRefresh && mContext != null) {
                stateLoading();
                requestSearch();
            }
        }

    }


    @Subscriber
    public void onEvent(DeleteDiscloseEvent event) {
        if (searchAdapter != null && !searchAdapter.getData().isEmpty()) {
            // Iterator.remove lets rows be dropped while walking the list. Every row whose id
            // matches is removed, then the whole list is redrawn.
            Iterator<DiscloseItem> rows = searchAdapter.getData().iterator();
            while (rows.hasNext()) {
                if (rows.next().id == event.discloseId) {
                    rows.remove();
                }
            }
            searchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = searchAdapter.getItem(position);
        if (item == null) return;
        DiscloseDetailActivity.launch(getContext(), item.id);
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor becomes the id of the last loaded item; for example, rows ending with id 57
        // send last_id 57. With no rows it falls back to 0, and requestSearch sends that only if a
        // refresh is pending.
        if (searchAdapter.getData().isEmpty()) lastId = 0;
        else
            lastId = searchAdapter.getData().get(searchAdapter.getData().size() - 1).id;
        requestSearch();
    }
}
