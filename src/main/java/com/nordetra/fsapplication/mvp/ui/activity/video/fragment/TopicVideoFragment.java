/*
 * Shows the videos of one topic in a two-column staggered grid. initVariables reads the topic id
 * and type from the bundle. initData sets up VideoAdapter with load-more, item clicks and an empty
 * view, then loads page 1. Pull-to-refresh resets page to 1 and the adapter's load-more increments
 * it, and both call loadTopics. handleMessage replaces or appends adapter data, posts a
 * VideoCountEvent with the total on page 1, and ends or completes load-more. Clicks either report
 * and open an ad or open the video detail, and a DeleteShortVideoEvent removes the matching item.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.mvp.modle.video.TopicVideo;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoAdapter;
import com.nordetra.fsapplication.tcvideo.event.VideoCountEvent;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.video.tracking.VideoTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class TopicVideoFragment extends SimpleFragment<VideoPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private VideoAdapter adapter;
    /**
     * Set from the extra_id key and sent as id; also passed on to the video detail screen.
     */
    private int id;
    /**
     * Set from extra_type and sent as opt. It also picks the count event's second argument and is
     * passed to the detail screen.
     */
    private int type;
    private int page = 1;
    private int pageSize = 8;


    /**
     * After 500 ms, ends the refresh and restores the tips text that onRefresh changed.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }

    }

    private void initRefreshLayout() {
        // Opaque light grey in ARGB form.
        refreshLayout.setBackgroundColor(0xfff7f7f7);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    // Shows the refreshing hint until finishRefreshDelayed resets it.
                    tipsTv.setText("正在刷新...");
                }
                loadTopics();

            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);

    }


    private void reportAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), param);
    }

    /**
     * 获取话题下的视频
     */
    private void loadTopics() {
        CommonParam param = new CommonParam();
        param.put("id", id);
        param.put("opt", type);
        param.put("page", page);
        param.put("pcount", pageSize);
        mPresenter.getTopicVideoList(Message.obtain(this), param);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (msg.arg1 == 11) {
                    final TopicVideo entity = (TopicVideo) msg.obj;
                    if (page == 1) {
                        stateMain();
                        finishRefreshDelayed();
                        // Any type other than 1 is reported as 2. For example, type 0 and type 3
                        // both post 2.
                        EventBusManager.getInstance().post(new VideoCountEvent(entity.total,type==1?1:2));
                    }
                    if (page == 1) {
                        // An empty page-1 reply leaves the previous items in place, because
                        // setNewData is skipped.
                        if (entity.video != null && entity.video.size() > 0) {
                            adapter.setNewData(entity.video);
                        }
                    } else {
                        if (entity.video != null && entity.video.size() > 0) {
                            adapter.addData(entity.video);
                        }
                    }
                    // An empty reply ends load-more for good, while a non-empty one lets the next
                    // scroll request another page.
                    if (entity.video == null || entity.video.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                break;
            default:
                if (msg.arg1 == 11) {
                    if (page == 1) {
                        stateError();
                        finishRefreshDelayed();
                    } else {
                        // Lowers page so the next load-more asks for the same page again.
                        page--;
                        adapter.loadMoreFail();
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.layout_error_view_recycleview);
        super.initData();
        initRefreshLayout();
        adapter = new VideoAdapter(1);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        // The cast assumes the text view sits in a LinearLayout; its top margin is set to 50 dp.
        View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.rl_no_more_online_hint_layout, null);
        View emptyTv = emptyLayout.findViewById(R.id.tv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyTv.getLayoutParams();
        params.topMargin = ScreenUtils.dp2px(50);
        emptyTv.setLayoutParams(params);
        adapter.setEmptyView(emptyLayout);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // SCROLL_STATE_IDLE has the value 0, which matches GAP_HANDLING_NONE, so the layout
        // manager does not close gaps on its own. The scroll listener below re-assigns spans on
        // each state change instead.
        layoutManager.setGapStrategy(RecyclerView.SCROLL_STATE_IDLE);
        // Without an item animator, data changes redraw without animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        page = 1;
        stateLoading();
        loadTopics();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // savedInstanceState is dereferenced here, so it must not be null when this runs.
        this.id = savedInstanceState.getInt("extra_id");
        this.type = savedInstanceState.getInt("extra_type");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usr_hmv, null);
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; a failed reply decrements it again.
        page++;
        loadTopics();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoItem item = this.adapter.getItem(position);
        // A positive adv_type marks an ad: the click is reported, then status 0 opens a web page
        // and any other status goes through ActionRouter.
        if (item.adv_type > 0) {
            reportAdvClick(item.id);
            if (item.status == 0) {
                ShopWebActivity.startShareable(getActivity(), item.url, item.title, true);
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.content, item.live_type, item.adv_data);
            }
        } else {
            VideoTracker.trackItemClick(item, "话题", position);
            // The topic id and type go with the video id, so the detail screen can load from the
            // same topic.
            VideoDetailActivity.startVideoWithOrder(getActivity(), item.id, 2, id, type);

        }

    }

    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event) {
        // Removes through the list returned by getData and then notifies the adapter; only the
        // first matching id is removed.
        final List<VideoItem> videoItems = adapter.getData();
        if (videoItems != null && !videoItems.isEmpty()) {
            Iterator<VideoItem> iterator = videoItems.iterator();
            while (iterator.hasNext()) {
                VideoItem item = iterator.next();
                if (item.id == event.id) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
