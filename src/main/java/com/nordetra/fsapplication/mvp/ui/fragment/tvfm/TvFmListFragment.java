/*
 * Shows a paged channel list loaded through TvLivePresenter, with pull-to-refresh and load-more.
 * initData reads id and cid from the arguments, builds the adapter, and requests page 1. A refresh
 * resets page to 1 and load-more increments it, and both request again through requestChannelList.
 * handleMessage receives the replies: it replaces the list on page 1 and appends or ends paging on
 * later pages. It reads the page field as it stands when the reply arrives.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.os.Bundle;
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
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.tvlive.ChannelList;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.TvFmListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class TvFmListFragment extends SimpleFragment<TvLivePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private TvFmListAdapter adapter;

    /**
     * The page sent with each request; handleMessage treats 1 as a fresh load.
     */
    private int page = 1;
    private int id;
    private int cid;

    /**
     * Closes the refresh header 500 ms later and resets the tip text. The inner null check covers
     * views unbound during the delay.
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

    /**
     * Without arguments, id and cid keep their default of 0.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("ID");
            cid = args.getInt("CID");
        }
    }

    /**
     * A pull resets page to 1, sets the tip text, and re-requests. The header height of 44 dp in
     * pixels is applied after 500 ms, with a null check in case the view is gone by then.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null) tipsTv.setText("正在刷新...");
                requestChannelList();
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
     * Passes id and cid through the arguments bundle so readArguments can restore them when the
     * fragment is recreated.
     */
    public static TvFmListFragment newInstance(int id, int cid) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("CID", cid);
        TvFmListFragment fragment = new TvFmListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tags the message with 0x110 so handleMessage can match the reply. The presenter is obtained
     * lazily if none is set yet.
     */
    private void requestChannelList() {
        Message message = Message.obtain(this);
        message.arg1 = 0x110;

        CommonParam commonParam = new CommonParam();
        commonParam.put("id", id);
        commonParam.put("page", page);
        commonParam.put("cid", cid);
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getTvChannelList(message, commonParam);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1001 is handled as data. Any other reply just ends the refresh animation.
        if (1001 == message.what) {
            int code = message.arg1;
            switch (code) {
                case 0x110:
                    // Page 1 is either the first load or a refresh, so it leaves the loading state
                    // and closes the header.
                    if (page == 1) {
                        stateMain();
                        finishRefreshWithTip();
                    }
                    ChannelList res = (ChannelList) message.obj;
                    // Example: after two load-mores, page is 3. A non-empty list is appended and
                    // loading marked complete, while a null or empty list calls loadMoreEnd so no
                    // more pages are requested.
                    if (page == 1) {
                        adapter.setNewData(res.list);
                    } else {
                        if (res.list == null || res.list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(res.list);
                            adapter.loadMoreComplete();
                        }
                    }
                    break;
            }
        } else {
            finishRefreshWithTip();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_av_list, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        readArguments();

        adapter = new TvFmListAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_channel, null);
        adapter.setEmptyView(emptyView);
        // Registering with the recycler view lets the adapter call onLoadMoreRequested when more
        // rows are needed.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        initRefresh();
        // The loading state lasts until a page-1 reply reaches stateMain in handleMessage.
        stateLoading();
        requestChannelList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it, so handleMessage takes the append branch.
        page++;
        requestChannelList();
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }
}
