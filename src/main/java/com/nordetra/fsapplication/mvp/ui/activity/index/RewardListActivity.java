/*
 * Shows, page by page, the users who rewarded the item named by the art_id extra, with
 * swipe-to-refresh and load-more. initData validates the intent, sets the title and adapter, and
 * sends the first request; refresh resets page to 1, load-more increments it, and both send the
 * same request through loadRewardUsers. handleMessage stops the spinner, turns the reply into
 * ScoreUser rows and replaces or appends them depending on page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.GroupScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.ScoreUser;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.ScoreAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class RewardListActivity extends BaseActivity<IndexPresent> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * -1 marks a missing extra; parseIntent rejects it and initData finishes the activity.
     */
    private long articleId;
    private String title;
    private int page = 1;
    /**
     * Read from the type extra, 0 if absent, and sent unchanged as the type parameter.
     */
    private int rewardType;
    private ScoreAdapter adapter;
    private void initSwipeRefresh() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private boolean parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        articleId = bundle.getLong("art_id", -1);
        if (articleId == -1) {
            return false;
        }

        title = bundle.getString("title", "");
        rewardType = bundle.getInt("type",0);

        return true;
    }

    private void beginLoading() {
        stateLoading();
        loadRewardUsers();
    }

    /**
     * page and the page size of 20 are sent as strings, the type as an int.
     */
    private void loadRewardUsers() {
        CommonParam param = new CommonParam();
        param.put("id", ""+articleId);
        param.put("type", rewardType);
        param.put("page", ""+page);
        param.put("pcount", "20");
        mPresenter.getRewardUser(Message.obtain(this), param);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131493070;
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Stops the swipe spinner for every reply, failures included, before looking at the
        // result.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (msg.what == 1001) {
            List<ScoreUser> infoList;
            if (msg.arg1 == 11) { //打赏用户
                // Each group entry's user gets the entry's coin as score and create_time as date,
                // so the adapter sees one flat ScoreUser list; two entries give two ScoreUsers in
                // the same order. Other replies already carry ScoreUser objects.
                List<GroupScoreUser> list = (List<GroupScoreUser>) msg.obj;
                infoList = new ArrayList<>();
                for (int i=0; i < list.size();i++ ) {
                    ScoreUser scoreUser = list.get(i).user;
                    scoreUser.score = list.get(i).coin;
                    scoreUser.date = list.get(i).create_time;
                    infoList.add(scoreUser);
                }
            } else {
                infoList = (List<ScoreUser>) msg.obj;
            }
            // Page 1 leaves the loading state and replaces the data; later pages append only when
            // non-empty.
            if (page == 1) {
                stateMain();
                adapter.setNewData(infoList);
            } else {
                if (infoList != null && !infoList.isEmpty()) {
                    adapter.addData(infoList);
                }
            }
            // A null or empty page ends load-more; any other page completes it so the next scroll
            // can request more.
            if (infoList != null && infoList.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSwipeRefresh();
        // A missing or -1 art_id closes the screen; the refresh listener is attached before this
        // check either way.
        if (parseIntent()) {
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }

            mListView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ScoreAdapter(this);
            View emptyView = LayoutInflater.from(this).inflate(2131493918,null);
            adapter.setEmptyView(emptyView);
            mListView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, mListView);
            beginLoading();
        } else {
            finish();
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request so handleMessage treats the reply as a later page
        // and appends it.
        page++;
        loadRewardUsers();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadRewardUsers();
    }

    @Override
    public void onDestroy() {
        // Stops any running spinner before the base class tears the screen down.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @BindView(2131297888)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(2131299017)
    RecyclerView mListView;
    @BindView(2131298497)
    TitleBar titleBar;
}
