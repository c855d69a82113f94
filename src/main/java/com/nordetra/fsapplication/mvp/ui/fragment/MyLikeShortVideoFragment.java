/*
 * Shows the current user's liked short videos in a two-column staggered grid, with
 * pull-to-refresh, paged load-more, cancelling a like and removing a deleted video. Requests go to
 * PersonPresenter with a Message whose arg1 is 272 for a list page or 273 for a cancel. List
 * requests also carry the requested page in arg2, and handleMessage drops any list reply whose
 * page no longer matches pageNo. The fragment is registered on the event bus from onAttach until
 * onDetach. When a DeleteShortVideoEvent arrives, the matching row is removed.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.VideoAdapter;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyLikeShortVideoFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private VideoAdapter adapter;
    /**
     * This is the 1-based page sent as "page" and stamped into arg2. Refresh, the first load and
     * initVariables set it to 1, load-more raises it, and a failed later page lowers it.
     */
    private int pageNo = 1;
    /**
     * Holds the adapter index of the last child click, or -1 when the click found no item. The 273
     * success reply removes this row.
     */
    private int clickedPosition = -1;

    /**
     * Sends a cancel for the video's id with type 2. The presenter is created here if it does not
     * exist yet.
     */
    private void cancelPraise(VideoItem item) {
        Message msg = Message.obtain(this);
        // 273: cancel praise request
        msg.arg1 = 273;

        CommonParam param = new CommonParam();
        param.put("cid", item.id);
        param.put("type", 2);

        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.addPraise(msg, param);
    }

    /**
     * Ends the refresh animation 500 ms later and puts back the pull hint, but only while
     * refreshLayout is still bound.
     */
    private void finishRefreshWithTip() {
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

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. A page reply still pending for the old pageNo will
                // then fail the arg2 check and be ignored.
                pageNo = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestLikeVideos();
            }
        });
        // Sets the header height to 44 dp, 500 ms after the listener is installed, and only if the
        // layout is still bound.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    public static MyLikeShortVideoFragment newInstance() {
        Bundle args = new Bundle();
        MyLikeShortVideoFragment fragment = new MyLikeShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for page pageNo, 10 per page with type 2, for the logged-in user's id. Because arg2
     * holds the page, a late page 2 reply that arrives after a refresh has reset pageNo to 1 is
     * dropped.
     */
    private void requestLikeVideos() {
        Message msg = Message.obtain(this);
        // 272: liked list request
        msg.arg1 = 272;
        msg.arg2 = pageNo;

        CommonParam param = new CommonParam();
        param.put("page", pageNo);
        param.put("pcount", 10);
        param.put("uid", LoginSession.getInstance().getUser().id);
        param.put("type", 2);
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getLikeShortVideo(msg, param);
    }

    private void showCancelPraiseDialog(final VideoItem item) {
        CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确认要取消点赞？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            showLoading();
            cancelPraise(item);
        });
        dialog.show();
    }

    /**
     * Here stateMain() runs for every page. A failed page 1 ends the refresh and shows the error
     * view; a failed later page marks load-more failed and keeps the loaded rows.
     */
    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            int whatMsg = msg.arg1;
            if (272 == whatMsg) {
                // Drops a success reply for a page other than the current one, so it neither adds
                // rows nor changes the load-more state.
                if (msg.arg2 != pageNo) {
                    return;
                }
                stateMain();
                List<VideoItem> flowEntities = (List<VideoItem>) msg.obj;
                if (pageNo == 1) {
                    finishRefreshWithTip();
                    adapter.setNewData(flowEntities);
                } else {
                    if (flowEntities != null && !flowEntities.isEmpty()) {
                        adapter.addData(flowEntities);
                    }
                }
                // A null or empty page ends load-more. Otherwise load-more completes so the next
                // page can be requested.
                if (flowEntities == null || flowEntities.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            } else if (273 == whatMsg) {
                hideLoading();
                shortToast("取消点赞成功");
                // Only a row recorded by onItemChildClick is removed. A value of -1 means that
                // click found no item.
                if (clickedPosition >= 0) {
                    adapter.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            int whatMsg = msg.arg1;
            if (272 == whatMsg) {
                // Drops a stale failure in the same way, so it cannot lower pageNo or show the
                // error view for a page no longer in use.
                if (msg.arg2 != pageNo) {
                    return;
                }
                if (pageNo == 1) {
                    finishRefreshWithTip();
                    stateError();
                } else {
                    // Undoes the increment made in onLoadMoreRequested. If page 3 fails, pageNo
                    // goes back to 2, and the next load-more asks for 3 again.
                    pageNo--;
                    adapter.loadMoreFail();
                }
            } else if (273 == whatMsg) {
                hideLoading();
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.empty_feed_layout);
        super.initData();
        initRefresh();
        adapter = new VideoAdapter();
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.like_feed_empty_view, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Turning off the item animator makes remove and notifyDataSetChanged redraw the grid
        // without animation.
        mRecyclerView.setItemAnimator(null);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With GAP_HANDLING_NONE, every scroll-state change makes the layout manager
                // assign items to columns again.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first load starts at page 1 behind the loading state. Its reply moves the screen to
        // the main state or the error state.
        pageNo = 1;
        stateLoading();
        requestLikeVideos();
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        pageNo = 1;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_like_short_video, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregistering in onDetach, so events are delivered only
        // while the fragment is attached.
        EventBusManager.getInstance().register(this);
    }

    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event) {
        List<VideoItem> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (Iterator<VideoItem> iterator = data.iterator(); iterator.hasNext(); ) {
            VideoItem datum = iterator.next();
            if (datum.id == event.id) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onDetach() {
        EventBusManager.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position is stored before the view id is checked, so it is overwritten by a click on
        // any child view, not only the praise button.
        this.clickedPosition = position;
        int vid = view.getId();
        if (vid == R.id.post_praise_btn) {
            VideoItem item = this.adapter.getItem(position);
            if (item == null) {
                clickedPosition = -1;
                return;
            }
            showCancelPraiseDialog(item);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        final VideoItem videoItem = this.adapter.getItem(position);
        // Opens the video detail for this item's id, passing 6 and -1 as the remaining arguments.
        VideoDetailActivity.startVideo(getActivity(), videoItem.id, 6, -1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it. The new value is stamped into arg2, so only
        // this page's reply is accepted.
        pageNo++;
        requestLikeVideos();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        // Builds the presenter from the app component taken from the host activity. Request
        // methods also call this when mPresenter is null.
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
