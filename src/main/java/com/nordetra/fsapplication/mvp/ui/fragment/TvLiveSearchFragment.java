/*
 * Shows paged live-TV search results for a keyword, with pull-to-refresh and load-more. setData,
 * setUserVisibleHint, the refresh listener, load-more and initData all set pageIndex and
 * needRefresh and then call searchLive, which sends a request tagged arg1 272 only when
 * needRefresh is set and the keyword is non-empty. The presenter answers through handleMessage,
 * with what 1001 and the page data on success and any other what on failure. Both outcomes end the
 * refresh animation half a second later.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvLiveIndexInfo;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchTvLiveAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class TvLiveSearchFragment extends SimpleFragment<TvLivePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.mEmpty)
    View mEmpty;

    private SearchTvLiveAdapter adapter;
    String keyword;
    private int pageIndex = 1; //列表页码
    private int pageCount = 10; //分页数量
    private boolean needRefresh;

    /**
     * Ends the pull-to-refresh 500 ms after a reply and restores the idle hint text; it does
     * nothing if the layout is already gone.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be unbound during the delay, so refreshLayout is checked again
                    // inside the Runnable.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                pageIndex = 1;
                needRefresh = true;
                searchLive();
            }
        });
        // The header height is set to 44 dp half a second after setup, with refreshLayout
        // rechecked because the view may be unbound by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    private void searchLive(){
        // Every caller must set needRefresh first. An empty keyword returns before the flag is
        // cleared, so the search stays pending until a keyword arrives.
        if (!needRefresh) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The presenter is created on demand if absent, and needRefresh is cleared only once a
        // request is about to be built.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        needRefresh = false;
        //构建网络请求参数
        CommonParam param = new CommonParam();
        param.put("page", String.valueOf(pageIndex));
        param.put("pcount", String.valueOf(pageCount));
        param.put("keyword", keyword);

        Message msg = Message.obtain(this);
        // handleMessage recognizes the search reply by this arg1 value.
        msg.arg1 = 272;
        if (mPresenter == null) {
            return;
        }
        mPresenter.searchTvLive(msg, param);
    }

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            finishRefreshDelayed();
            if (272 == message.arg1) {
                adapter.setKeyword(keyword);
                TvLiveIndexInfo tvLiveIndexInfo = (TvLiveIndexInfo) message.obj;
                // Page 1 replaces the list and leaves the loading or error layout; later pages
                // append only a non-empty live list.
                if (pageIndex == 1){
                    stateMain();
                    adapter.setNewData(tvLiveIndexInfo.live);
                }else {
                    if (tvLiveIndexInfo.live != null && tvLiveIndexInfo.live.size() > 0){
                        adapter.addData(tvLiveIndexInfo.live);
                    }

                }
                // A null or empty live list ends load-more; any non-empty page lets the adapter
                // request the next one.
                if (tvLiveIndexInfo.live != null && tvLiveIndexInfo.live.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            finishRefreshDelayed();
            // Only a failed first page shows the error layout; a failed later page keeps the rows
            // already shown, marks load-more failed and steps the page back.
            if (pageIndex == 1){
                stateError();
            }else {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_search);
        super.initData();
        initRefreshLayout();

        adapter = new SearchTvLiveAdapter();
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.no_data, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The first search is tried right away; with no keyword yet, searchLive returns and the
        // loading layout stays until setData supplies one.
        pageIndex = 1;
        stateLoading();
        needRefresh = true;
        searchLive();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_live_search_layout,container,false);
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public  void showMessage(String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        // needRefresh must be set here too, or searchLive's guard would drop the load-more
        // request.
        needRefresh = true;
        searchLive();
    }

    @Override
    public void setData(Object data) {
        // An unchanged keyword is ignored. A new one resets to page 1 and searches at once only if
        // the fragment is visible and mContext is set; otherwise setUserVisibleHint runs the
        // pending search.
        String tmpKey = (String) data;
        if (tmpKey.equals(keyword)) {
            return;
        }
        pageIndex = 1;
        keyword = tmpKey;
        needRefresh = true;
        if (getUserVisibleHint() && mContext != null && data instanceof String) {
            stateLoading();
            if (!TextUtils.isEmpty(keyword)) {
                searchLive();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the pending search when the fragment becomes visible; searchLive clears
        // needRefresh, so later showings do not repeat it.
        if (isVisibleToUser && !TextUtils.isEmpty(keyword) && needRefresh && mContext != null) {
            stateLoading();
            searchLive();
        }
    }
}
