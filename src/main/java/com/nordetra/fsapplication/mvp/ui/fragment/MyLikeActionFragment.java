/*
 * Shows a paged list of action items loaded through PersonPresenter, with pull-to-refresh and
 * load-more, and opens a tapped item in ActivityWebActivity. initData wires up the adapter and the
 * refresh listener, then sends the first request. A refresh sets page to 1 and a load-more raises
 * it, and both then call requestLikeActions. handleMessage gets every reply and settles the
 * refresh indicator. It then replaces the list for page 1 or appends for later pages; on failure
 * it shows the error state, or steps page back.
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
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ActionItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyLikeActionFragment extends SimpleFragment<PersonPresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private ActionItemAdapter adapter;
    /**
     * Page of the latest request, starting at 1. It is raised before a load-more and lowered again
     * if that load fails.
     */
    private int page = 1;
    /**
     * Sent unchanged as the type parameter of every request.
     */
    private int type = 15;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSwipeLayout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * Ends the refresh animation and restores the idle hint 500 ms after a reply. The field is
     * read again inside the delayed task because unbinding may have nulled it by then.
     */
    private void scheduleRefreshDone() {
        if (mSwipeLayout != null) {
            mSwipeLayout.postDelayed(() -> {
                SmartRefreshLayout refreshLayout = mSwipeLayout;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }, 500);
        }
    }

    private void setupRefresh(){
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // A refresh restarts at page 1 so the reply replaces the list instead of appending
                // to it.
                page = 1;
                requestLikeActions();
            }
        });
    }

    public static MyLikeActionFragment newInstance() {
        return new MyLikeActionFragment();
    }

    private void requestLikeActions(){
        CommonParam commonParam = new CommonParam();
        commonParam.put("page",page);
        // Each request asks for 10 items per page.
        commonParam.put("pcount",10);
        commonParam.put("type",type);
        mPresenter.getLikeActions(Message.obtain(this), commonParam);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
        scheduleRefreshDone();
        // Only what equal to 1001 takes the data path; any other value is handled as a failure.
        if (message.what == 1001) {
            List<ActionItem> temp = (List<ActionItem>) message.obj;
            if(page == 1) {
                stateMain();
                adapter.setNewData(temp);
            }else {
                adapter.addData(temp);
            }
            // A null or empty page marks the end of the list. For example, page 3 returning 0
            // items calls loadMoreEnd.
            if (temp != null && temp.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }else {
            if(page == 1) {
                stateError();
            } else {
                // Undoes the increment from onLoadMoreRequested so a retry asks for the same page.
                // For example, a failed page 3 puts page back to 2.
                page --;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_collect_actions, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new ActionItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.base_empty_list_placeholder_view, null));
        adapter.setOnLoadMoreListener(this,recyclerView);
        setupRefresh();

        // The loading state stays until handleMessage switches to the main or error state.
        stateLoading();
        requestLikeActions();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        page ++;
        requestLikeActions();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from this fragment's adapter field, not the adapter parameter. Its
        // activity_id is passed on as a string.
        ActionItem actionItem = this.adapter.getItem(position);
        ActivityWebActivity.startWithRequestId(getActivity(), actionItem.activity_id + "", actionItem.url, actionItem.title);

    }
}
