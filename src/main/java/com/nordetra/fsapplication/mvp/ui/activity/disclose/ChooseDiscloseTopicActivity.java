/*
 * Screen that lists disclosure topics in a two-column grid, pages through them via the
 * DisclosePresenter, and returns the picked topic's id and title as an activity result.
 * requestTags sends the current page, the page size and an optional keyword. handleMessage
 * receives the reply, replacing the list for page 1 and appending for later pages. Pull-to-refresh
 * and the search button reset page to 1, while load-more increments it. A failed later page steps
 * page back, so the next attempt retries the same page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagList;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.GridItemDecoration;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseIndexTagAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.jessyan.art.mvp.Message;

public class ChooseDiscloseTopicActivity extends BaseActivity<DisclosePresenter>  implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.plate_rv)
    RecyclerView plateRv;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    View mSearchTv;

    private DiscloseIndexTagAdapter adapter;
    /**
     * page is 1-based and shared by refresh, search and load-more; pageCount is sent as pcount and
     * stays 10.
     */
    private int page = 1, pageCount = 10;
    /**
     * Set only from the search box; when null or empty, no keyword filter is sent.
     */
    private String keyword;

    /**
     * The caller receives RESULT_OK with topic_id and topic_title extras under reqCode once a
     * topic is tapped.
     */
    public static void start(Activity fragment, int reqCode) {
        Intent kIntent = new Intent(fragment, ChooseDiscloseTopicActivity.class);
        fragment.startActivityForResult(kIntent, reqCode);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_disclose_topic;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(titleView);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.setImmersive(false);
        titleBar.setTitle("选择话题");
        // This action only reveals the search layout; the search itself runs from mSearchTv.
        titleBar.addAction(new TitleBar.TitleBarAction(R.mipmap.title_searcch) {
            @Override
            public void performAction(View view) {
                ChooseDiscloseTopicActivity.this.searchLayout.setVisibility(View.VISIBLE);
            }
        });

        initRefresh();
        titleBar.setTitle("选择话题");
        // The trimmed text becomes the keyword and the list restarts from page 1; an empty box
        // clears the filter because requestTags then leaves keyword out.
        mSearchTv.setOnClickListener((View kView) -> {
            com.bytedance.applog.tracker.Tracker.onClick(kView);
            keyword = searchEt.getText().toString().trim();
            page = 1;
            requestTags();
        });

        // The adapter is created before the first request so that handleMessage has a list to fill
        // when the reply arrives.
        initAdapter();
        stateLoading();
        requestTags();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestTags();
            }
        });
        // Sets the refresh header height to 44 dp after 500 ms; the null check covers the views
        // being released by then.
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
     * Ends the refresh animation and restores the idle hint 500 ms later, for page-1 replies
     * whether they succeed or fail.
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
    protected boolean isImmersionBlack() {
        return true;
    }

    private void initAdapter() {
        adapter = new DiscloseIndexTagAdapter(this,1);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        plateRv.setLayoutManager(manager);
        // Shown while the adapter holds no items, for example after page 1 returns no tags.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_content_view, null));
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, plateRv);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setColor(R.color.c_f5f5f5);
        // No divider width and a 15 dp divider height, drawn in c_f5f5f5.
        builder.setDividerWidth(ScreenUtils.dp2px(0));
        builder.setDividerHeight(ScreenUtils.dp2px(15));
        plateRv.addItemDecoration(new GridItemDecoration(builder));
        plateRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Reads page, pageCount and keyword at call time, so callers must set page before calling.
     */
    private void requestTags() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", pageCount);
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        final Message message = Message.obtain(ChooseDiscloseTopicActivity.this);
        message.arg1 = 0x110;
        mPresenter.getDiscloseTagList(Message.obtain(this), param);
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseIndexTag indexTag = this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("topic_id", indexTag.id);
        intent.putExtra("topic_title", indexTag.title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1001 takes the data path; any other value takes the failure branch below.
        if (msg.what == 1001) {
            DiscloseTagList data = (DiscloseTagList) msg.obj;
            // Page 1 means a first load, a refresh or a search, so the whole list is replaced.
            if (page == 1) {
                finishRefreshDelayed();
                stateMain();
                adapter.setNewData(data.tags);
            } else {
                // A null or empty later page ends load-more; otherwise its rows are appended and
                // loading is re-armed.
                if (data.tags == null || data.tags.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(data.tags);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (page == 1) {
                finishRefreshDelayed();
            } else {
                // For example, if load-more raised page from 2 to 3 and the request fails, page
                // drops back to 2, so the next load-more asks for 3 again.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so that requestTags sends the next page number.
        page++;
        requestTags();
    }

    /**
     * Messages passed here are ignored.
     */
    @Override
    public void showMessage(String message) {

    }
}
