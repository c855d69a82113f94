/*
 * Base fragment for a paged list inside a pull-to-refresh layout. initParent finds the refresh and
 * recycler views, installs the layout manager, adapter and divider, then registers listeners and
 * may start the first load. Refresh resets mCurrPage to FIRST_PAGE and load-more increments it,
 * both calling the subclass's loadData. The subclass then reports back through refreshComplete,
 * which rolls the page back on failure, redraws the adapter and decides whether load-more stays
 * enabled. Item clicks from the MultiItemTypeAdapter are routed to this fragment's onItemClick and
 * onItemLongClick.
 */
package com.nordetra.fsapplication.base.ui.fragment;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.base.ui.adapter.WrapContentLinearLayoutManager;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseRefreshLoadingFragment<T,P extends IPresenter> extends BaseNewFragment<P> implements OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener<T>, MultiItemTypeAdapter.OnItemLongClickListener<T>{

    protected RecyclerView.Adapter mAdapter;
    protected final int FIRST_PAGE = 1;//初始页码，如果后台是从0开始，则FIRST_PAGE需要为0
    protected List<T> mItems = new ArrayList<>();
    /**
     * Page last requested; it runs ahead of confirmed data until refreshComplete rolls it back on
     * failure.
     */
    protected int mCurrPage = 1;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected SmartRefreshLayout smartRefreshLayout;

    @Override
    public void initParent() {
        super.initParent();
        smartRefreshLayout = getView(R.id.refresh);
        mRecyclerView = getView(R.id.recycler_view);
        // Load-more stays off until the first refreshComplete decides whether more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
        // The adapter must be set before any load finishes, because refreshComplete calls
        // mAdapter.notifyDataSetChanged().
        setupRecyclerView();
        setupRefreshAndLoadMore();
    }

    @Override
    public abstract P obtainPresenter();

    public void onRefresh() {
        mCurrPage = FIRST_PAGE;
        loadData(mCurrPage);
    }

    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    protected abstract void loadData(int mCurrPage);

    /**
     * Pulling up asks for the next page; on failure refreshComplete returns mCurrPage to its
     * previous value.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mCurrPage += 1;
        loadData(mCurrPage);
    }

    /**
     * 下刷新完成
     *
     * @param isSuccess 请求网络是否成功
     */
    protected void refreshComplete(boolean isSuccess) {
        // Computed before any rollback, so it still reflects whether a later page was requested.
        boolean isLoadMore = mCurrPage > FIRST_PAGE;
        //请求网络失败,则直接将页码-1，因为onLoadMore()中mCurrPage已自动加1了
        if (!isSuccess) {
            // Example: load-more sets page 2, the request fails, page drops back to 1, and
            // load-more stays enabled so page 2 can be asked for again.
            if (mCurrPage > FIRST_PAGE) {
                mCurrPage--;
            }
        }
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        // True on success with at least 15 rows in mItems (the whole list, not just the last
        // page), or when a later page failed, so that page can be asked for again.
        smartRefreshLayout.setEnableLoadMore((isSuccess && mItems.size() >= 15) || (!isSuccess && isLoadMore));
        // Only runs when a page past the first was requested.
        if (isLoadMore) {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 下刷新完成
     *
     * @param isSuccess 请求网络是否成功
     * @param isMore      是否还有更多数据
     */
    protected void refreshComplete(boolean isSuccess, boolean isMore) {
        // Here the caller decides whether more pages exist through isMore instead of the 15-row
        // count check.
        boolean isLoadMore = mCurrPage > FIRST_PAGE;
        //请求网络失败,则直接将页码-1，因为onLoadMore()中mCurrPage已自动加1了
        if (!isSuccess) {
            if (mCurrPage > FIRST_PAGE) {
                mCurrPage--;
            }
        }
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore((isSuccess && isMore) || (!isSuccess && isLoadMore));
        // Unlike the one-argument form, finishLoadMore runs on every call, including after a plain
        // refresh.
        smartRefreshLayout.finishLoadMore(true);
    }

    protected void setupRecyclerView() {
        mRecyclerView.setLayoutManager(initLayoutManager());
        // The layout manager is installed before the adapter, and the divider is added only when
        // isShowDivider() returns true.
        mRecyclerView.setAdapter(initAdapter());
        if (isShowDivider()) setDivider();
    }

    protected void setupRefreshAndLoadMore() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        if (this.isAutoRefresh()) {
            // Passing null works because onRefresh(RefreshLayout) ignores its argument; the first
            // page then loads at once, without a pull gesture.
            onRefresh(null);
        }
    }

    /**
     * Subclasses can override this to supply another layout manager; the default is a vertical,
     * non-reversed list.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
    }

    protected RecyclerView.Adapter initAdapter() {
        // The casts rely on getAdapter returning a MultiItemTypeAdapter; this registers the
        // fragment for item clicks and long clicks.
        mAdapter = getAdapter();
        ((MultiItemTypeAdapter) mAdapter).setOnItemClickListener(this);
        ((MultiItemTypeAdapter) mAdapter).setOnItemLongClickListener(this);
        return mAdapter;
    }

    protected RecyclerView.LayoutManager initLayoutManager() {
        // Kept in mLayoutManager so subclasses can reach the same instance the RecyclerView uses.
        mLayoutManager = getLayoutManager();
        return mLayoutManager;
    }

    protected boolean isShowDivider() {
        return true;
    }

    protected void setDivider() {
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.color_divider)
                        .sizeResId(R.dimen.divider_height)
                        .build());
    }

    protected RecyclerView.Adapter dealAnimationAdapter(RecyclerView.Adapter innerAdapter) {
        // Wraps the given adapter in a scale-in animation: 500 ms, an overshoot tension of 0.5,
        // and items animate only the first time they appear.
        final AnimationAdapter adapter = new ScaleInAnimationAdapter(innerAdapter);
        adapter.setFirstOnly(true);
        adapter.setDuration(500);
        adapter.setInterpolator(new OvershootInterpolator(.5f));
        return adapter;
    }

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position) {

    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T data, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

}
