/*
 * Shows a pageable list of short videos with a tag entry on top. initData builds VideoListAdapter
 * over videoLists, wraps it in RecyclerAdapterWithHF, and asks the presenter for page 1. Refresh
 * resets page to 1 and load-more increments it, and both call loadVideos. Replies come back
 * through handleMessage, which rebuilds or extends videoLists, switches between the list and the
 * empty view, and adds or removes a no-more-data footer. Event-bus subscribers reload page 1 after
 * SendPostSuccessEvent or DeleteShortVideoEvent, and also drop the deleted video locally.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.ktui.util.RecyclerAdapterWithHF;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoList;
import com.nordetra.fsapplication.mvp.modle.video.VideoListInfo;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed.VideoListAdapter;
import com.nordetra.fsapplication.util.UiHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ShowVideoFragment extends SimpleFragment<VideoPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with VideoListAdapter, which receives this same list in initData. After a page-1
     * reply, index 0 holds the tag entry and index 1 holds the video items if the reply had any.
     */
    private ArrayList<VideoList> videoLists = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Wraps adapter and is the adapter the RecyclerView actually holds, while data changes are
     * signalled on the inner adapter.
     */
    private RecyclerAdapterWithHF headerFooterAdapter;
    /**
     * Inflated once on first need and then reused, so removeFooter is given the same instance that
     * addFooter added.
     */
    private View footerView;
    /**
     * One-based. Load-more increments it before the request, and a failed later page decrements it
     * again.
     */
    private int page = 1;
    private int pageSize = 8;
    /**
     * Taken from the page-1 reply and sent as max_id on later pages; a page-1 load resets it to 0.
     */
    private int maxId = 0;
    @BindView(R.id.view_empty)
    View view_empty;


    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Waits 500 ms before ending the refresh animation. The field is checked again inside the
     * Runnable because the unbinder may have nulled it by then.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            }, 500);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadVideos();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadVideos();
            }
        });
        // Sets the header height after the same 500 ms delay, converting 44 dp to pixels.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }


    /**
     * Sends the ad id to the presenter; the reply arrives through handleMessage like the video
     * replies do.
     */
    private void reportAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), param);
    }

    /**
     * 获取视频
     */
    private void loadVideos() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", pageSize);
        // Later pages send max_id only once page 1 has supplied one. For example, a page-1 reply
        // with max_id 500 makes page 2 send page=2, pcount=8, max_id=500. A later page while maxId
        // is still 0 omits the key.
        if (page > 1 && maxId > 0) {
            param.put("max_id", maxId);

        } else if (page == 1) {
            maxId = 0;
        }
        mPresenter.getAllVideo(Message.obtain(this), param);
    }

    /**
     * Maps each VideoItem to a DataEntity, using content as the title and tag.title as the tags.
     * It reads info.data.video directly, so the list must not be null; handleMessage calls it only
     * after checking that.
     */
    private List<SubscribeRecommendEntity.DataEntity> convertItems(VideoListInfo info) {
        List<SubscribeRecommendEntity.DataEntity> items = new ArrayList<>();
        for (VideoItem videoItem : info.data.video) {
            SubscribeRecommendEntity.DataEntity item = new SubscribeRecommendEntity.DataEntity();
            item.setId(videoItem.id);
            item.setModelid(videoItem.modelid);
            item.setTitle(videoItem.content);
            item.createUser(videoItem.user);
            item.setTags(videoItem.tag.title);
            item.setImage(videoItem.cover);
            item.setDuration(videoItem.duration);
            items.add(item);
        }
        return items;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, success or failure, so the refresh header always closes.
        finishRefreshDelayed();
        switch (msg.what) {
            case 1001:
                if (msg.arg1 == 11) {
                    final VideoListInfo entity = (VideoListInfo) msg.obj;
                    stateMain();
                    // Page 1 starts over with a tag entry at index 0, added even when the reply's
                    // tag is empty.
                    if (page == 1) {
                        videoLists.clear();
                        VideoList tagEntry = new VideoList();
                        tagEntry.tag = entity.data.tag;
                        videoLists.add(tagEntry);
                    }
                    List<VideoItem> videoItems = entity.data.video;
                    if (videoItems != null && videoItems.size() > 0) {
                        if (page == 1) {
                            VideoList item = new VideoList();
                            item.shorItems = convertItems(entity);
                            videoLists.add(item);
                            // Only the page-1 reply sets maxId; later replies leave it unchanged.
                            maxId = entity.max_id;
                        } else {
                            List<SubscribeRecommendEntity.DataEntity> dataEntityList = convertItems(entity);
                            if (!dataEntityList.isEmpty()) {
                                // Picks index 1 when it exists, otherwise index 0. With two
                                // entries the items go to index 1. With only the tag entry,
                                // because page 1 had no videos, they go into that tag entry.
                                videoLists.get(Math.min(1, videoLists.size() - 1)).shorItems.addAll(dataEntityList);
                            }
                        }
                    }
                    // A lone tag entry whose tag collection is empty counts as no content. The
                    // list is then cleared and the empty view replaces the RecyclerView.
                    if (videoLists.size() == 1 && UiHelper.isCollectionEmpty(videoLists.get(0).tag)) {
                        videoLists.clear();
                        view_empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        view_empty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Judged from this reply alone: a page with no videos turns load-more off and
                    // adds the footer, and a page with videos removes the footer again.
                    boolean hasMore = !(entity.data.video == null || entity.data.video.isEmpty());
                    refreshLayout.setEnableLoadMore(hasMore);
                    if (footerView == null) {
                        footerView = getLayoutInflater().inflate(R.layout.no_more_data_layout, null);
                    }
                    if (hasMore) {
                        headerFooterAdapter.removeFooter(footerView);
                    } else {
                        headerFooterAdapter.addFooter(footerView);
                    }
                }
                break;
            default:
                // Any other reply code with arg1 equal to 11 is treated as a failed video request.
                if (msg.arg1 == 11) {
                    if (page == 1) {
                        stateError();
                    } else {
                        // The failed page is asked for again on the next load-more.
                        page--;
                    }
                    // Stops the load-more indicator in both cases.
                    refreshLayout.finishLoadMore();
                }
                break;
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.layout_error_view_recycleview);
        super.initData();
        stateLoading();
        initRefreshLayout();
        // The adapter calls this with an ad id. It reports the click, and the null return stands
        // in for Unit.
        adapter = new VideoListAdapter(mContext, videoLists, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                reportAdvClick(integer);
                return null;
            }
        });
        headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(headerFooterAdapter);
        page = 1;
        // The first request runs only after the adapter chain is attached, so the reply always has
        // an adapter to notify.
        loadVideos();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, null);
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Subscriber
    public void onEvent(SendPostSuccessEvent event) {
        // After 120 ms, reloads page 1 only if initData has built the adapter and some data is
        // already shown.
        mRecyclerView.postDelayed(() -> {
            if (adapter != null && !videoLists.isEmpty()) {
                page = 1;
                stateLoading();
                loadVideos();
            }
        }, 120);
    }

    @Subscriber
    public void onDeleteEvent(DeleteShortVideoEvent event) {
        mRecyclerView.postDelayed(() -> {
            if (adapter != null && !videoLists.isEmpty()) {
                page = 1;
                stateLoading();
                loadVideos();
            }
        }, 120);
    }

    /**
     * Subscribes to the same event type as onDeleteEvent, so a deletion both removes the item here
     * at once and triggers a page-1 reload 120 ms later.
     */
    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event) {
        if (videoLists.isEmpty()) {
            return;
        }
        // 下标0为标签，短视频列表位于下标1
        List<SubscribeRecommendEntity.DataEntity> dataEntities = videoLists.get(Math.min(1, videoLists.size() - 1)).shorItems;
        if (dataEntities != null && !dataEntities.isEmpty()) {
            Iterator<SubscribeRecommendEntity.DataEntity> iterator = dataEntities.iterator();
            while (iterator.hasNext()) {
                SubscribeRecommendEntity.DataEntity item = iterator.next();
                // Removes only the first item with the matching id and then stops iterating.
                if (item != null && item.getId() == event.id) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
