/*
 * Lists the user's vote entries in pages of 8, with pull-to-refresh, load-more, per-item delete
 * and a public deleteAll for the host activity. Each request gives the presenter a Message bound
 * to this fragment, with arg1 marking the job: 272 fetches a page, 273 deletes one entry and 274
 * deletes all. handleMessage splits replies first on whether what is 1001 and then on that arg1.
 * reload, the refresh listener and load-more all share pageIndex, and a failed later page steps it
 * back. After a list change, the MyActActivity host is told through updateClearAction when the
 * list is empty.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.mine.VoteItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyActActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.VoteAdapter;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Item clicks do nothing; child clicks on the delete and content views are handled in
 * onItemChildClick.
 */
public class MyActFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    private VoteAdapter adapter;
    /**
     * The page to request next. When a reply arrives while it is 1, that reply replaces the list
     * instead of appending.
     */
    private int pageIndex = 1;

    /**
     * Adapter position whose delete view was last tapped, used to remove that entry when the 273
     * reply succeeds. It holds -1 until the first tap.
     */
    private int clickedPosition = -1;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_act, null);
    }

    /**
     * Enters the loading state and fetches page 1. The page-1 reply leaves that state through
     * stateMain or, on failure, stateError.
     */
    private void reload() {
        pageIndex = 1;
        stateLoading();
        requestActivityList();
    }

    private void showDeleteDialog(VoteItem item) {
        CommonTipsDialog dialog = new CommonTipsDialog(getActivity());
        dialog.setTitleText("提示");
        dialog.setContentText("确认删除该投票？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确认");
        dialog.setCancelClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            Tracker.onClick(v);
            // The loading indicator shown here is hidden by the 273 reply, whether the delete
            // succeeded or failed.
            showLoading();
            deleteActivity(item);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void deleteActivity(VoteItem item) {
        Message message = Message.obtain(this);
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        params.put("uid", LoginSession.getInstance().getUser().id);
        params.put("cid", item.id);
        mPresenter.deleteMyActivity(message, params);
    }

    /**
     * Waits 500 ms before finishing the refresh and setting the hint text. refreshLayout is
     * checked again at that point because unbinding may have set it to null in the meantime.
     */
    private void showReleaseHint() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void readArguments() {
        if (null != getArguments()) {
            int status = getArguments().getInt("STATUS");
        }
    }

    private void initRefreshLayout() {
        // A pull resets to page 1 and fetches again. Unlike reload, it does not call stateLoading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                if (null != tipsTv) {
                    tipsTv.setText("正在刷新...");
                }
                requestActivityList();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != refreshLayout) {
                    // After a 500 ms delay the header height is set to 44 dp, converted to pixels.
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * The status is stored in the arguments under STATUS, where readArguments reads it.
     */
    public static MyActFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", status);
        MyActFragment livingFragment = new MyActFragment();
        livingFragment.setArguments(bundle);
        return livingFragment;
    }

    private void requestActivityList() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam params = new CommonParam();
        params.put("page", pageIndex+"");
        // Every page request asks for 8 entries.
        params.put("pcount", "8");
        mPresenter.getMyActivityList(message, params);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Returns false before initData has created the adapter, as well as when the list is empty.
     */
    public boolean hasData() {
        return null != adapter && adapter.getData().size() > 0;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            if (272 == message.arg1) {
                List<VoteItem> data = (List<VoteItem>) message.obj;
                // A page-1 reply finishes the pull-refresh hint, leaves the loading state and
                // replaces the list. A null or empty page also calls updateClearAction(true) on
                // the host; otherwise the host gets false.
                if (1 == pageIndex) {
                    showReleaseHint();
                    stateMain();

                    adapter.setNewData(data);
                    if (null == data || data.isEmpty()) {
                        ((MyActActivity)getActivity()).updateClearAction(true);
                    } else if (null != data && !data.isEmpty()) {
                        ((MyActActivity)getActivity()).updateClearAction(false);
                    }
                } else {
                    if (null != data && !data.isEmpty()) {
                        adapter.addData(data);
                    }
                }
                // Only a null or empty page ends load-more; a short non-empty page leaves it open.
                // Example: a page of 3 entries calls loadMoreComplete, and the following request
                // returning none calls loadMoreEnd.
                if (null != data && data.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (273 == message.arg1) {
                hideLoading();
                // Removes the entry whose delete was confirmed, using the position stored when its
                // delete view was tapped.
                if (clickedPosition >= 0) {
                    adapter.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getData().isEmpty()) {
                    ((MyActActivity)getActivity()).updateClearAction(true);
                }
            } else if (274 == message.arg1) {
                hideLoading();
                // A successful delete-all clears the list by passing null data, then calls
                // updateClearAction(true) when the adapter reports no data.
                adapter.setNewData(null);
                if (adapter.getData().isEmpty()) {
                    ((MyActActivity)getActivity()).updateClearAction(true);
                }
            }
        } else {
            // On failure, page 1 shows the error state. A later page steps pageIndex back so the
            // retry asks for the same page. Example: load-more raised pageIndex to 3, the failure
            // sets it back to 2, and the retry raises it to 3 again.
            if (272 == message.arg1) {
                if (1 == pageIndex) {
                    showReleaseHint();
                    stateError();
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            } else if (273 == message.arg1) {
                hideLoading();
            } else if (274 == message.arg1) {
                hideLoading();
            }
        }
    }

    /**
     * Sends the user id with type 1 under arg1 274; the reply clears the list and updates the
     * host.
     */
    public void deleteAll() {
        Message message = Message.obtain(this);
        message.arg1 = 274;
        CommonParam params = new CommonParam();
        params.put("uid", LoginSession.getInstance().getUser().id);
        params.put("type", 1);
        mPresenter.deleteAllList(message, params);
    }

    @Override
    public void initData() {
        // The error layout is set before super.initData. The adapter is then fully configured and
        // attached before reload sends the first request, whose reply calls setNewData on it.
        setErrorResource(R.layout.view_load_error);
        super.initData();
        initRefreshLayout();
        readArguments();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new VoteAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setAdapter(adapter);

        reload();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.delete) {
            // Each branch reads the entry from this.adapter and stops when no entry is found at
            // that position.
            VoteItem item = this.adapter.getItem(position);
            if (null == item) { return ; }
            clickedPosition = position;
            showDeleteDialog(item);
        } else if (view.getId() == R.id.content_view) {
            VoteItem item = this.adapter.getItem(position);
            if (null == item) { return ; }
            // The content view opens the entry through ActionRouter, using a BaseCard built from
            // its content id, card type, model id and share url.
            BaseCard info = new BaseCard();
            info.setId(item.contentid);
            info.setCardType(item.app_card);
            info.setType(item.modelid);
            info.setShare_url(item.share_url);
            ActionRouter.open(info, MyActFragment.this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is raised before the request, and the error branch of handleMessage undoes
        // this if that page fails.
        pageIndex++;
        requestActivityList();
    }
}
