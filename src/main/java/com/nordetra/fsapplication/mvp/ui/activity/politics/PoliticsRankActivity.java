/*
 * Shows a ranked list in a RecyclerView inside a pull-to-refresh layout. initData sets up the list
 * and swipe layout, enters the loading state and asks the presenter for the rank data. A
 * pull-to-refresh repeats the same request. Every reply arrives in handleMessage, which stops the
 * refresh spinner; on code 1001 it switches to the main state and loads the received list into the
 * adapter.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsRankAdapter;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 领导留言榜
 */
public class PoliticsRankActivity extends BaseActivity<PoliticsPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both views are filled by the binder before initData runs, so they must stay non-private.
     */
    @BindView(R.id.recycler_politics_rank)
    RecyclerView recyclerPoliticsRank;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Created in setupRecyclerView; handleMessage writes to it, so it must exist before the first
     * reply arrives.
     */
    private PoliticsRankAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_rank;
    }


    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list and adapter are set up before the first request, so a reply never finds the
        // adapter null.
        setupRecyclerView();
        stateLoading();
        loadPoliticsRank();

    }


    private void setupSwipeLayout() {
        // The guard skips listener and color setup when the layout is null.
        if (swipeLayout == null)
            return;
        swipeLayout.setOnRefreshListener(this);
        // 设置加载的那个圈圈的颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light
        );
    }

    private void setupRecyclerView() {
        setupSwipeLayout();
        recyclerPoliticsRank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoliticsRankAdapter(this);
        recyclerPoliticsRank.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadPoliticsRank();
    }

    /**
     * 加载领导留言榜
     */
    private void loadPoliticsRank(){
        // The activity is passed as the message's target, so the presenter's reply comes back
        // through handleMessage.
        mPresenter.getPoliticsRank(Message.obtain(PoliticsRankActivity.this));
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs for every reply, whatever its what code, so the spinner stops on both success
        // and other outcomes.
        swipeLayout.setRefreshing(false);
        switch (msg.what) {
            // Only code 1001 leaves the loading state and fills the list; msg.obj is cast to a raw
            // List before it goes to the adapter.
            case 1001:
                stateMain();
                adapter.setNewData((List) msg.obj);
                break;
        }
    }

    /**
     * 显示信息
     */
    @Override
    public void showMessage(String message) {

    }
}
