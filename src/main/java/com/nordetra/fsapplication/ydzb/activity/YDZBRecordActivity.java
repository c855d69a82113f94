/*
 * Shows LiveItemInfo records in a two-column grid, with pull-to-refresh and page-by-page loading.
 * initData builds the adapter and sends the first request. A pull-to-refresh sets page to 1 and
 * onLoadMoreRequested adds one to it; both then call requestRecordList, which sends page, pcount
 * and, after page 1, the saved max_id. handleMessage takes the presenter's reply tagged with arg1
 * 272. It either replaces or appends the adapter data, and it undoes the page increment when a
 * load-more fails. FollowUserEvent updates from the event bus change the follow flag of the
 * matching item in place.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.ydzb.adapter.RecordAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class YDZBRecordActivity extends BaseActivity<YDZBPresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private RecordAdapter adapter;
    /**
     * page counts from 1 and is sent as "page"; pageSize is sent as "pcount".
     */
    private int page = 1;
    private int pageSize = 8;
    /**
     * Taken from a page-1 response that has data and sent as max_id with later pages while it is
     * positive; a request for page 1 resets it to 0.
     */
    private int maxId;

    /**
     * Closes the refresh header and restores the tip text 500 ms later. Both the outer call and
     * the posted task check refreshLayout, because unbinding can null it before the delay has
     * passed.
     */
    private void finishRefreshWithDelay(){
        if (refreshLayout != null){
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setBackgroundColor(0xfff7f7f7);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null){
                    tipsTv.setText("正在刷新...");
                }
                requestRecordList();
            }
        });
        // The header height is applied through postDelayed, so it runs 500 ms later on the UI
        // thread and only if the view is still bound.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, YDZBRecordActivity.class);
        context.startActivity(intent);
    }

     /**
      * Reports a click for the given id through the presenter's addAdvClick.
      */
     private void recordAdvClick(int id){
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), param);
    }

    private void requestRecordList() {
        // The presenter is created here on demand if it does not exist yet, so a request made
        // before the base class has set mPresenter still works.
        if (mPresenter == null) mPresenter = obtainPresenter();
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", String.valueOf(page));
        commonParam.put("pcount", String.valueOf(pageSize));
        // Worked example: page 3 with maxId 120 sends page "3", pcount "8" and max_id 120. Page 1
        // sends no max_id and zeroes maxId. Page and pcount go as strings, while max_id goes as an
        // int.
        if (page > 1 && maxId > 0){
            commonParam.put("max_id", maxId);
        } else if (page == 1){
            maxId = 0;
        }

        Message message = Message.obtain(this);
        // The 272 tag lets handleMessage tell replies to this list request apart from other
        // messages.
        message.arg1 = 272;
        mPresenter.getRecordList(message, commonParam);
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                finishRefreshWithDelay();
                // On page 1 the screen leaves its loading state even when the result is empty, so
                // the adapter's empty view can show.
                if (page == 1) {
                    stateMain();
                }
                ResponseBase buzz_base = (ResponseBase) message.obj;
                List<LiveItemInfo> infos = (List) buzz_base.data;

                if (infos != null && infos.size() > 0) {
                    if (page == 1){
                        stateMain();
                        // maxId is updated only from a page-1 response that carries data.
                        maxId = buzz_base.max_id;
                        adapter.setNewData(infos);
                    } else {
                        adapter.addData(infos);
                    }
                }
                // A non-empty page marks load-more as complete so scrolling can request the next
                // one. An empty or null page ends load-more; for example, page 4 returning 0 items
                // calls loadMoreEnd.
                if (infos != null && infos.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }else {
            // Any message.what other than 1001 for this request counts as a failure. Page 1 shows
            // the error layout. A later page undoes the increment from onLoadMoreRequested, so a
            // retry asks for the same page again.
            if (272 == message.arg1) {
                if (page == 1) {
                    stateError();
                    finishRefreshWithDelay();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buzz_record_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.setErrorResource(R.layout.error_layout_black);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the content lay out behind the status bar.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // light status bar icons
        option |= 0x00002000;
        decorView.setSystemUiVisibility(option);
        initRefreshLayout();

        adapter = new RecordAdapter();
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when scrolling reaches
        // the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        //点击事件
        adapter.setClickListener(new RecordAdapter.OnRecordClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The adapter position that was clicked is passed on as the id.
                recordAdvClick(pos);
            }
        });


        // The loading state lasts until handleMessage calls stateMain or stateError.
        stateLoading();
        requestRecordList();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; a failed reply decrements it again.
        page++;
        requestRecordList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber
    public void onFollowEvent(FollowUserEvent event){
        List<LiveItemInfo> data = adapter.getData();
        if (data == null || data.isEmpty()){
            return;
        }
        for (LiveItemInfo item : data){
            if (item.uid_info.userid.equals(event.userId)){
                item.uid_info.is_follow = event.isFollow ? 1 : 0;
                break;
            }
        }
    }
}
