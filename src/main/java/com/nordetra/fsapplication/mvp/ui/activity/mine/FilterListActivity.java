/*
 * Shows the user's block list page by page and lets each row be blocked or unblocked. Pages of 8
 * are requested from PersonPresenter1 with a 1-based page counter. The first load, pull-to-refresh
 * and load-more all go through requestBlockList, and handleMessage sorts replies by message.arg1
 * (11 list, 12 block, 13 unblock). Only one block or unblock may be pending at a time, and
 * pendingPosition remembers that row so its reply can flip the row's filter flag. The screen
 * finishes when a String event tagged "9" arrives on the event bus.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.group.UserLevel;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.adapter.UserLevelAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 屏蔽列表
 */
public class FilterListActivity extends BaseActivity<PersonPresenter1> implements SwipeRefreshLayout.OnRefreshListener,
BaseQuickAdapter.RequestLoadMoreListener , BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_tips)
    TextView tipsTv;

    @BindView(R.id.recycler_view)
    RecyclerView mListView;

    private UserLevelAdapter adapter;

    /**
     * Current 1-based page; load-more increments it before requesting, a failed load-more
     * decrements it back, and refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Row whose block or unblock request is pending, or -1 when none is. While it is set, further
     * row clicks are ignored. Every block or unblock reply and failure resets it.
     */
    private int pendingPosition = -1;

    /**
     * Sends the uid as a decimal string under "UidBlock"; handleMessage's case 13 then clears the
     * pending row's filter flag.
     */
    private void unblockUser(int uid){
        CommonParam commonParam = new CommonParam();
        commonParam.put("UidBlock", "" + uid);
        mPresenter.cancleBlockUser(Message.obtain(this), commonParam);
    }

    /**
     * Same parameter shape as unblockUser; handleMessage's case 12 sets the pending row's filter
     * flag.
     */
    private void blockUser(int uid){
        CommonParam commonParam = new CommonParam();
        commonParam.put("UidBlock", "" + uid);
        mPresenter.blockUser(Message.obtain(this), commonParam);
    }




    /**
     * Closes the refresh header 500 ms after a page-1 reply; the field is checked again inside the
     * runnable because it can be cleared before the delay ends.
     */
    private void finishRefreshWithTips(){
        if (refreshLayout != null){
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            } , 500);
        }
    }

    /**
     * Pull-to-refresh resets to page 1, so its reply replaces the list rather than appending; 500
     * ms later the header height is set to 44 dp in pixels.
     */
    private void setupRefresh(){
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                if(tipsTv != null){
                    tipsTv.setText("正在刷新...");
                }
                requestBlockList();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout != null){
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    private void requestBlockList(){
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", "" + page);
        // The page size "8" must match the size checked in handleMessage, where a shorter page
        // ends load-more.
        commonParam.put("pcount", "8");
        mPresenter.getBolckList(Message.obtain(this), commonParam);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_filter_list;
    }

    /**
     * Shows the loading state; the page-1 reply switches to stateMain on success or stateError on
     * failure.
     */
    private void loadFirstPage(){
        stateLoading();
        requestBlockList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.state_install_net);
        super.initData(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(9216);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        setupRefresh();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserLevelAdapter();
        // The adapter watches mListView and calls onLoadMoreRequested when the list reaches its
        // end.
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_mask, null));
        mListView.setAdapter(adapter);
        loadFirstPage();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "9")
    public void onLogoutEvent(String event){
        finish();
    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // While a request is pending, taps on any row are dropped, so the replies for 12 and 13
        // always refer to the row stored here.
        if(pendingPosition >= 0){
            return;
        }
        pendingPosition = position;
        UserLevel item = this.adapter.getItem(position);
        // filter true marks a blocked user, so a tap unblocks; otherwise it blocks. Either path
        // shows loading that the reply or failure hides.
        if(item.filter){
            showLoading();
            unblockUser(item.id);
        } else {
            showLoading();
            blockUser(item.id);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1001){
            switch (message.arg1){
                case 11:
                    List<UserLevel> userLevels = (List<UserLevel>) message.obj;

                    // Page 1 replaces the whole list; later pages are appended only when
                    // non-empty.
                    if (page == 1) {
                        finishRefreshWithTips();
                        stateMain();
                        adapter.setNewData(userLevels);
                    } else if (userLevels != null && !userLevels.isEmpty()) {
                        adapter.addData(userLevels);
                    }

                    // A full page of 8 calls loadMoreComplete so scrolling can fetch the next
                    // page; a page of 5, an empty page or null calls loadMoreEnd.
                    if (userLevels != null && userLevels.size() > 0) {
                        if (userLevels.size() < 8) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
                case 12:
                    hideLoading();
                    // pendingPosition still names the tapped row here, because it is reset only
                    // after the row is updated.
                    adapter.getItem(pendingPosition).filter = true;
                    adapter.notifyItemChanged(pendingPosition);
                    shortToast("屏蔽成功");
                    pendingPosition = -1;
                    break;
                case 13:
                    hideLoading();
                    adapter.getItem(pendingPosition).filter = false;
                    adapter.notifyItemChanged(pendingPosition);
                    shortToast("取消成功");
                    pendingPosition = -1;
                    break;
                default:break;
            }
        } else {
            switch (message.arg1){
                case 11:
                    // A page-1 failure shows the error state with an empty list. If loading page 3
                    // fails, page drops back to 2, so the next load-more asks for page 3 again.
                    if (page == 1) {
                        finishRefreshWithTips();
                        stateError();
                        adapter.setNewData(null);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                    hideLoading();
                    // The row lock stays with any pending block or unblock request until it replies.
                    break;
                case 12:
                case 13:
                    hideLoading();
                    // Releases the row lock so the user can tap again after a failed block or
                    // unblock.
                    pendingPosition = -1;
                    break;
                default:break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestBlockList();
    }

    @Override
    public void onRefresh() {
        // Does the same reset and request as the refresh listener installed in setupRefresh.
        page = 1;
        requestBlockList();
    }
}
