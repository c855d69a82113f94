/*
 * The list is set up in initHeaderView. It finds the views, prepares the state layout, installs
 * the adapter from getAdapter with this screen as the click and long-click listener, connects both
 * pull gestures to this screen and starts the first load. Subclasses fetch pages in loadData.
 * After a page answers and mItems has been updated, they call loadingComplete, which first picks
 * the state view, then stops the pull animations and decides whether load-more stays on. Load-more
 * starts off and is turned on only by a completion.
 */
package com.nordetra.fsapplication.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.base.ui.adapter.WrapContentLinearLayoutManager;
import com.nordetra.fsapplication.base.ui.view.StateLayout;
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * Paged list screen (R.id.refresh around R.id.recycler_view, R.id.stateLayout for the states):
 * mItems holds every row loaded, mCurrPage the last page asked for. Pull-down loads the first
 * page again, pull-up the next. The StateLayout shows progress until the first page answers, then
 * the list, the empty view or the error view; a tap on the last two loads again. The activity
 * twin of BaseStateRefreshLoadingFragment.
 */
public abstract class BaseStateRefreshingLoadingActivity<T, P extends IPresenter> extends BaseSwipeBackActivity<P>
        implements OnRefreshListener, OnLoadMoreListener,
        MultiItemTypeAdapter.OnItemClickListener<T>, MultiItemTypeAdapter.OnItemLongClickListener<T> {

    /**
     * Pages count from 1. mCurrPage never goes below 1, because only a failed later page steps it
     * back.
     */
    protected final int FIRST_PAGE = 1;
    /**
     * Subclasses fill and clear this list themselves; this class only checks whether it is empty.
     */
    protected List<T> mItems = new ArrayList<>();
    protected int mCurrPage = FIRST_PAGE;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    protected SmartRefreshLayout smartRefreshLayout;
    protected StateLayout stateLayout;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        super.initHeaderView(savedInstanceState);
        // The refresh view and the recycler view must exist under these ids, because they are used
        // without null checks. stateLayout may be missing, since every use of it checks for null
        // first.
        smartRefreshLayout = getView(R.id.refresh);
        mRecyclerView = getView(R.id.recycler_view);
        stateLayout = getView(R.id.stateLayout);
        // The state layout shows progress before the first load starts at the end of this method,
        // so progress stays up until the first answer.
        initStateLayout();
        mRecyclerView.setLayoutManager(getLayoutManager());
        MultiItemTypeAdapter<T> adapter = getAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
        if (isShowDivider()) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // Load-more stays off until a completion reports more pages, so pull-up cannot fire before
        // the first page arrives.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The first load runs only after the adapter and listeners are in place.
        onRefresh();
    }

    protected void initStateLayout() {
        if (stateLayout == null) {
            return;
        }
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoLoading();
            }
        });
        stateLayout.showProgressView(getString(R.string.loading));
    }

    public void autoLoading() {
        if (stateLayout != null) {
            stateLayout.showProgressView(getString(R.string.loading));
        }
        onRefresh();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    protected boolean isShowDivider() {
        return true;
    }

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    protected abstract void loadData(int page);

    /** Loads the first page again. */
    public void onRefresh() {
        // The page is reset first, so initState and refreshComplete treat the answer to this
        // request as a first-page answer.
        mCurrPage = FIRST_PAGE;
        loadData(mCurrPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /** The page is advanced before the request; a failure steps it back. */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // From page 1 this asks for page 2. If page 2 fails, refreshComplete sets mCurrPage back
        // to 1 and keeps load-more on, so the user can try again.
        mCurrPage += 1;
        loadData(mCurrPage);
    }

    protected String getEmptyTip() {
        return getString(R.string.empty);
    }

    /** Only a first-page answer decides the whole screen; a failed later page changes nothing. */
    protected void initState(boolean loadSuccess) {
        if (stateLayout == null) {
            return;
        }
        if (loadSuccess) {
            // mItems is read here, so it must already hold the new page when loadingComplete is
            // called.
            if (mCurrPage == FIRST_PAGE && mItems.isEmpty()) {
                stateLayout.showEmptyView(getEmptyTip());
            } else {
                stateLayout.showContentView();
            }
        } else if (mCurrPage == FIRST_PAGE) {
            stateLayout.showErrorView(getString(R.string.error));
        }
    }

    protected void loadingComplete(boolean loadSuccess) {
        // With no morePage flag, a success turns load-more off.
        loadingComplete(loadSuccess, false);
    }

    protected void loadingComplete(boolean loadSuccess, boolean morePage) {
        // The state is chosen before refreshComplete, which may step mCurrPage back. So a failed
        // page 3 still counts as a later page and leaves the screen as it is.
        initState(loadSuccess);
        refreshComplete(loadSuccess, morePage);
    }

    /** Ends the refresh and load-more; load-more stays on while there are more pages. */
    protected void refreshComplete(boolean isSuccess, boolean isMore) {
        // If page 2 fails, mCurrPage goes back to 1 and load-more stays on for a retry. If page 1
        // fails, the page stays 1 and load-more goes off. If page 2 succeeds with isMore false,
        // load-more goes off.
        boolean laterPageFailed = !isSuccess && mCurrPage > FIRST_PAGE;
        if (laterPageFailed) {
            mCurrPage--;
        }
        // The whole list is redrawn on every completion, whether it succeeded or failed.
        mAdapter.notifyDataSetChanged();
        // Both animations are ended whichever gesture started the load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore((isSuccess && isMore) || laterPageFailed);
    }

    /**
     * Does nothing by default; subclasses override the click handlers they need.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T t, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
