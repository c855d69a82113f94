/*
 * Shows paged short-video search results for a keyword in a two-column staggered grid with
 * pull-to-refresh and load-more. setData and setUserVisibleHint decide when a first-page search is
 * sent, and onLoadMoreRequested advances the page. requestSearchPage builds the query and sends it
 * through the presenter, and handleMessage then replaces or appends adapter data and settles the
 * refresh and load-more states. These paths share page, maxId and reloadPending: maxId comes from
 * the first page's reply and is sent with later pages. A posted delete event removes the matching
 * item from the list.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.SearchVideoAdapter;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ShortVideoSearchaFragment extends SimpleFragment<IndexPresent> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipe_container)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.rv_search)
    RecyclerView searchRv;
    @BindView(R.id.tv_tips)
    TextView tipsTv;
    private SearchVideoAdapter adapter;
    /**
     * Page of the most recent request, starting at 1; it is stepped back by one when a later-page
     * request fails.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Taken from the page-1 reply and sent as max_id only with pages above 1, and only while
     * positive; a new page-1 request resets it to 0.
     */
    private int maxId = 0;
    /**
     * Gates page-1 requests: requestSearchPage refuses page 1 while this is false and clears it
     * each time it sends.
     */
    private boolean reloadPending;
    String searchWord;

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request, otherwise requestSearchPage would drop this page-1 call.
                reloadPending = true;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                page = 1;
                requestSearchPage();
            }
        });
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String s) {

    }

    /**
     * Sends a search for the current page; for example, page 3 with maxId 57 sends page 3, pcount
     * 10, the word and max_id 57, while page 1 with reloadPending false sends nothing.
     */
    private void requestSearchPage() {
        // the first page is only requested when a reload is pending
        if (reloadPending == false && page == 1) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        reloadPending = false;
        CommonParam param = new CommonParam();
        param.put("page", "" + page);
        param.put("pcount", "" + pageCount);
        param.put("word", searchWord);
        if (page > 1) {
            if (maxId > 0) {
                param.put("max_id", maxId);
            }
        } else if (page == 1) {
            // A fresh first page drops the max_id kept from the previous result.
            maxId = 0;
        }
        if (mPresenter == null) {
            return;
        }
        mPresenter.searchShortVideo(Message.obtain(this), param);
    }

    @Override
    public void handleMessage(Message m) {
        // Only what == 1001 renders data; any other code takes the failure branch below.
        if (m.what == 1001) {
            adapter.setKeyword(searchWord);
            ResponseBase responseBase = (ResponseBase) m.obj;
            List<VideoItem> list = (List<VideoItem>) responseBase.data;
            // Page 1 replaces the list and records max_id for later pages; higher pages append
            // only non-empty lists.
            if (page == 1) {
                stateMain();
                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
                adapter.setNewData(list);
                maxId = responseBase.max_id;
            } else {
                if (list != null && !list.isEmpty()) {
                    adapter.addData(list);
                }
            }

            // A null or empty batch ends load-more so the adapter stops asking for pages; a
            // non-empty one re-arms it.
            if (list != null && list.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (mSwipeLayout != null) {
                tipsTv.setText("松开即可刷新");
                mSwipeLayout.finishRefresh();
            }
            // A failed later page steps page back, so the next load-more asks for the same number
            // again (page 4 fails, page becomes 3, the next scroll requests 4); a failed first
            // page shows the error state instead.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            } else {
                stateError();
            }
        }
    }

    /**
     * Repeating the current word is ignored; a new word resets to page 1 and marks a reload, but
     * the request is only sent now when the fragment is visible and has a context, otherwise
     * setUserVisibleHint sends it later.
     */
    @Override
    public void setData(@Nullable Object data) {
        String word = (String) data;
        if (word.equals(searchWord)) {
            return;
        }
        page = 1;
        searchWord = word;
        reloadPending = true;
        if (getUserVisibleHint() && mContext != null && data instanceof String) {
            stateLoading();
            if (TextUtils.isEmpty(searchWord) == false) {
                requestSearchPage();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Sends the search deferred by setData once the fragment becomes visible, if a word is set
        // and the reload is still pending.
        if (isVisibleToUser && !TextUtils.isEmpty(searchWord) && reloadPending == true && mContext != null) {
            stateLoading();
            requestSearchPage();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event) {
        // Removes through the list returned by getData, stops at the first item whose id matches
        // the event, then notifies the adapter.
        List<VideoItem> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<VideoItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id == event.id) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_short_video_search, viewGroup, false);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.data_error_fs);
        super.initData();
        setupRefresh();
        adapter = new SearchVideoAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, null));
        adapter.setOnLoadMoreListener(this, searchRv);
        // Two vertical columns; GAP_HANDLING_NONE keeps the layout manager from moving items
        // between spans to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        searchRv.addItemDecoration(new ItemSpacingDecoration());
        searchRv.setLayoutManager(layoutManager);
        searchRv.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // With page above 1, requestSearchPage skips its page-1 guard, so load-more needs no
        // pending reload.
        page ++;
        requestSearchPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped item's id opens the detail screen; the other two arguments are fixed values.
        VideoItem item = adapter.getItem(position);
        VideoDetailActivity.startVideo(getActivity(), item.id, 8, -1);
    }
}
