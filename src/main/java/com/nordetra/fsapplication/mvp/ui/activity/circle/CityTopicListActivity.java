/*
 * Paged topic list with pull-to-refresh and load-more, optionally limited to one plate. initData
 * reads plateId from the intent, sets up the swipe layout and the adapter, and requests page 1.
 * onRefresh resets page to 1, onLoadMoreRequested advances it, and requestTopics sends the current
 * page with 20 items per page. handleMessage replaces the list for page 1, appends later pages,
 * and ends load-more when a page comes back empty.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.TopicCardAdapter;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class CityTopicListActivity extends BaseActivity<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.list) RecyclerView mListView;
    /**
     * One-based page number sent with each request; handleMessage reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    /**
     * -1 means no plate filter, so plate_id is left out of the request.
     */
    private int plateId;

    private TopicCardAdapter topicAdapter;

    private void initSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void requestTopics() {
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", "20");
        if(plateId!=-1) {
            param.put("plate_id", plateId + "");
        }
        mPresenter.getRecommendTopic(Message.obtain(this), param);
    }

    private void loadFirstPage() {
        stateLoading();
        requestTopics();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_city_topic_list;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(getIntent()!=null){
            plateId = getIntent().getIntExtra("plateId", -1);
        }

        initSwipeLayout();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicCardAdapter(this);
        topicAdapter.setOnLoadMoreListener(this, mListView);
        topicAdapter.setOnItemClickListener(this);
        mListView.setAdapter(topicAdapter);
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestTopics();
    }

    @Nullable
    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // The refresh indicator stops on every reply, including replies whose what is not 1001,
        // which change nothing else.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (msg.what == 1001) {
            List<Topic> topics = (List<Topic>) msg.obj;
            // Example: after a refresh, page is 1 and the reply replaces the data. At page 3, a
            // list of 20 is appended and load-more completes; an empty or null list instead calls
            // loadMoreEnd.
            if (page == 1) {
                stateMain();
                topicAdapter.setNewData(topics);
            } else if (topics != null && !topics.isEmpty()) {
                topicAdapter.addData(topics);
            }
            if (topics != null && topics.size() > 0) {
                topicAdapter.loadMoreComplete();
            } else {
                topicAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onDestroy() {
        // Stops the refresh animation before teardown; the null check covers the binder having
        // already cleared the field.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Topic topic = topicAdapter.getItem(position);
        TopicDetailActivity.start(this, topic.id, topic.title);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so the page test in handleMessage sends the reply
        // to addData.
        page++;
        requestTopics();
    }
}
