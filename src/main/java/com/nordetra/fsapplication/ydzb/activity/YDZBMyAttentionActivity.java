/*
 * Lists followed users' live streams in a single column, requesting 10 items per page through the
 * presenter, with pull-to-refresh and load-more. page is the only request state: refresh and
 * initData set it to 1, onLoadMoreRequested advances it, and failLoadMore steps it back when a
 * later page fails. handleMessage takes replies tagged with arg1 256, replacing the adapter data
 * for page 1 and appending for later pages. The title bar carries an action that opens the
 * attention-hosts screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.adapter.MyAttentionAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class YDZBMyAttentionActivity extends BaseActivity<YDZBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener
{

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Counts from 1. It is sent as the request's page and decides whether a reply replaces or
     * appends.
     */
    private int page = 1;
    private MyAttentionAdapter adapter;

    /**
     * Waits 500 ms, then ends the refresh animation and restores the pull hint. The inner check
     * skips this if refreshLayout was released in the meantime.
     */
    private void finishRefreshDelayed() {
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
     * Steps the page back and shows the load-more failure when a later page was requested.
     */
    private void failLoadMore() {
        // A failure on page 1 does nothing here, so page never drops below 1.
        if (page > 1 && adapter != null) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Pull-to-refresh reloads from page 1. The header height is applied 500 ms later as 44 dp
     * converted to pixels.
     */
    private void initRefreshLayout() {
        refreshLayout.setBackgroundColor(0xfff7f7f7);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestFollowedLives();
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

    public static void launch(Context context){
        Intent intent = new Intent(context,YDZBMyAttentionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Tags the request with arg1 256 so handleMessage can recognise the reply. The page size is
     * fixed at 10.
     */
    private void requestFollowedLives(){
        Message msg =  Message.obtain(this);
        msg.arg1 = 256;

        CommonParam commonParam = new CommonParam();
        commonParam.put("page",page);
        commonParam.put("pcount",10);
        mPresenter.getFollowedLives(msg,commonParam);
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        int what = msg.what;
        int arg1 = msg.arg1;
        if (what == 1001){
            if (256 == arg1) {
                finishRefreshDelayed();
                ResponseBase responseBase = (ResponseBase) msg.obj;

                // Only error_code 0 touches the list. Other codes end the refresh, fail a pending
                // load-more and leave the current state showing.
                if (responseBase.error_code == 0) {
                    stateMain();
                    List data = (List) responseBase.data;
                    if (data != null) {
                        // On page 1 even an empty list replaces the data and clears the old items.
                        // Later pages append only a non-empty list.
                        if (page == 1) {
                            stateMain();
                            adapter.setNewData(data);
                        } else if (!data.isEmpty()) {
                            adapter.addData((Collection) data);
                        }
                    }

                    // An empty or null list ends load-more: for example, if page 2 returns 0
                    // items, loadMoreEnd stops further requests.
                    if (data != null && data.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    failLoadMore();
                }

            }
        }else {
            // Replies with any other what stop the refresh indicator and fail a pending load-more.
            // The loading or main state is not changed.
            finishRefreshDelayed();
            failLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_attention;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        // Lets content lay out behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initRefreshLayout();
        mTitleBar.setTitle("我的关注");
        // The title bar action opens the attention-hosts screen.
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ydzb_attention_host_icon) {
            @Override
            public void performAction(View v) {
                YDZBAttentionHostsActivity.start(YDZBMyAttentionActivity.this);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAttentionAdapter();
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_attention, null));
        mRecyclerView.setAdapter(adapter);

        // Starting at page 1 makes the first reply replace the adapter data.
        page = 1;
        stateLoading();

        requestFollowedLives();
    }

    @Override
    public void onLoadMoreRequested() {
        page ++;
        requestFollowedLives();
    }
}
