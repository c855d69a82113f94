/*
 * Adds pull-to-refresh and load-more paging to a fragment that uses a SmartRefreshLayout.
 * setOnRefreshListener connects both gestures. A refresh resets startPage to 1 and a load-more
 * raises it by one; each then calls onRefreshLoadMore, which subclasses override to fetch that
 * page. Each gesture also schedules, through RxjavaUtis.timer with 1000 ms, a callback that ends
 * both indicators. Only one such callback is held in mDisposable, and onDestroyView disposes it.
 * Item clicks from a BaseRecyclerAdapter pass through mOnItemClickListener to the overridable
 * onItemClick.
 */
package com.telvalix.common.android.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvalix.common.utils.rxjava.RxjavaUtis;

import io.reactivex.disposables.Disposable;

public abstract class BaseRefreshFragment extends BaseFragment {

    /**
     * Pages are counted from 1, and finishLoading compares startPage with the literal 1, so both
     * must agree.
     */
    public static final int START_PAGE = 1;

    /**
     * The pending callback that ends the indicators; null when none is pending.
     */
    private Disposable mDisposable;

    /**
     * start page
     */
    protected int startPage = START_PAGE;

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            finishLoadingDelayMillis((SmartRefreshLayout) refreshlayout);
            // Reset before the subclass is called, so onRefreshLoadMore sees page 1 for a refresh.
            startPage = START_PAGE;
            thisFragment.onRefreshLoadMore(refreshlayout, true);
        }
    };
    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            finishLoadingDelayMillis((SmartRefreshLayout) refreshlayout);

            // Raised before the request, e.g. a refresh followed by two load-mores asks for pages
            // 1, 2, then 3.
            startPage += 1;
            thisFragment.onRefreshLoadMore(refreshlayout, false);
        }
    };

    /**
     * set the smart refresh layout and load more listeners
     *
     * @param refreshLayout
     */
    protected void setOnRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        refreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
    }

    public void autoRefresh(RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
        if (recyclerview != null)
            recyclerview.scrollToPosition(0);

        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    public void finishLoading(SmartRefreshLayout refreshLayout, BaseRecyclerAdapter adapter) {
        // On page 1 the adapter's old items are cleared so the refreshed data replaces them; later
        // pages keep them. Call this before adding the new page to the adapter, or the new items
        // are cleared too.
        if (startPage == 1 && adapter != null) {
            adapter.clearList();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void finishLoadingDelayMillis(SmartRefreshLayout refreshLayout) {
        // Disposing the earlier callback keeps one pending close, timed from the latest gesture.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = RxjavaUtis.timer(1000L, aLong -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // Clears the field after firing so onDestroyView and the next call find nothing
            // pending.
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        });
    }

    /**
     * Refresh and load more data
     *
     * @param refreshLayout
     * @param refresh
     */
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean refresh) {

    }

    @Override
    public void onDestroyView() {
        // Stops a pending callback from touching the refresh layout after the view is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }


    /**
     * OnItemClickListener
     */
    protected BaseRecyclerAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, Object data) {
            thisFragment.onItemClick(v, position, data);
        }
    };

    /**
     * OnItemClickListener
     *
     * @param v
     * @param position
     * @param data
     */
    protected void onItemClick(View v, int position, Object data) {

    }

    /**
     * The listeners above read this field only when they fire, and by then field initialization
     * has assigned it.
     */
    protected BaseRefreshFragment thisFragment = this;
}
