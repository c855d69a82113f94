/*
 * Shows a paged, pull-to-refresh list of disclose tags and opens a tag's detail page on tap.
 * initData wires up the refresh layout, adapter and load-more listener, then requests page 1.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both send the same request
 * through DisclosePresenter. The reply arrives in handleMessage, which reads the shared page field
 * at that moment to choose between replacing, appending or ending the list, and on a failure it
 * rolls page back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.LoadMoreView;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagList;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseIndexAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.jessyan.art.mvp.Message;

/** 线索专题列表页：分页展示标签列表。 */
public class DiscloseTopicListActivity extends BaseActivity<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.icon_back)
    View mBack;
    @BindView(R.id.recyclervide)
    RecyclerView mRecyclervide;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private DiscloseIndexAdapter adapter;
    /**
     * Page size, sent as pcount. page is 1-based, is reset to 1 on refresh and is incremented by
     * load-more.
     */
    private int pageCount = 10;
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscloseTopicListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disclose_topic_list;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {}

    /**
     * The header height is set 500 ms later by a runnable posted on the layout. The runnable
     * checks refreshLayout for null in case the bound view fields have been cleared by then.
     */
    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestTagList();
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
     * Ends the refresh animation half a second later and restores the pull hint text.
     * handleMessage calls this only for page-1 replies, whether they succeed or fail.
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

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        setupRefreshLayout();
        mBack.setOnClickListener(v -> finish());
        stateLoading();
        mRecyclervide.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscloseIndexAdapter();
        // Registering the load-more listener together with the recycler view lets the adapter call
        // onLoadMoreRequested. DiscloseLoadMoreView supplies the footer's state views.
        adapter.setLoadMoreView(new DiscloseLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclervide);
        mRecyclervide.setAdapter(adapter);
        stateLoading();
        requestTagList();
    }

    /**
     * Builds the request from the current page and pageCount, so callers must set page first.
     * Example: the third load-more after the initial load sends page=4 and pcount=10.
     */
    private void requestTagList() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", pageCount);
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getDiscloseTagList(message, param);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is incremented before the request is sent. If that request fails, handleMessage
        // decrements it, so the next attempt asks for the same page again.
        page++;
        requestTagList();
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * what 1001 carries a DiscloseTagList in obj. On page 1 it replaces the data. On later pages a
     * null or empty tags list ends load-more, and any other list is appended. A failure on page 1
     * shows the error state; on later pages it marks load-more failed and steps page back.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == 1001) {
            if (page == 1) {
                stateMain();
                finishRefreshDelayed();
            }
            DiscloseTagList tagList = (DiscloseTagList) msg.obj;
            if (page == 1) {
                adapter.setNewData(tagList.tags);
            } else if (tagList.tags == null || tagList.tags.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(tagList.tags);
                adapter.loadMoreComplete();
            }
        } else {
            // Example: a load-more moved page from 2 to 3 and then failed. page returns to 2 and
            // the adapter shows its fail view, so a retry requests page 3 again.
            if (page == 1) {
                stateError();
                finishRefreshDelayed();
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter field, not from the callback parameter of the same
        // name. A null item is ignored.
        DiscloseIndexTag tag = this.adapter.getItem(position);
        if (tag == null) return;
        DiscloseTopicDetailActivity.start(DiscloseTopicListActivity.this, tag.id);
    }

    /**
     * Maps the adapter's load-more states to this screen's footer layout and to its loading, fail
     * and no-more view ids.
     */
    private static class DiscloseLoadMoreView extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return R.layout.disclose_post_load_more_layout;
        }
        @Override
        protected int getLoadingViewId() {
            return R.id.disclose_load_more_loading_view;
        }
        @Override
        protected int getLoadFailViewId() {
            return R.id.disclose_load_more_load_fail_view;
        }
        @Override
        protected int getLoadEndViewId() {
            return R.id.disclose_load_more_no_more_view;
        }
    }
}
