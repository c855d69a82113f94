/*
 * Lists like notices in pages of 20 under a titled bar, with pull-to-refresh and load-more.
 * Requests go through NoticePresenter.getNoticeLove, and replies arrive in handleMessage.
 * handleMessage replaces the rows on page 1 and appends them on later pages, guided by the shared
 * page field. Tapping a row opens the liking user's home page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.Love;
import com.nordetra.fsapplication.mvp.modle.message.User;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.LoveAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeLoveActivity extends SwipeBackBaseActivity<NoticePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.view_main)
    SmartRefreshLayout mSwipeLayout;
    private LoveAdapter loveAdapter;

    /**
     * One-based page index, sent as "p". It is reset by a refresh, raised by each load-more, and
     * lowered again when that load-more fails.
     */
    private int page = 1;

    private void setupRefresh(){
        // A pull restarts from page 1; handleMessage finishes the refresh when the reply arrives.
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadNotices();
            }
        });
    }

    /**
     * Starts this screen from any caller holding a Context, with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NoticeLoveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_love;
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    private void loadNotices(){

        CommonParam param = new CommonParam();
        // Sends the page as a decimal string with a fixed size of 20; Message.obtain(this)
        // addresses the reply to handleMessage.
        param.put("p", ""+page);
        param.put("pcount", "20");

        mPresenter.getNoticeLove(Message.obtain(this), param);
    }

    private void startLoad() {
        stateLoading();
        loadNotices();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupRefresh();
        titleBar.setTitle("点赞通知");

        mList.setLayoutManager(new LinearLayoutManager(this));

        loveAdapter = new LoveAdapter();
        // Gives the adapter an empty-state view inflated without a parent.
        loveAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
        loveAdapter.setOnItemClickListener(this);
        loveAdapter.setOnLoadMoreListener(this, mList);

        mList.setAdapter(loveAdapter);

        // Loading starts only once the adapter is set, since handleMessage writes to loveAdapter.
        startLoad();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(NoticeLoveActivity.this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1001:
                List<Love> list = (List<Love>) msg.obj;
                // Page 1 leaves the loading state, ends the refresh and replaces the rows. Later
                // pages append only non-empty results.
                if(page == 1){
                    stateMain();
                    if(mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                    }
                    loveAdapter.setNewData(list);
                }else{
                    if (list != null && !list.isEmpty()) {
                        loveAdapter.addData(list);
                    }
                }

                // This check runs for every page, so an empty first page also ends load-more. For
                // example, 20 items on page 2 mark load-more complete, and 0 items on page 3 end
                // it.
                if(list != null && list.size()>0){
                    loveAdapter.loadMoreComplete();
                }else{
                    loveAdapter.loadMoreEnd();
                }
                break;
            // Any other code is a failed page: page 1 ends the refresh and shows the error state, a
            // later page fails load-more so that its retry asks for the same page again.
            default:
                if(page == 1){
                    if(mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                    }
                    stateError();
                }else{
                    page--;
                    loveAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mList = null;
        super.onDestroy();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows without an item or without a user are ignored. Otherwise PersonalHomePageActivity
        // opens with 2 and the user's id.
        Love love = loveAdapter.getItem(position);
        if(love == null) return;
        User user = love.user;
        if(user == null) return;
        PersonalHomePageActivity.start(this, 2, user.id);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so that loadNotices asks for the next one; the failure
        // branch lowers it back.
        page++;
        loadNotices();
    }
}
