/*
 * Shows the live-streaming index. The screen has a two-column grid filled from a LiveIndexInfo
 * reply, pull-to-refresh, a paged list of recordings appended on load-more, and a start-live
 * button whose visibility and action follow the reply's allow code. Requests go through
 * YDZBPresenter with a Message tagged in arg1 (272 index, 273 auto-login, 274 recording page), and
 * handleMessage routes each reply by what and arg1. initData wires the views and issues the first
 * load, and onResume repeats that load once per hasRequestedData cycle. Login, logout, refresh and
 * follow events from the event bus reset paging or patch the cached indexInfo.
 */
package com.nordetra.fsapplication.ydzb.fragment;

import com.nordetra.fsapplication.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ydzb.activity.YDZBAllHostsActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplyFailedActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplySubmitActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplyTipsActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBMyAttentionActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBRecordActivity;
import com.nordetra.fsapplication.ydzb.adapter.LiveIndexAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveIndexInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.dialog.StartLiveDialog;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.nordetra.fsapplication.ydzb.event.RefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 直播首页
 */
public class YDZBIndexFragment extends SimpleFragment<YDZBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.start_live)
    View mStartLive;
    @BindView(R.id.live_review)
    View mLiveReview;
    @BindView(R.id.live_host)
    View mLiveHost;
    @BindView(R.id.live_attention)
    View mLiveAttention;

    private LiveIndexAdapter adapter;
    private LiveIndexInfo indexInfo;
    /**
     * Copied from each index reply and sent as max_id only when page is above 1; every path that
     * restarts paging resets it to 0 together with page.
     */
    private int maxId = 0;

    private GridLayoutManager layoutManager;
    /**
     * Guards the first load so initData and onResume issue it only once; onLogout clears it so the
     * next onResume loads again.
     */
    private boolean hasRequestedData = false;
    /**
     * Set at the end of initData; onResume and onLoginSuccess do nothing before then, because the
     * views and adapter aren't wired yet.
     */
    private boolean initialized = false;
    private int page = 1;
    private int pageCount = 6;

    /**
     * Creates the presenter if none exists yet, then requests one page of recordings whose reply
     * returns to handleMessage under arg1 274. Example: the first load-more raises page from 1 to
     * 2 and sends page=2, pcount=6, plus max_id when an index reply gave a positive id.
     */
    private void loadRecordList() {
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam params = new CommonParam();
        params.put("page", String.valueOf(page));
        params.put("pcount", String.valueOf(pageCount));
        if (page > 1 && maxId > 0) {
            params.put("max_id", maxId);
        }
        Message msg = Message.obtain(this);
        msg.arg1 = 274;
        mPresenter.getRecordList(msg, params);
    }

    /**
     * Waits 500 ms before closing the refresh header and restoring the tip text; the inner null
     * check covers the layout being unbound during the delay.
     */
    private void finishRefreshWithTips() {
        if (refreshLayout!=null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null)
                    {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Both the success and the failure reply, under arg1 272, end the refresh animation in
     * handleMessage.
     */
    private void loadIndexInfo() {
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam params = new CommonParam();
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        params.put("new_type", 1);
        mPresenter.getLiveIndexInfo2(msg, params);
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * A pull resets paging and reloads only the index; recordings come back later through
     * load-more. The header height is set to 44dp after a 500 ms delay, rechecking that the layout
     * is still bound.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                maxId = 0;
                if (tipsTv!=null) {
                    tipsTv.setText("正在刷新...");
                }
                loadIndexInfo();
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

    /**
     * The Message carries no arg1, so its reply matches no case in handleMessage and is ignored.
     */
    private void trackAdvClick(int id) {
        CommonParam params = new CommonParam();
        params.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), params);
    }

    /**
     * A reply whose what is 1001 takes the first branch and any other what takes the second;
     * inside each branch, arg1 picks the request the reply belongs to.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 1001:
                switch (msg.arg1)
                {
                    case 272: {
                        stateMain();
                        finishRefreshWithTips();
                        indexInfo = (LiveIndexInfo) msg.obj;
                        adapter.setIndexInfo(indexInfo);
                        // Stored so that later recording pages can send it as max_id.
                        maxId = indexInfo.max_id;
                        // Logged-out users never see the start-live button; for logged-in users,
                        // allow 1, 7 and 9 hide it and every other value shows it.
                        if (!LoginSession.getInstance().isLoggedIn()) {
                            mStartLive.setVisibility(View.GONE);
                            break;
                        }
                        switch (indexInfo.allow) {
                            case 1:
                            case 7:
                            case 9:
                                mStartLive.setVisibility(View.GONE);
                                break;
                            default:
                                mStartLive.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                    }
                    case 273: {
                        ResponseBase data = (ResponseBase) msg.obj;
                        // The index is reloaded either way; the returned user is stored in the
                        // session only when error_code is 0.
                        loadIndexInfo();
                        if (data.error_code == 0) {
                            SessionManager.getInstance().setUserInfo((UserInfo) data.data);
                            SessionManager.getInstance().login(null);
                        }
                        break;
                    }
                    // A null or empty page ends load-more for good; otherwise the items are
                    // appended and load-more is marked complete so the adapter can ask for the
                    // next page.
                    case 274: {
                        ResponseBase response = (ResponseBase) msg.obj;
                        List<LiveItemInfo> items = (List<LiveItemInfo>) response.data;
                        if (items == null || items.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.appendVodItems(items);
                            adapter.loadMoreComplete();
                        }
                        break;
                    }
                }
                break;
            default:
                switch (msg.arg1)
                {
                    case 274:
                        // Undoes the increment from onLoadMoreRequested so a retry asks for the
                        // same page; e.g. failing page 3 sets page back to 2, and the next
                        // load-more requests 3 again.
                        page--;
                        adapter.loadMoreFail();
                        break;
                    // A failed auto-login, or a reply tagged 220, falls back to loading the index
                    // directly.
                    case 220:
                    case 273:
                        loadIndexInfo();
                        break;
                    case 272:
                        stateError();
                        finishRefreshWithTips();
                        // After a failed index load, the refresh view shown in the error state
                        // reloads the index when clicked.
                        showRefresh().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.bytedance.applog.tracker.Tracker.onClick(v);
                                loadIndexInfo();
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        setupRefresh();

        // Two columns; the lookup asks the adapter per position whether an item takes one span or
        // both. The adapter is assigned right after this, before the grid is ever laid out.
        layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LiveIndexAdapter(getContext(), mRecyclerView);

        // The clicked position is passed to trackAdvClick as the id.
        adapter.setPositionListener(new LiveIndexAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                trackAdvClick(position);
            }
        });

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Logged out goes to login. Logged in with no index reply yet does nothing. Otherwise
        // allow 3, 4 and 2 open the submitted, failed and tips screens, 5 shows the start dialog,
        // 6 and 7 toast the reply text or a fallback, and any other value does nothing.
        mStartLive.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (LoginSession.getInstance().isLoggedIn())
            {
                if (indexInfo == null) {
                    return;
                }
                switch (indexInfo.allow) {
                    case 3:
                        YDZBApplySubmitActivity.start(getContext());
                        break;
                    case 4:
                        YDZBApplyFailedActivity.start(getContext());
                        break;
                    case 2:
                        YDZBApplyTipsActivity.startDefault(getContext());
                        break;
                    case 5:
                        StartLiveDialog.create(getContext()).show();
                        break;
                    case 7:
                        if (!TextUtils.isEmpty(indexInfo.text)) {
                            shortToast(indexInfo.text);
                        } else {
                            shortToast("未知情况");
                        }
                        break;
                    case 6:
                        if (!TextUtils.isEmpty(indexInfo.text)) {
                            shortToast(indexInfo.text);
                        } else {
                            shortToast("主播被禁用");
                        }
                        break;
                }
            }else {
                LoginActivityX.start(v.getContext());
            }
        });

        mLiveReview.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            YDZBRecordActivity.start(v.getContext());
        });

        mLiveHost.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            YDZBAllHostsActivity.start(v.getContext());
        });

        mLiveAttention.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (LoginSession.getInstance().isLoggedIn()){//判断是否登录
                YDZBMyAttentionActivity.launch(v.getContext());
            }else{
                LoginActivityX.start(v.getContext());
            }
        });

        // Set only after every view, listener and the adapter are in place, so the event and
        // resume handlers can safely reload.
        initialized = true;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        // Logged in per LoginSession but without a SessionManager session, it auto-logs in first;
        // that reply, under arg1 273, reloads the index either way. Otherwise the index loads
        // directly.
        if (LoginSession.getInstance().isLoggedIn()) {
            if (!hasRequestedData) {
                hasRequestedData = true;
                stateLoading();
                if (SessionManager.getInstance().isLoggedIn()) {
                    loadIndexInfo();
                }else {
                    Message message = Message.obtain(this);
                    message.arg1 = 273;
                    mPresenter.autoLogin(message);
                }
            }
        }else {
            if (!hasRequestedData) {
                hasRequestedData = true;
                stateLoading();
                loadIndexInfo();
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ydzb_index, container, false);
    }

    /**
     * Before the first index reply there is nothing to patch. In each of the live, vod and notice
     * lists, only the first item whose user id matches gets is_follow set to 1 or 0, and then the
     * whole adapter redraws.
     */
    @Subscriber
    public void onFollowEvent(FollowUserEvent event) {
        if (indexInfo == null) {
            return;
        }
        if (indexInfo.live != null && !indexInfo.live.isEmpty()) {
            for (LiveItemInfo info : indexInfo.live) {
                if (info.uid_info.userid.equals(event.userId)) {
                    info.uid_info.is_follow = event.isFollow ? 1 : 0;
                    break;
                }
            }
        }

        if (indexInfo.vod != null && !indexInfo.vod.isEmpty()) {
            for (LiveItemInfo info : indexInfo.vod) {
                if (info.uid_info.userid.equals(event.userId)) {
                    info.uid_info.is_follow = event.isFollow ? 1 : 0;
                    break;
                }
            }
        }

        if (indexInfo.notice != null && !indexInfo.notice.isEmpty()) {
            for (LiveItemInfo info : indexInfo.notice) {
                if (info.uid_info.userid.equals(event.userId)) {
                    info.uid_info.is_follow = event.isFollow ? 1 : 0;
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Page is raised before the request is sent; the failure branch in handleMessage lowers it
        // again.
        page++;
        loadRecordList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Tagged "16"; ignored before initData finishes. Otherwise it resets paging, shows loading and
     * reloads the index.
     */
    @Subscriber(tag = "16")
    public void onLoginSuccess(String s) {
        if (initialized) {
            page = 1;
            maxId = 0;
            stateLoading();
            loadIndexInfo();
        }
    }

    /**
     * Tagged "9"; clears the session and paging and resets hasRequestedData, but loads nothing
     * itself. The reload waits for the next onResume.
     */
    @Subscriber(tag = "9")
    public void onLogout(String ss) {
        SessionManager.getInstance().logout();
        page = 1;
        maxId = 0;
        hasRequestedData = false;
    }

    /**
     * Restarts paging and reloads the index.
     */
    @Subscriber
    public void onRefreshEvent(RefreshEvent event) {
        page = 1;
        maxId = 0;
        loadIndexInfo();
    }

    /**
     * Runs the same login-dependent first load as initData, but only after initialized is set and
     * while hasRequestedData is false, for example after onLogout.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume：mHasReqData=" + hasRequestedData);
        if (initialized) {
            if (LoginSession.getInstance().isLoggedIn()) {
                if (!hasRequestedData) {
                    hasRequestedData = true;
                    stateLoading();
                    if (SessionManager.getInstance().isLoggedIn()) {
                        loadIndexInfo();
                    }else {
                        Message message = Message.obtain(this);
                        message.arg1 = 273;
                        mPresenter.autoLogin(message);
                    }
                }
            }else {
                if (!hasRequestedData && initialized) {
                    hasRequestedData = true;
                    stateLoading();
                    loadIndexInfo();
                }
            }
        }
    }
}
