/*
 * Paged list of hot posts built on CommonPostActivity's adapter. loadHotPosts requests pageIndex
 * with 20 posts per page. Pull-to-refresh and a successful comment both reset to page 1, while
 * load-more asks for the current pageIndex. handleMessage first lets the base class apply
 * favourite, like and comment results. It then treats arg1 11 as a page of posts: page 1 replaces
 * the list and later pages are appended. pageIndex is the only paging state. It goes up after each
 * non-empty page, and an empty page ends load-more.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class HotPosterActivity extends CommonPostActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * The page the next request will ask for. When it is 1, results replace the list; otherwise
     * they are appended.
     */
    private int pageIndex = 1;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    private void setupSwipeLayout() {
        // Returns early if the layout was not bound, leaving refresh unwired.
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light,
            android.R.color.holo_green_light);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hot_post;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // super creates the adapter, so it must run before the adapter is attached to the
        // recycler.
        super.initData(savedInstanceState);
        setupSwipeLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
        // The first request shows the loading state, which page 1's result or error replaces.
        loadFirstPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadFirstPage() {
        stateLoading();
        loadHotPosts();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles row actions first. The refresh spinner then stops for any
        // message, success or not.
        super.handleMessage(msg);
        mSwipeLayout.setRefreshing(false);
        if (msg.what == 1001) {
            int request = msg.arg1;
            if (request == 11) {
                List<PostDetail> result = (List<PostDetail>) msg.obj;
                // For example, page 1 returns 20 posts: the list is replaced and pageIndex becomes
                // 2. A load-more then asks for page 2 and appends it. An empty page 3 ends
                // load-more without advancing.
                if (pageIndex == 1) {
                    stateMain();
                    adapter.setNewData(result);
                } else {
                    if (result == null || result.isEmpty()) {
                    } else {
                        adapter.addData(result);
                    }
                }
                // A null or empty page marks the end of load-more. A non-empty page moves
                // pageIndex on, so the next load-more asks for the following page.
                if (result == null || result.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    adapter.loadMoreComplete();
                }
            } else if (request == 3) {
                // 刷新
                onRefresh();
            }
        } else if (msg.arg1 == 0) {
            // A failed hot post request leaves arg1 at 0: page 1 shows the error view, a later
            // page lets the load-more footer fail.
            if (pageIndex == 1) {
                stateError();
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mSwipeLayout != null) {
            // Stops the refresh animation before the views are torn down.
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    /**
     * 获取热帖
     */
    private void loadHotPosts() {
        CommonParam param = new CommonParam();
        // The page number is sent as a string, with a fixed page size of 20.
        param.put("page", "" + pageIndex);
        param.put("pcount", "20");
        mPresenter.getHotPostList(Message.obtain(this), param);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the result replace the list instead of being appended.
        pageIndex = 1;
        loadHotPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses pageIndex as already advanced by the last non-empty page.
        loadHotPosts();
    }
}
