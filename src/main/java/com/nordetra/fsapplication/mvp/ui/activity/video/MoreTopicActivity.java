/*
 * Lists all video topics in a paged, pull-to-refresh list and opens a topic's page when a row is
 * tapped. initData wires the back button, the list, and the load-more and refresh listeners, then
 * asks VideoPresenter for page 1. onLoadMoreRequested and onRefresh change pageIndex and request
 * again, and handleMessage uses pageIndex to decide whether a reply replaces or extends the list.
 * onPause and onResume pass the same page key to TrackEvents.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppGlobals;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoTopicAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.nordetra.fsapplication.util.analytics.TrackEvents;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class MoreTopicActivity extends BaseActivity<VideoPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private int pageSize = 20;
    /**
     * 1-based page number shared by requestTopics, the paging callbacks and handleMessage.
     */
    private int pageIndex = 1;

    @BindView(R.id.mBack)
    View mBack;

    @BindView(R.id.mRecyclervide)
    RecyclerView mRecyclervide;

    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private VideoTopicAdapter2 adapter;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }


    private void requestTopics() {
        CommonParam params = new CommonParam();
        params.put("page", pageIndex);
        params.put("pcount", pageSize);
        mPresenter.getMoreTopicVideo(Message.obtain(this), params);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_more_topic;
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // The refresh spinner stops for every reply, before its result is examined.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        if (msg.what == 1001) {
            List<VideoTopic> list = (List<VideoTopic>) msg.obj;

            // Page 1, from the first load or a pull-to-refresh, replaces the whole list.
            if (pageIndex == 1) {

                stateMain();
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
        } else if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.parseColor("#FF000000"));
        }

        mBack.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            finish();
        });
        stateLoading();

        mRecyclervide.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoTopicAdapter2();
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclervide);
        mRecyclervide.setAdapter(adapter);
        mRecyclervide.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.two_dp)
                .margin(ScreenUtils.dpToPx(12))
                .build());
        mSwipeLayout.setOnRefreshListener(this);
        stateLoading();
        requestTopics();

    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        VideoTopic topic = adapter.getItem(position);

        // A null item ends the handler before navigation.
        if (null == topic) return;
        // Passes topic.rate == 1 as the boolean argument of VideoTopicActivity.start.
        VideoTopicActivity.start(this, topic.id, topic.rate == 1);
        // Tracking runs after navigation and its exceptions are caught, so a tracking failure
        // cannot block opening the topic.
        try {
            TrackEvents.trackTopicClick(PageType.ALL_TOPIC_PAGE, AppGlobals.pageSource, topic.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestTopics();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resetUserId in onResume, both using the "all_topic_page" key.
        TrackEvents.setUserId("all_topic_page");
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes handleMessage replace the whole list with the reply.
        pageIndex = 1;
        requestTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvents.resetUserId("all_topic_page");
    }
}
