/*
 * Shows paged search results for a keyword in a two-column staggered grid, with pull-to-refresh
 * and load-more. A keyword arrives through setData, which resets paging and marks a refresh as
 * pending; the request goes out at once if the page is visible, or later in setUserVisibleHint.
 * requestPosts sends page, page size and keyword to the presenter, and handleMessage replaces,
 * appends or rolls back the page from the reply. page and needRefresh are shared by all these
 * paths, so each path sets them before it calls requestPosts.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.NewPostDetailAdapter;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class CircleSearchaFragment extends SimpleFragment<IndexPresent> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Starts at 1; a refresh or a new keyword puts it back to 1, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Marks a pending first-page request; requestPosts drops a page-1 call unless this is set, and
     * clears it when it sends.
     */
    private boolean needRefresh;
    private NewPostDetailAdapter adapter;

    String keyword;


    @Override
    public void setData(@Nullable Object data) {
        // data must be a non-null String, since the cast and the equals call both need it; the
        // same keyword again is ignored, so nothing reloads.
        String newKeyword = (String) data;
        if (newKeyword.equals(keyword)){
            return;
        }
        keyword = newKeyword;
        page = 1;
        needRefresh = true;
        // Sends now only when visible and attached with a non-empty keyword; otherwise needRefresh
        // stays set for setUserVisibleHint.
        if (getUserVisibleHint() && mContext!=null && data instanceof String){
            if (!TextUtils.isEmpty(keyword)){
                stateLoading();
                requestPosts();
            }
        }
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    private void initRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // A refresh always reloads the first page, so it sets the pending flag that
                // requestPosts checks for page 1.
                needRefresh = true;
                page = 1;
                requestPosts();
            }
        });
    }


    private void requestPosts() {
        // Only the first page needs a pending refresh; later pages always load
        if (!needRefresh && page == 1) {
            return;
        }
        if (mPresenter == null) {
            // The presenter is made on demand when the base class has not provided one.
            mPresenter = obtainPresenter();
        }
        // Cleared before sending, so a second page-1 call, such as from both setData and
        // setUserVisibleHint, is dropped until the next reset.
        needRefresh = false;
        CommonParam params = new CommonParam();
        // Example: the first load sends page "1", pcount "10" and the current keyword.
        params.put("page", page + "");
        params.put("pcount", pageSize + "");
        params.put("keyword", keyword);
        if (mPresenter == null) {
            return;
        }
        mPresenter.searchPost(Message.obtain(this), params);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        // what 1001 carries the post list in obj; any other value is handled as a failure.
        if (message.what == 1001){
            adapter.setKeyword(keyword);
            List<NewPostDetail> datas = (List<NewPostDetail>) message.obj;
            // Page 1 ends the loading state and the refresh and replaces all rows; later pages
            // only append non-empty results.
            if (page == 1) {
                stateMain();
                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
                adapter.setNewData(datas);
            } else {
                if (datas == null || datas.isEmpty()){

                }else {
                    adapter.addData(datas);
                }
            }
            // A null or empty page tells the adapter there are no more pages; otherwise it may ask
            // for the next one.
            if (datas == null||datas.size() <=0){
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
            }
        }else {
            // A failed later page steps page back so the next load-more asks for it again: page 3
            // fails, page becomes 2, and onLoadMoreRequested raises it to 3.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            } else {
                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
                stateError();
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.no_state_view);
        super.initData();
        initRefresh();
        adapter=new NewPostDetailAdapter();
        adapter.setOnItemClickListener(this);
        View search = LayoutInflater.from(getActivity()).inflate(R.layout.search_empty_view, null);
        adapter.setEmptyView(search);
        adapter.setOnLoadMoreListener(this,searchRv);
        // Two columns; GAP_HANDLING_NONE keeps the layout manager from moving items between
        // columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        searchRv.addItemDecoration(new ItemSpacingDecoration());
        searchRv.setLayoutManager(layoutManager);
        searchRv.setAdapter(adapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.circle_search_fragment, container, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewPostDetail detail = this.adapter.getItem(position);
        // Opens the tapped post by its id, passed as a string, and its space_url.
        PostWebActivity.launch(getActivity(),detail.id+"",detail.space_url);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more moves to the next page; requestPosts lets it through because the page is above
        // 1.
        page++;
        requestPosts();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A keyword set while hidden is loaded once the page becomes visible, provided the
            // refresh is still pending and the fragment is attached.
            if (!TextUtils.isEmpty(keyword) && needRefresh && mContext!=null){
                stateLoading();
                requestPosts();
            }
        }
    }
}
