/*
 * Shows a plate's posts in a two-column staggered grid, loaded ten at a time through
 * CirclePresenter.getPlatePost. The first load, a pull-to-refresh and a logout event all set page
 * to 1, and the adapter's load-more callback advances it. Every one of these paths ends in
 * loadPosts, and the reply comes back through handleMessage, which either replaces the list or
 * appends to it. The maxId taken from a page-1 reply is sent back with later pages. Tapping an
 * item opens either an ad target or the post's web page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.NewPostList;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.NewPostDetailAdapter;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class HotPlatePostFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_new_post)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    /**
     * Plate and type filters, read from the "id" and "type" arguments in initVariables and sent as
     * plate_id and type with every request.
     */
    private int plateId;
    private int postType;
    private NewPostDetailAdapter postAdapter;
    /**
     * max_id from the latest page-1 reply. A value of 0 means none is known, and later pages are
     * then requested without max_id.
     */
    private int maxId = 0;
    /**
     * Page index starting at 1. It is set back to 1 before a reload and raised by one for each
     * load-more request.
     */
    private int page = 1;
    private int pageCount = 10;

    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting page to 1 first makes loadPosts clear maxId, and makes handleMessage
                // replace the list and finish this refresh.
                page = 1;
                loadPosts();
            }
        });
    }

    /**
     * The "id" and "type" keys written here must match the ones read back in initVariables.
     */
    public static HotPlatePostFragment newInstance(int id, int type) {
        HotPlatePostFragment fragment = new HotPlatePostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void recordAdvClick(int advId) {
        CommonParam parameters = new CommonParam();
        parameters.put("id", advId);
        // Only the ad id is sent. onItemClick calls this before it navigates.
        mPresenter.addAdvClick(Message.obtain(this), parameters);
    }

    private void loadPosts() {
        CommonParam parameters = new CommonParam();
        parameters.put("page", page);
        parameters.put("pcount", pageCount);
        parameters.put("plate_id", plateId);
        parameters.put("type", postType);
        // max_id is sent only on later pages, and only once a page-1 reply has set it. For
        // example, after a first reply with max_id 500, page 2 sends page=2, pcount=10 and
        // max_id=500. A page-1 request clears maxId, so an old value is not carried into the new
        // listing.
        if (page > 1 && maxId > 0) {
            parameters.put("max_id", maxId);
        } else if (page == 1) {
            maxId = 0;
        }

        mPresenter.getPlatePost(Message.obtain(this), parameters);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1001 is handled. The page field as it stands when the reply arrives decides
        // whether the result replaces or extends the list.
        switch (msg.what) {
            case 1001:
                NewPostList newPostList = (NewPostList) msg.obj;
                List<NewPostDetail> posts = newPostList.posts;
                if (page == 1) {
                    // Page 1 leaves the loading state set in initData, stops any running refresh
                    // and replaces the list. mSwipeLayout is null-checked because the view
                    // unbinder sets it to null.
                    stateMain();
                    if (mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                    }
                    postAdapter.setNewData(posts);
                    maxId = newPostList.max_id;
                } else {
                    if (posts != null && !posts.isEmpty()) {
                        postAdapter.addData(posts);
                    }
                }

                // A null or empty page calls loadMoreEnd and a non-empty one calls
                // loadMoreComplete, so a page 1 with no posts also ends paging.
                if (posts != null && posts.size() > 0) {
                    postAdapter.loadMoreComplete();
                } else {
                    postAdapter.loadMoreEnd();
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        initRefreshLayout();


        postAdapter = new NewPostDetailAdapter();
        postAdapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_empty_view_layout, null);
        postAdapter.setEmptyView(emptyView);
        postAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items to
        // close gaps between the columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        mRecyclerView.setAdapter(postAdapter);
        // The loading state set here is cleared by stateMain when the page-1 reply arrives.
        stateLoading();
        loadPosts();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // This bundle must carry the "id" and "type" keys written by newInstance.
        plateId = savedInstanceState.getInt("id");
        postType = savedInstanceState.getInt("type");

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_plate_post_list, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewPostDetail newPostDetail = postAdapter.getItem(position);
        // An item with adv_type above zero has its click recorded first. Status 0 then opens
        // ShopWebActivity with the item's url and title, and any other status passes the item's
        // fields to ActionRouter.route. Other items open PostWebActivity with the id as a string
        // and space_url.
        if (newPostDetail.adv_type > 0) {
            recordAdvClick(newPostDetail.id);
            if (newPostDetail.status == 0) {
                ShopWebActivity.startShareable(getActivity(), newPostDetail.url, newPostDetail.title, true);
            } else {
                ActionRouter.route(newPostDetail.modelid, newPostDetail.cid_type, getActivity(), newPostDetail.cid, newPostDetail.url, newPostDetail.content, newPostDetail.live_type, newPostDetail.adv_data);
            }
        } else {
            PostWebActivity.launch(getActivity(), newPostDetail.id + "", newPostDetail.space_url);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before loading, so loadPosts asks for the next page and sends max_id if
        // it is known.
        page += 1;
        loadPosts();
    }

    /**
     * 登出
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String code) {
        // A logout event reloads from page 1 in the same way as a pull-to-refresh.
        page = 1;
        loadPosts();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {

    }
}
