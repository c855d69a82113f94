/*
 * Shows a paged, pull-to-refresh list of the user's prizes, filtered by a status passed in through
 * newInstance. initData wires the refresh layout, reads the status, builds the adapter and
 * requests page 1. loadPrizes tags each request with arg1 0x110 and asks for 8 items per page.
 * handleMessage replaces the list on page 1, appends later pages, and ends load-more when a page
 * comes back empty. Pulling resets to page 1, scrolling to the end advances the page, and tapping
 * an item opens its detail screen.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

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
import com.nordetra.fsapplication.mvp.modle.mine.PrizeItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyPrizeDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.PrizeAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyPrizeFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * Read from the "STATUS" argument; it stays 0 when no arguments were set.
     */
    private int status;

    private int pageIndex = 1;

    private PrizeAdapter prizeAdapter;

    /**
     * Half a second after a page-1 reply, this finishes the refresh animation and restores the tip
     * text. The inner check covers the view being unbound during that delay.
     */
    private void resetRefreshTip() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500L);
        }
    }

    private void readStatusArgument() {
        // newInstance is the code that stores "STATUS"; without arguments, status keeps its
        // default of 0.
        Bundle DensityUtil = getArguments();
        if (DensityUtil != null) {
            status = DensityUtil.getInt("STATUS");
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets paging, so the reply replaces the list; the tip text stays blank
                // while the load runs.
                pageIndex = 1;
                if (tipsTv != null) {
                    tipsTv.setText("");
                }
                loadPrizes();
            }
        });
        // The header height is set to 44 dp, converted to pixels, 500 ms later rather than at
        // once. The null check covers the views being cleared in the meantime.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500L);
    }


    @Override
    public void setData(Object data) {
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Stores the status so that readStatusArgument can pick it up in initData.
     */
    public static MyPrizeFragment newInstance(int status) {
        Bundle DensityUtil = new Bundle();
        DensityUtil.putInt("STATUS", status);
        MyPrizeFragment fragment = new MyPrizeFragment();
        fragment.setArguments(DensityUtil);
        return fragment;
    }

    private void loadPrizes() {
        Message message = Message.obtain(this);
        // Tags the reply so that handleMessage acts only on prize results.
        message.arg1 = 0x110;
        CommonParam commonParam = new CommonParam();
        commonParam.put("status", status);
        commonParam.put("page", pageIndex);
        commonParam.put("pcount", 8);
        // Creates the presenter on demand, so a request works even when mPresenter has not been
        // set yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getMyPrizeList(message, commonParam);
    }

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            int arg1 = message.arg1;
            if (0x110 == arg1) {
                List<PrizeItem> prizeItems = (List<PrizeItem>) message.obj;
                // Only the page-1 reply leaves the loading state and ends the refresh. Later pages
                // are appended only when they are non-empty.
                if (pageIndex == 1) {
                    stateMain();
                    resetRefreshTip();
                    prizeAdapter.setNewData(prizeItems);
                } else if (prizeItems == null || prizeItems.isEmpty()) {

                } else {
                    prizeAdapter.addData(prizeItems);
                }
                // Load-more ends only on an empty or null page. For example, 5 items on page 2
                // give loadMoreComplete; then page 3 comes back empty and gives loadMoreEnd.
                if (prizeItems != null && prizeItems.size() > 0) {
                    prizeAdapter.loadMoreComplete();
                } else {
                    prizeAdapter.loadMoreEnd();
                }
            }
        } else {
            // A failed later page leaves the list as it is; only a failed first page shows the
            // error view.
            if (0x110 == message.arg1 && pageIndex == 1) {
                stateError();
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        initRefreshLayout();
        // The status is read before loadPrizes at the end of initData, so the first request
        // carries it.
        readStatusArgument();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        prizeAdapter = new PrizeAdapter();
        prizeAdapter.setLoadMoreView(new TCLoadMoreAltView());
        prizeAdapter.setOnLoadMoreListener(this, mRecyclerView);
        prizeAdapter.setOnItemClickListener(this);
        prizeAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setAdapter(prizeAdapter);

        // Starting at 1 makes the first reply take the replace branch and leave the loading state.
        pageIndex = 1;
        stateLoading();
        loadPrizes();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_act, null);
    }

    @Override
    public void onLoadMoreRequested() {
        // The reply to this request is appended, because pageIndex is now above 1.
        pageIndex++;
        loadPrizes();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PrizeItem prizeItem = prizeAdapter.getItem(position);
        // Null items are skipped; otherwise the detail screen opens with the item's id.
        if (prizeItem != null) {
            MyPrizeDetailActivity.start(mContext, prizeItem.id);
        }
    }
}
