/*
 * Shows a paged list of collected asks with pull-to-refresh and load-more. initData wires the
 * adapter and refresh listener, then loads page 1. Refresh resets page to 1 and load-more
 * increments it, and both go through loadData, which asks the presenter for that page. The
 * presenter answers in handleMessage, which reads the current page to decide between replacing and
 * appending rows, and rolls page back when a later page fails.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.CollectAskItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.CollectAskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CollectAskItemFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipe)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.refresh_tips_tv)
    TextView tipsTv;
    private CollectAskAdapter adapter;
    /**
     * 1-based page last requested; handleMessage reads it to choose between replacing and
     * appending, so it must change before loadData runs.
     */
    private int page = 1;
    private int type = 305;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_ask_item, container, false);
    }

    /**
     * Ends the refresh animation 500 ms later and restores the idle tip text; the inner null check
     * covers views that were unbound during the delay.
     */
    private void finishRefreshDelayed() {
        if (mSwipeLayout != null) {
            mSwipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500L);
        }
    }

    private void setupRefreshListener() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                page = 1;
                loadData();
            }
        });
    }

    public static CollectAskItemFragment newInstance() {
        return new CollectAskItemFragment();
    }

    /**
     * Each call sends the current page, a page size of 10 and the fixed type; the reply comes back
     * to handleMessage through the Message built from this fragment.
     */
    private void loadData() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        param.put("type", type);
        mPresenter.getCollectAsk(Message.obtain(this), param);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Runs for success and failure alike, so the refresh spinner stops either way.
        finishRefreshDelayed();
        if (message.what == 1001) {
            List<CollectAskItem> list = (List<CollectAskItem>) message.obj;
            // Page 1, from the first load or a pull-to-refresh, replaces all rows; later pages
            // append.
            if (page == 1) {
                stateMain();
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Only an empty or null reply ends load-more; a short page such as 4 rows still lets
            // one more request go out, which then comes back empty.
            if (list != null && list.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                stateError();
            } else {
                // Undoing the increment makes the next load-more ask for the same page again: a
                // failed page 3 drops page to 2, and the next request raises it back to 3.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        adapter = new CollectAskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, recyclerView);

        setupRefreshListener();
        stateLoading();
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from this fragment's adapter field; the ask id serves both as the page
        // title and as the last segment of the answer URL.
        final CollectAskItem askItem = this.adapter.getItem(position);
        String titleTrim = "" + askItem.id;
        AskWebActivity.startWithBooleanInfo(getActivity(),titleTrim,AppConstants.webBaseUrl + "ask/answer/" +askItem.id,0L,true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment before loading; handleMessage undoes it if that page fails.
        ++page;
        loadData();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
