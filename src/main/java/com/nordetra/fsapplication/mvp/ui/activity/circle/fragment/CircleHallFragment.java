/*
 * Shows a post feed in two staggered columns under a header with a horizontal row of recommended
 * topics, led by a city-topic entry, and a row of recommended posters. loadPosts asks
 * CirclePresenter for one page of posts and, 100 ms later, for topics and posters. Every reply
 * comes back to handleMessage, which picks the target by message.arg1 (11 posts, 12 posters, 13
 * topics). what 1001 carries data, and any other what on case 11 shows the error state. page,
 * pageSize and maxId hold the paging state across loadPosts, onLoadMoreRequested and
 * handleMessage. Pull-to-refresh and both event subscribers restart from page 1.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.NewPostList;
import com.nordetra.fsapplication.mvp.modle.group.PosterRecommend;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.CityTopicListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.RecommendPostActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.NewPostDetailAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PosterAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.TopicAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.util.ConfigurableSpaceDecoration;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * The fragment itself is the post adapter's item-click and load-more listener.
 */
public class CircleHallFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeLayout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_send)
    View tvSend;

    /**
     * Both header rows come from the inflated header view rather than from binding, so they exist
     * only after createHeaderView runs.
     */
    RecyclerView topicRv;
    RecyclerView posterRv;

    private TopicAdapter topicAdapter;
    private PosterAdapter posterAdapter;
    private NewPostDetailAdapter postAdapter;

    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Sent as pcount for every post page.
     */
    private int pageSize = 10;
    private int page = 1;
    /**
     * Anchor id from the first page's reply; 0 means none, and then no max_id is sent.
     */
    private int maxId = 0;

    /**
     * Header group hidden together with posterRv when there are no posters.
     */
    private View posterLayout;

    /**
     * Builds the header and attaches topicAdapter and posterAdapter to their rows, so both
     * adapters must exist before this runs; initData creates them first. Each row is a horizontal
     * LinearLayoutManager with ConfigurableSpaceDecoration.
     */
    private View createHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.header_circle_hall, null);
        topicRv = headView.findViewById(R.id.topic_rv);
         posterLayout = headView.findViewById(R.id.group_poster);
        View cityHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_city_topic,null);
        cityHeader.findViewById(R.id.city_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking
                Tracker.onClick(v);
                startActivity(new Intent(getActivity(),CityTopicListActivity.class));
            }
        });
        // The city entry is a header of the topic adapter, so it scrolls with the topic row as its
        // first cell.
        topicAdapter.addHeaderView(cityHeader,0,0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        topicRv.setLayoutManager(layoutManager);
        topicRv.addItemDecoration(new ConfigurableSpaceDecoration());
        topicRv.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Topic topic = topicAdapter.getItem(position);
                TopicDetailActivity.start(getActivity(), topic.id, topic.title);
            }
        });
        posterRv = headView.findViewById(R.id.poster_rv);
        posterRv.addItemDecoration(new ConfigurableSpaceDecoration());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        posterRv.setLayoutManager(layoutManager2);
        posterRv.setAdapter(posterAdapter);
        posterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PosterRecommend recommend = posterAdapter.getItem(position);
                // The numeric id is turned into a String by concatenating it with an empty string.
                PostWebActivity.launchWithRequestId(getActivity(), recommend.getId() + "", recommend.space_url,recommend.request_id);
            }
        });
        // This header button opens RecommendPostActivity, unlike the bound tvSend, which opens
        // SendPosterActivity.
        headView.findViewById(R.id.send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startActivity(new Intent(getActivity(), RecommendPostActivity.class));
            }
        });
        return headView;
    }

    /**
     * A pull resets to page 1 and reloads everything. The refresh indicator is closed later in
     * handleMessage.
     */
    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (tipsTv != null) tipsTv.setText("正在刷新...");

                page = 1;
                loadPosts();

            }
        });
    }

    private void trackAdvClick(int id) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", id);
        // Reports an advertisement click for the given id through the presenter.
        mPresenter.addAdvClick(Message.obtain(this), commonParam);
    }

    /**
     * Requests the current page of posts, creating the presenter first if it is not set yet.
     */
    private void loadPosts() {
        if (mPresenter == null)
            mPresenter = this.obtainPresenter();
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        commonParam.put("pcount", pageSize);
        // later pages are anchored to the max_id returned with the first page
        if (page > 1) {
            if (maxId > 0) {
                commonParam.put("max_id",maxId);
            }
        }else if(page==1){
            // Starting over clears the anchor, so a first page never sends max_id and the reply
            // can set a new one.
            maxId=0;
        }
        // Example: after a first page whose reply had max_id 500, page 2 is sent with page=2,
        // pcount=10, max_id=500.
        Log.d("max_id","page="+page+",max_id="+commonParam.get("max_id"));
        mPresenter.getNewPostList(Message.obtain(this), commonParam);
        // Topics and posters are requested 100 ms later through the RecyclerView's queue. They are
        // reloaded on each loadPosts call, but not on load-more.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonParam commonParam = new CommonParam();
                // Asks for five recommended topics.
                commonParam.put("pcount", 5);
                mPresenter.getRecommendTopic(Message.obtain(CircleHallFragment.this), commonParam);
                mPresenter.getRecommendPost(Message.obtain(CircleHallFragment.this), new CommonParam());
            }
        }, 100);
    }

    @Override
    public void handleMessage(Message message) {

        if (message.what == 1001) {
            switch (message.arg1) {
                case 11: {
                    final NewPostList postList = (NewPostList) message.obj;
                    final List<NewPostDetail> data = postList.posts;
                    // Page 1 replaces the whole list and records maxId, which later pages send as
                    // max_id.
                    if (page == 1) {

                        // finishRefresh runs only when tipsTv is bound.
                        if (tipsTv != null) {
                            tipsTv.setText("松开即可刷新");
                            mSwipeLayout.finishRefresh();
                        }

                        stateMain();

                        postAdapter.setNewData(data);
                        maxId=postList.max_id;
                    } else {
                        stateMain();
                        // Later pages append only when the reply holds posts.
                        if (data != null && !data.isEmpty()) {
                            postAdapter.addData(data);
                        }

                    }

                    // Any non-empty page leaves load-more open, even one shorter than pageSize. A
                    // null or empty page ends it.
                    if (data != null && data.size() > 0) {
                        postAdapter.loadMoreComplete();
                    } else {
                        postAdapter.loadMoreEnd();
                    }
                    break;
                }
                case 12: {
                    final List<PosterRecommend> posters = (List<PosterRecommend>) message.obj;
                    if (posters != null && posters.size() > 0) {
                        posterRv.setVisibility(View.VISIBLE);
                        // Old item views are removed before the new list is set.
                        posterRv.removeAllViews();
                        posterRv.refreshDrawableState();
                        posterAdapter.setNewData(posters);
                        posterLayout.setVisibility(View.VISIBLE);
                    } else {
                        posterRv.setVisibility(View.GONE);
                        posterLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 13: {
                    final List<Topic> topics = (List<Topic>) message.obj;
                    if (topics != null && topics.size() > 0) {
                        topicRv.setVisibility(View.VISIBLE);
                        topicAdapter.setNewData(topics);
                        // Moves the row back to its start after the list is replaced.
                        topicRv.scrollToPosition(0);
                    } else {
                        topicRv.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } else {

            // Only a post-list failure is handled. Failed poster or topic requests leave the
            // header as it was.
            switch (message.arg1) {
                case 11: {
                    mSwipeLayout.finishRefresh();
                    stateError();

                    // The retry view shows the loading state and calls loadPosts with page as it
                    // currently stands.
                    showRefresh().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            stateLoading();
                            loadPosts();
                        }
                    });
                    break;
                }
            }

        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData() {
        // The error resource is set both before and after super.initData.
        setErrorResource(2131493952);
        super.initData();
        setErrorResource(2131493952);

        // Adapters are created before createHeaderView, which attaches topicAdapter and
        // posterAdapter to the header rows.
        postAdapter = new NewPostDetailAdapter();
        topicAdapter = new TopicAdapter(getContext());
        // The bound send view starts hidden, and no other line here shows it again.
        tvSend.setVisibility(View.GONE);

        posterAdapter = new PosterAdapter();

        postAdapter.addHeaderView(createHeaderView());
        postAdapter.setOnItemClickListener(this);
        postAdapter.setOnLoadMoreListener(this, mRecyclerView);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered layout from moving items between the two columns
        // to fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(postAdapter);

        // Loading state first, then the refresh listener, then the first request once the adapter
        // is attached.
        stateLoading();
        setupRefresh();
        loadPosts();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_hall, container, false);
    }

    @Subscriber
    public void onEvent(SendPostSuccessEvent successEvent) {
        page = 1;
        loadPosts();
    }

    /**
     * Entries with adv_type above 0 are advertisements. They record a click, then open url in
     * ShopWebActivity when status is 0, or otherwise hand their fields to ActionRouter. All other
     * entries open the post page.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewPostDetail postDetail = postAdapter.getItem(position);
        if (postDetail.adv_type > 0) {
            trackAdvClick(postDetail.id);
            if (postDetail.status == 0) {
                ShopWebActivity.startShareable(getActivity(), postDetail.url, postDetail.title, true);
            } else {
                ActionRouter.route(postDetail.modelid, postDetail.cid_type, getActivity(), postDetail.cid, postDetail.url, postDetail.content, postDetail.live_type, postDetail.adv_data);
            }
        } else {
            PostWebActivity.launchWithRequestId(getActivity(), postDetail.id + "", postDetail.space_url,postDetail.request_id);
        }
    }

    /**
     * Advances page before building the request, so page is at least 2 here and the page==1 branch
     * does not run. page is not rolled back on failure; a failed reply shows the full error state.
     * Example: with page 1 and maxId 500, the request has page=2, pcount=10, max_id=500.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mPresenter == null)
            mPresenter = this.obtainPresenter();
        page++;
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        commonParam.put("pcount", pageSize);
        if (page > 1) {
            if (maxId > 0) {
                commonParam.put("max_id",maxId);
            }
        }else if(page==1){
            maxId=0;
        }
        Log.d("max_id","page="+page+",max_id="+commonParam.get("max_id"));
        mPresenter.getNewPostList(Message.obtain(this), commonParam);
    }

    @Subscriber(tag = "22")
    public void onEvent(String type) {
        page = 1;
        loadPosts();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick({R.id.tv_send})
    public void sendPost() {
        SendPosterActivity.launch(getActivity());
    }

    @Override
    public CirclePresenter obtainPresenter() {
        // Builds a CirclePresenter from the app component of the hosting activity.
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
