/*
 * Shows a paged list of followed anchors with pull-to-refresh and load-more, and lets the user
 * follow or unfollow each row. initData builds the adapter and refresh layout, then asks for page
 * 1. A refresh resets page to 1 and a load-more increments it, and both then call
 * requestFollowedAnchors, which sends a Message tagged 272 to the presenter. handleMessage reads
 * each reply by arg1 and uses the shared page field to decide whether to replace or append rows.
 * Follow and unfollow taps send messages tagged 273 and 274 with the user id in str; on success
 * the matching rows are updated and a FollowUserEvent is posted.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.adapter.LiveAnchorAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

/**
 * Description 关注的主播列表
 */
public class YDZBAttentionHostsActivity extends BaseActivity<YDZBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The binder fills these views and the unbinder clears them, which is why the delayed
     * callbacks check for null before using them.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    private LiveAnchorAdapter adapter;

    /**
     * The page number is 1-based and shared by refresh, load-more and the reply handler. A failure
     * at page 3 steps it back to 2, so the next load-more asks for page 3 again.
     */
    private int page = 1;

    /**
     * Stops the refresh indicator and resets the tips text after 500 ms. refreshLayout is checked
     * again inside the runnable because the unbinder may clear it during the delay.
     */
    private void finishRefresh() {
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
        refreshLayout.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestFollowedAnchors();
            }
        });
        // The header height is set to 44 dp only after a 500 ms delay, and the call is skipped if
        // the view has been cleared by then.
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
     * Asks for the current page with a page size of 10. If mPresenter is still null, one is
     * created here before the call.
     */
    private void requestFollowedAnchors() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        mPresenter.getFollowedAnchros(message, param);
    }

    public static void start(Context context) {
        Intent opentNewPage = new Intent(context, YDZBAttentionHostsActivity.class);
        context.startActivity(opentNewPage);
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Replies are routed by arg1: 272 is a list page, 273 a follow and 274 a cancel-follow. A
     * non-zero error_code leaves the list and the item states unchanged; a failed later page
     * steps page back and fails the load-more.
     */
    @Override
    public void handleMessage(Message message) {
        // Only replies with what 1001 are parsed; any other value takes the failure branch below.
        if (1001 == message.what) {
            if (272 == message.arg1) {
                // The refresh indicator stops on every list reply, whatever its error_code.
                finishRefresh();
                ResponseBase rb = (ResponseBase) message.obj;
                if (rb.error_code == 0) {
                    stateMain();
                    if (null != rb.data) {
                        // Page 1 replaces the whole list; a later page appends its rows only when
                        // it is non-empty.
                        if (page == 1) {
                            stateMain();
                            adapter.setNewData((List) rb.data);
                        } else {
                            if (rb.data != null && !((List) rb.data).isEmpty()) {
                                adapter.addData((Collection) rb.data);
                            }
                        }
                    }

                    // A non-empty page calls loadMoreComplete, and a null or empty one calls
                    // loadMoreEnd. For example, if page 4 returns an empty list, load-more is
                    // marked ended and page stays at 4.
                    if (rb.data != null && ((List) rb.data).size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            } else if (273 == message.arg1) {
                ResponseBase rb = (ResponseBase) message.obj;
                if (rb.error_code == 0) {
                    // Every row whose userid equals message.str is marked followed, so duplicate
                    // rows for one user all change.
                    for (LiveAnchorInfo item : adapter.getData()) {
                        if (item.uid_info.userid.equals(message.str)) item.uid_info.is_follow = 1;
                    }
                    // The whole list is redrawn because more than one row may have changed.
                    adapter.notifyDataSetChanged();
                    // Broadcasts the change on the event bus with the user id and true.
                    EventBusManager.getInstance().post(new FollowUserEvent(message.str, true));
                }
            } else if (274 == message.arg1) {
                ResponseBase rb = (ResponseBase) message.obj;
                if (rb.error_code == 0) {
                    // Same as the follow case, but sets is_follow to 0 and posts false.
                    for (LiveAnchorInfo item : adapter.getData()) {
                        if (item.uid_info.userid.equals(message.str)) item.uid_info.is_follow = 0;
                    }
                    adapter.notifyDataSetChanged();
                    EventBusManager.getInstance().post(new FollowUserEvent(message.str, false));
                }
            }
        } else {
            // On a failed reply the refresh indicator stops for any arg1. Only a list request past
            // page 1 rolls page back; failed follow or unfollow requests leave the rows unchanged.
            finishRefresh();
            if (272 == message.arg1 && page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_attention_hosts;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // setNavigationBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new LiveAnchorAdapter(true);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        // The adapter calls onLoadMoreRequested when the list tied to mRecyclerView needs more
        // rows.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.yd_attention_empty_view, null));
        adapter.setOnItemChildClickListener(this);

        // Adds a header that is 1 px wide and 16 dp high, giving space above the first row.
        View branch = new View(this);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(1, ScreenUtils.dp2px(16));
        branch.setLayoutParams(lp);
        adapter.addHeaderView(branch);

        mRecyclerView.setAdapter(adapter);

        initRefreshLayout();

        // Starts the first load: page is reset, the loading state is shown and page 1 is
        // requested.
        page = 1;
        stateLoading();
        requestFollowedAnchors();
    }

    /**
     * The userid of the tapped row goes into message.str, which the reply handler matches against
     * rows, and into the f_uid parameter. add_attention sends a follow (273) with need_report set
     * to 1; has_attention sends an unfollow (274).
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (view.getId() == R.id.add_attention) {
            Message message = Message.obtain(this);
            message.arg1 = 273;
            message.str = ((LiveAnchorInfo) adapter.getItem(position)).uid_info.userid;
            CommonParam param = new CommonParam();
            param.put("f_uid", ((LiveAnchorInfo) adapter.getItem(position)).uid_info.userid);
            param.put("need_report", 1);
            // mPresenter is not checked here; the first requestFollowedAnchors call in initData
            // has already made sure it is set.
            mPresenter.followAnchor(message, param);
        } else if (view.getId() == R.id.has_attention) {
            Message message = Message.obtain(this);
            message.arg1 = 274;
            message.str = ((LiveAnchorInfo) adapter.getItem(position)).uid_info.userid;
            CommonParam param = new CommonParam();
            param.put("f_uid", ((LiveAnchorInfo) adapter.getItem(position)).uid_info.userid);
            mPresenter.deleteFollowAnchor(message, param);
        }
    }

    /**
     * Page is raised before the request, and handleMessage lowers it again if that request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        requestFollowedAnchors();
    }
}
