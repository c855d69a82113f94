/*
 * Shows a feed of recommended posts. initData wires a SmartRefreshLayout and a two-column
 * staggered RecyclerView, then loadPostList asks CirclePresenter for the list with a Message aimed
 * at this activity, and the reply lands in handleMessage. The page field decides whether a reply
 * replaces the adapter data (page 1) or is appended. Pull-to-refresh, onRefresh and the tag "9"
 * event all reset page to 1 before loading. Item taps report and open items whose adv_type is
 * above 0, and open PostWebActivity for the rest.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.NewPostDetailAdapter;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 推荐页
 */
public class RecommendPostActivity extends BaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(2131298061)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(2131299017)
    RecyclerView mRecyclerView;

    /**
     * A value of 1 means the next reply replaces the list, and larger values mean it is appended;
     * onLoadMoreRequested raises it and every refresh path resets it.
     */
    private int page = 1;

    private NewPostDetailAdapter adapter;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_post_recommend_layout;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // A what of 1001 carries a List<NewPostDetail> in obj; any other what is treated as a
        // failure and shows the error state.
        if (msg.what == 1001) {//请求列表
            List<NewPostDetail> list = (List<NewPostDetail>) msg.obj;
            // Example: after a pull-to-refresh page is 1, so a reply of 10 posts replaces whatever
            // was shown and the header is closed.
            if (page == 1) {
                stateMain();
                finishRefreshWithHint();
                adapter.setNewData(list);
            } else {
                // On later pages an empty or null list ends loading more, while a non-empty one is
                // appended and the footer is reset for the next page.
                if (list != null && !list.isEmpty()) {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            stateError();
            finishRefreshWithHint();
        }
    }

    /**
     * Closes the header after 500 ms rather than at once; the runnable rechecks refreshLayout
     * because unbind nulls the bound fields, and the activity may be gone by the time it runs.
     */
    private void finishRefreshWithHint() {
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
        initRefresh();

        adapter = new NewPostDetailAdapter();
        adapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_nodate, null);
        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(false);

        // Two columns; GAP_HANDLING_NONE stops the layout manager from moving items between spans
        // to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        mRecyclerView.setAdapter(adapter);


        // The loading state stays until handleMessage switches to the main or error state.
        stateLoading();
        loadPostList();
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    //初始化刷新布局
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                loadPostList();
            }
        });
        // The 44 dp header height is converted to pixels and applied 500 ms later; the null check
        // covers an activity unbound before then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        NewPostDetail postDetail = adapter.getItem(i);
        // For adv_type above 0 the click is reported first. Then status 0 opens the url with its
        // title through ShopWebActivity.startShareable, and any other status goes through
        // ActionRouter with the item's routing fields.
        if (postDetail.adv_type > 0) {
            reportAdvClick(postDetail.id);
            if (postDetail.status == 0) {
                ShopWebActivity.startShareable(this, postDetail.url, postDetail.title, true);
            } else {
                ActionRouter.route(postDetail.modelid, postDetail.cid_type, this, postDetail.cid, postDetail.url, postDetail.content, postDetail.live_type, postDetail.adv_data);
            }
        } else {
            // Other posts pass the id as a string together with space_url and request_id.
            PostWebActivity.launchWithRequestId(this, postDetail.id + "", postDetail.space_url, postDetail.request_id);
        }
    }

    //上报广告点击事件
    private void reportAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), param);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadPostList();
    }

    /**
     * Any event posted with tag "9" reloads the first page through onRefresh.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String s) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPostList();
    }

    /**
     * Sends an empty CommonParam; the page field is not part of the request and only steers how
     * handleMessage applies the reply.
     */
    private void loadPostList() {
        CommonParam param = new CommonParam();
        mPresenter.getRecommendPostList(Message.obtain(this), param);
    }

}
