/*
 * Shows the host updates of one live session as a refreshable, paged list. initVariables reads the
 * live id, and initData sets up the list and asks for page 1. Pull-to-refresh, load-more and a tap
 * on the new-message banner each adjust page, and in the banner's case cursorId, before calling
 * requestLiveData. The presenter's ZhiboDetail reply comes back through handleMessage. It replaces
 * the list on page 1, appends on later pages, and stops load-more once a page brings no hosts.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.ZhiboDetailAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

public class ZhiboNewsFragment extends SimpleFragment<ChannelCommonPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(2131299017)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(2131296613)
    RecyclerView mZhiboList;
    @BindView(2131298749)
    TextView mNewMsg;
    /**
     * Zero means no cursor. Only a non-zero cursor is added to the request, and a banner tap
     * resets it to zero.
     */
    private long cursorId;
    /**
     * Read from the bundle in initVariables and sent with every request.
     */
    private long liveId;
    private int page = 1;

    ZhiboDetailAdapter hostAdapter;
    private ZhiboDetail zhiboDetail;

    public ZhiboNewsFragment() {
        new WeakHandler();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493386, container, false);
    }

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * Every call asks for 15 items of the current page, with this fragment as the reply target.
     */
    private void requestLiveData() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("", "" + liveId);
        if (cursorId != 0) {
            commonParam.put("", "" + cursorId);
        }
        commonParam.put("pcount", "" + 15);
        commonParam.put("page", "" + page);
        mPresenter.getLiveData(Message.obtain(this), commonParam);

    }

    @Override
    public void setData(Object data) {
    }





    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        liveId = savedInstanceState.getLong("");
    }

    @Override
    public void initData() {
        super.initData();
        setupRefresh();
        mZhiboList.setLayoutManager(new LinearLayoutManager(getActivity()));
        hostAdapter = new ZhiboDetailAdapter();
        View emptyView = LayoutInflater.from(getActivity()).inflate(2131493918, null);
        // The empty view's child gets a 50dp top margin. The cast requires its parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.findViewById(2131296859).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.dp2px(50), 0, 0);
        hostAdapter.setEmptyView(emptyView);
        mZhiboList.setAdapter(hostAdapter);
        hostAdapter.setOnLoadMoreListener(this, mZhiboList);
        mNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // A banner tap hides the banner, shows the spinner and reloads page 1 with the
                // cursor cleared, so handleMessage replaces the whole list.
                mNewMsg.setVisibility(View.GONE);
                if(mSwipeLayout != null){
                    mSwipeLayout.setRefreshing(true);
                }
                page = 1;
                cursorId = 0;
                requestLiveData();
            }
        });
        // Starts from page 1 and shows the loading state until the first reply switches to
        // stateMain.
        page = 1;
        stateLoading();
        requestLiveData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more asks for the next page, and handleMessage appends the answer.
        page++;
        requestLiveData();
    }

    @Override
    public void onRefresh() {
        // Unlike the banner tap, a pull-to-refresh keeps the current cursorId.
        page = 1;
        requestLiveData();
    }

    @Override
    public void handleMessage(Message msg) {
        // Stops the spinner started by a pull or a banner tap before the reply is handled.
        if(mSwipeLayout.isRefreshing()){
            mSwipeLayout.setRefreshing(false);
        }
        int method = msg.arg1;
        if (msg.what == 1001) {
            switch (method) {
                case 11:
                    zhiboDetail = (ZhiboDetail) msg.obj;
                    // Page 1 replaces the list, and a null host list is shown as empty. Later
                    // pages append only non-empty host lists.
                    if(page == 1) {
                        stateMain();
                        if (zhiboDetail.host == null) {
                            hostAdapter.setNewData(new ArrayList<ZhiboDetail.Host>());

                        }else {
                            hostAdapter.setNewData(zhiboDetail.host);
                        }
                    }else{
                        if(zhiboDetail.host != null && !zhiboDetail.host.isEmpty()){
                            hostAdapter.addData(zhiboDetail.host);
                        }
                    }
                    // A page with hosts keeps load-more open. A null or empty host list ends it.
                    if(zhiboDetail.host != null && zhiboDetail.host.size()>0){
                        hostAdapter.loadMoreComplete();
                    }else {
                        hostAdapter.loadMoreEnd();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public ChannelCommonPresenter obtainPresenter() {
        return new ChannelCommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
