/*
 * Shows a paged list of users with scores for one item, loading them through the presenter into a
 * ScoreAdapter inside a pull-to-refresh list. initData reads the item id, title and type from the
 * launch intent, closes the screen if the id is missing, then builds the list and starts the first
 * load; start launches the screen with those extras. Refresh resets page to 1 and load-more
 * advances it, and both choose the request by type. Results come back through handleMessage, which
 * replaces the list on page 1 and appends to it otherwise.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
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

public class ScoreListActivity extends BaseActivity<IndexPresent> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * 1-based page number sent with each request; each request asks for 20 rows.
     */
    private int page = 1;
    private ScoreAdapter adapter;
    private long artId;
    private String title;
    private int type;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Sends the item id under "cid" when type is 0 and under "id" otherwise. For type 0, a title
     * of "已拾取" picks the receive-user request, and any other title picks the reward-user request,
     * which also carries type.
     */
    private void requestRewardList() {
        CommonParam param = new CommonParam();
        if (type == 0) {
            param.put("cid", artId + "");
        } else {
            param.put("id", artId + "");
        }
        param.put("page", page + "");
        param.put("pcount", "20");
        if (type == 0 || title.equals("打赏者")) {
            if (!TextUtils.isEmpty(title) && title.equals("已拾取")) {
                mPresenter.getReceiveUser(Message.obtain(this), param);
            } else {
                param.put("type", type);
                mPresenter.getRewardUser(Message.obtain(this), param);
            }
        } else {
            mPresenter.getTipgetlist(Message.obtain(this), param);
        }
    }

    /**
     * Tip-list request used for any non-zero type; the item id always goes under "id", along with
     * the current page and a page size of 20.
     */
    private void requestTipList(boolean isRefresh) {
        CommonParam param = new CommonParam();
        param.put("id", artId + "");
        param.put("page", page + "");
        param.put("pcount", "20");
        mPresenter.getTipgetlist(Message.obtain(this), param);
    }

    private void setupSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * The extras keys written here are the ones readIntentExtras reads back, so the two must stay
     * in step.
     */
    public static void start(Context context, long artId, String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("art_id", artId);
        bundle.putString("title", title);
        bundle.putInt("type", type);
        Intent intent = new Intent(context, ScoreListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false, which makes initData finish the screen, when there are no extras or no
     * art_id. A missing title becomes "" and a missing type becomes 0, the reward-list case.
     */
    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        artId = extras.getLong("art_id", -1);
        if (artId == -1) {
            return false;
        }
        title = extras.getString("title", "");
        type = extras.getInt("type", 0);
        return true;
    }

    private void startLoading() {
        stateLoading();
        // Same test as onRefresh and onLoadMoreRequested, so every page of a list comes from one
        // endpoint: a non-zero type, such as a post's "打赏者", goes to the tip list.
        if (type == 0) {
            requestRewardList();
        } else {
            requestTipList(true);
        }
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Any reply ends the pull-to-refresh spinner, whatever its what code.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (message.what == 1001) {
            List<ScoreUser> rows;
            if (message.arg1 == 11) {
                // Group entries: copy the coin amount and time onto each user
                List<GroupScoreUser> groupUsers = (List<GroupScoreUser>) message.obj;
                // The entries' own user objects are changed and reused as rows, so the adapter
                // receives plain ScoreUser items in both cases.
                rows = new ArrayList<>();
                for (int i = 0; i < groupUsers.size(); i++) {
                    ScoreUser user = groupUsers.get(i).user;
                    user.score = groupUsers.get(i).coin;
                    user.date = groupUsers.get(i).create_time;
                    rows.add(user);
                }
            } else {
                rows = (List<ScoreUser>) message.obj;
            }
            // Page 1 replaces the data even when rows is null or empty, which clears whatever a
            // refresh left behind; later pages append only non-empty results.
            if (page == 1) {
                stateMain();
                adapter.setNewData(rows);
            } else {
                if (rows != null && !rows.isEmpty()) {
                    adapter.addData(rows);
                }
            }
            // An empty or null page ends load-more. For example, page 3 returning 0 rows calls
            // loadMoreEnd, while a full or partial page calls loadMoreComplete.
            if (rows != null && rows.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupSwipeLayout();
        // With a bad intent the screen closes before the adapter is built or any request is sent.
        if (!readIntentExtras()) {
            finish();
        } else {
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }
            mListView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ScoreAdapter(this);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null));
            mListView.setAdapter(adapter);
            // The activity itself is the load-more listener, so onLoadMoreRequested drives the
            // paging.
            adapter.setOnLoadMoreListener(this, mListView);
            startLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }

        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // page moves forward before the request, so handleMessage treats the reply as a later
        // page. For example, from page 1 this asks for page 2, and the result is appended.
        page++;
        if (type == 0) {
            requestRewardList();
        } else {
            requestTipList(true);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes handleMessage replace the list instead of appending to it.
        page = 1;
        if (type == 0) {
            requestRewardList();
        } else {
            requestTipList(true);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_score_list;
    }
}
