/*
 * Shows the posts of one plate in a two-column staggered grid that reloads from page 1 on
 * pull-down and appends further pages on scroll. newInstance stores the plate id and type in the
 * arguments, initVariables reads them back, and initData builds the list and asks the presenter
 * for the first page. Every list request goes through requestPosts, which reads the shared page
 * and maxId fields. The presenter's answer comes back to handleMessage, which replaces or appends
 * adapter data and tells the adapter whether more pages remain. A tag-9 event also reloads page 1.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.NewPostList;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.NewPostDetailAdapter;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class PlatePostFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeLayout;
    private NewPostDetailAdapter adapter;
    /**
     * Paging cursor taken from the page-1 response and sent as max_id on later pages; 0 means no
     * cursor has been received yet.
     */
    private int maxId = 0;
    /**
     * One-based page number, reset to 1 by refresh and by the tag-9 event and raised by load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    private int plateId;
    private int type;

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestPosts();
            }
        });
    }
    public static PlatePostFragment newInstance(int id, int type) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        PlatePostFragment fragment = new PlatePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void recordAdvClick(int id) {
        CommonParam params = new CommonParam();
        params.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), params);
    }

    /**
     * Builds the request from the current fields. Page 1 clears maxId so the reply can set a fresh
     * cursor. Later pages send max_id only when a positive cursor is held: page 3 with maxId 57
     * sends max_id 57, while page 3 with maxId 0 sends none.
     */
    private void requestPosts() {
        CommonParam params = new CommonParam();
        params.put("page", page);
        params.put("pcount", pageSize);
        params.put("plate_id", plateId);
        params.put("type", type);
        if (page > 1) {
            if (maxId > 0)
                params.put("max_id", maxId);
        } else if (page == 1) {
            maxId = 0;
        }
        mPresenter.getPlatePost(Message.obtain(this), params);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1001 is handled; any other reply, such as the one from addAdvClick, is
        // ignored.
        switch (msg.what) {
            case 1001:
                NewPostList list = (NewPostList) msg.obj;
                List<NewPostDetail> datas = list.posts;
                // Page 1 leaves the loading state, ends the refresh, replaces the adapter data and
                // takes max_id from the response as the cursor. Later pages only append when the
                // result is non-empty.
                if (page == 1) {
                    stateMain();
                    if (mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                        adapter.setNewData(datas);
                    }
                    maxId = list.max_id;
                } else {
                    if (datas != null && !datas.isEmpty()) {
                        adapter.addData(datas);
                    }
                }

                // An empty or missing page ends load-more so the adapter stops asking for more,
                // and this holds on page 1 as well. Otherwise the adapter is re-armed to request
                // the next page.
                if (datas != null && datas.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewPostDetail item = this.adapter.getItem(position);
        // Rows with a positive adv_type record the click first. Then status 0 opens the url in the
        // shareable shop web screen, and any other status is handed to ActionRouter with the row's
        // target fields. All other rows open the post web screen by id.
        if (item.adv_type > 0) {
            recordAdvClick(item.id);
            if (item.status == 0) {
                ShopWebActivity.startShareable(getActivity(), item.url, item.title, true);
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.content, item.live_type,item.adv_data);
            }

        } else {
            PostWebActivity.launch(getActivity(), item.id + "",item.space_url);
        }
    }

    @Subscriber(tag = "9")
    public void onLogoutEvent(final String msg) {
        // Resetting to page 1 makes requestPosts clear the cursor and makes handleMessage replace
        // the list instead of appending to it.
        page = 1;
        requestPosts();
    }

    @Override
    public void initData() {
        super.initData();
        initRefresh();
        // The adapter must exist before requestPosts runs below, because handleMessage uses it on
        // every list reply.
        adapter = new NewPostDetailAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(2131493918, null));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to close gaps while scrolling.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        mRecyclerView.setAdapter(adapter);
        // The loading state stays up until page 1 arrives, and handleMessage then calls stateMain.
        stateLoading();
        requestPosts();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Reads the plate id and type under the same keys that newInstance writes.
        plateId = savedInstanceState.getInt("id");
        type = savedInstanceState.getInt("type");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493336, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so after the initial page 1 the first load-more
        // asks for page 2.
        page++;
        requestPosts();
    }
}
