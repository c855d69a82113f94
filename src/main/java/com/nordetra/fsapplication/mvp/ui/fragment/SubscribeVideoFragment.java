/*
 * Shows the user's subscribed short videos in a two-column staggered grid, with recommended topic
 * tags mixed in, and supports pull-to-refresh and paging. loadVideos asks VideoPresenter for a
 * page of 8, tagged arg1 11, but only while logged in. handleMessage ends the refresh, then
 * replaces or appends the wrapped items and sets the load-more state. Item clicks branch three
 * ways: ads report a click and open a web page or a route; plain videos open their detail screen,
 * are tracked and saved as a card; tags open a topic. EventBus subscribers reload on login or
 * logout and remove a deleted video from the list.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.video.SubscribeVideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoItemWrapper;
import com.nordetra.fsapplication.mvp.modle.video.VideoListTag;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoMultiAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.video.tracking.VideoTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class SubscribeVideoFragment extends SimpleFragment<VideoPresenter> implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * One-based page shared by refresh, load-more and the login event; lowered again when a later
     * list page fails.
     */
    private int page = 1;
    /**
     * Sent as "pcount" with each list request.
     */
    private int pageSize = 8;

    private VideoMultiAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;



    /**
     * Ends the refresh after a 500 ms delay, checking again that the layout has not been cleared
     * meanwhile.
     */
    private void showRefreshDone() {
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
        // The pull-down resets page to 1 and shows the refreshing tip before reloading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                loadVideos();
            }
        });
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    /**
     * Reports an ad click by id; its message leaves arg1 unset, unlike the list request's 11,
     * which handleMessage uses to tell the two replies apart on later pages.
     */
    private void reportAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), param);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied against a
        // container.
        return inflater.inflate(R.layout.fragment_subscribe_video, null);
    }

    private void loadVideos() {
        // When logged out, no request is made: the current list stays, the main state is shown,
        // and any pending load-more and refresh are settled.
        if(!ViewExtensionsKt.isLoggedIn()){
            stateMain();
            adapter.loadMoreComplete();
            showRefreshDone();
            return;
        }
        CommonParam param = new CommonParam();
        param.put("page",page);
        param.put("pcount",pageSize);
        // 11 tags the list request, as its success reply does, so a failed ad click report is
        // told apart from a failed page.
        Message msg = Message.obtain(this);
        msg.arg1 = 11;
        mPresenter.getSubscribeVideo(msg, param);
    }

    /**
     * data.data must be non-null here, or the for-each throws NullPointerException. Videos are
     * wrapped first, then each tag in rec order is inserted at its index, so earlier inserts shift
     * later ones.
     */
    private List<VideoItemWrapper> toWrappers(SubscribeVideoListInfo data) {
        List<VideoItemWrapper> wrappers = new ArrayList<>();
        for (VideoItem item : data.data) {
            VideoItemWrapper wrapper = new VideoItemWrapper(item, null);
            wrappers.add(wrapper);
        }
        // recommended tags are inserted at their index, or appended past the end
        List<VideoListTag> recs = data.rec;
        if (recs != null && recs.size() > 0) {
            for (VideoListTag tag : data.rec) {
                // With 8 videos, a tag at index 3 lands at position 3 and pushes videos from 3
                // onward down by one, while a tag at index 10 is appended at the end.
                if (tag.index >= wrappers.size()) {
                    wrappers.add(new VideoItemWrapper(null, tag));
                } else {
                    wrappers.add(tag.index, new VideoItemWrapper(null, tag));
                }
            }
        }
        return wrappers;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Runs for every reply, including replies to ad click reports.
        showRefreshDone();
        switch (message.what) {
            case 1001: { // 视频列表
                SubscribeVideoListInfo data = (SubscribeVideoListInfo) message.obj;
                // A null video list leaves the adapter unchanged and is then treated below as the
                // end of paging.
                if (data.data != null) {
                    if (page == 1) {
                        stateMain();
                        List<VideoItem> videoItems = data.data;
                        if (videoItems != null && !videoItems.isEmpty()) {
                            adapter.setNewData(toWrappers(data));
                        } else {
                            // A first page with no videos clears the list even when rec holds
                            // tags, so tags alone are never shown.
                            adapter.setNewData(null);
                        }
                    } else {
                        List<VideoItemWrapper> newData = toWrappers(data);
                        if (newData != null && !newData.isEmpty()) {
                            adapter.addData(toWrappers(data));
                        }
                    }
                }
                List<VideoItem> result = data.data;
                // The end of paging depends only on the video count, not on any tags.
                if (result != null && result.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
            break;
            default: {
                // On page 1 any failed reply shows the error state; on later pages only the list
                // request's arg1 11 rolls the page back and marks the load as failed.
                if (page == 1) {
                    stateError();
                } else if (message.arg1 == 11) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
            break;
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.include_error);
        super.initData();
        initRefreshLayout();
        adapter = new VideoMultiAdapter(true);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The shared empty layout is reused with its text changed for this screen.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_view, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("还没有订阅内容哦");
        adapter.setEmptyView(emptyView);

        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to fill
        // gaps; instead, span assignments are invalidated whenever the scroll state changes, and
        // the item animator is removed.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });

        // First load: page reset and loading state shown before the request, so the reply is
        // handled as page 1.
        page = 1;
        stateLoading();
        loadVideos();

    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; a failed reply tagged 11 lowers it again so the same page is
        // retried.
        page++;
        loadVideos();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadVideos();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Reads from the field adapter; a null item is ignored.
        VideoItemWrapper wrapper = adapter.getItem(position);
        if (wrapper == null)
            return;
        if (wrapper.videoItem != null) {
            // A positive adv_type marks an ad. The click is reported first; status 0 opens its url
            // in a web page, and other statuses route by modelid and cid_type. The return keeps
            // ads out of the detail, tracking and card-saving steps below.
            if (wrapper.videoItem.adv_type > 0) {
                reportAdvClick(wrapper.videoItem.id);
                if (wrapper.videoItem.status == 0) {
                    ShopWebActivity.startShareable(getActivity(), wrapper.videoItem.url, wrapper.videoItem.title, true);
                } else {
                    int modelid = wrapper.videoItem.modelid;
                    int customize_type = wrapper.videoItem.cid_type;
                    ActionRouter.route(modelid, customize_type, getActivity(), wrapper.videoItem.cid, wrapper.videoItem.url, wrapper.videoItem.title, wrapper.videoItem.live_type, wrapper.videoItem.adv_data);
                }
                return;
            }
            // A plain video opens its detail screen and is tracked under the label "订阅" with its
            // list position.
            VideoDetailActivity.startVideo(getActivity(), wrapper.videoItem.id, 5, -1);
            VideoTracker.trackItemClick(wrapper.videoItem, "订阅", position);


            // An empty tag title falls back to "醒目一拍" for the single tag saved with the card.
            String tagName = !TextUtils.isEmpty(wrapper.videoItem.tag.title) ? wrapper.videoItem.tag.title : "醒目一拍";
            ArrayList<Tag> tags = new ArrayList<>(1);
            tags.add(UiHelper.createTag(tagName));
            User user = new User();
            user.nickname = wrapper.videoItem.user.nickname;
            user.image = wrapper.videoItem.user.image;


            // The short-video link type is stored as a string in the enum and parsed to an int
            // here; a non-numeric value would throw NumberFormatException.
            UiHelper.saveCard(wrapper.videoItem.id, "", wrapper.videoItem.cover,
                    wrapper.videoItem.content, Integer.parseInt(TypeEnum.Linkype.SHORT_VIDEO.getValue()), true, tags, user, wrapper.videoItem.duration);
        } else if (wrapper.tag != null) {
            // A tag item opens its topic by tid, passing true only when rate equals 1.
            VideoTopicActivity.start(getActivity(), wrapper.tag.tid, wrapper.tag.rate == 1);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "16")
    public void loginOk(String nothing) {
        // Reloads from page 1 only when isFirstLoad() reports false.
        if (!isFirstLoad()) {
            page = 1;
            loadVideos();
        }
    }

    @Subscriber(tag = "9")
    public void logout(String nothing) {
        // Page is not reset here. When isLoggedIn() is false, loadVideos makes no request and only
        // settles the loading states.
        loadVideos();
    }

    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event) {
        // Removes the first wrapper whose video id matches the event through the iterator,
        // refreshes every item, and stops. Tag wrappers are skipped because their videoItem is
        // null.
        List<VideoItemWrapper> data = adapter.getData();
        if (data != null && !data.isEmpty()) {
            Iterator<VideoItemWrapper> iterator = data.iterator();
            while (iterator.hasNext()) {
                VideoItem videoItem = iterator.next().videoItem;
                if (videoItem != null && videoItem.id == event.id) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
