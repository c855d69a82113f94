/*
 * Shows a paged list of the users who liked the item named by the "id" extra. Each request goes
 * through CirclePresenter.getPraiseList with a page number, a page size of 20 and the id, tagged
 * with arg1 272. Replies come back to handleMessage under what 1001 and arg1 272. pageIndex starts
 * at 1 and goes up after each non-empty page. Pull-to-refresh resets it, and scrolling to the
 * bottom fetches the next page while the adapter reports more and no load is in flight.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.PraiseUserAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class PraiseListActivity extends BaseActivity<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(2131297887)
    ListView mListView;

    private PraiseUserAdapter adapter;
    private com.badoo.mobile.util.WeakHandler delayedRunner = new com.badoo.mobile.util.WeakHandler();
    private String praiseId;
    /**
     * The page number sent with the next request. When it is 1, the reply replaces the list
     * instead of appending to it.
     */
    private int pageIndex = 1;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private void initSwipeLayout() {
        if (mSwipeLayout == null) return;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void initListView() {
        titleBar.setTitle("看看都谁点赞了~");
        adapter = new PraiseUserAdapter(this);
        adapter.setHaveMore(false);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mListView.setAdapter(adapter);
    }

    public static void start(Context ctx, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Intent intent = new Intent(ctx, PraiseListActivity.class);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // A full page of 20 keeps paging on, and a shorter page turns it off. For example, from
        // pageIndex 1 a reply of 20 items replaces the list, sets haveMore and moves to page 2. A
        // following reply of 5 items is appended, clears haveMore and moves to page 3. An empty
        // first page shows the error state, and an empty later page just stops paging.
        switch (msg.what) {
            case 1001:
                switch (msg.arg1) {
                    case 272: {
                        stateMain();
                        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
                        List list = (List) msg.obj;
                        if(list != null && list.size() > 0){
                            if(list.size() < 20){
                                adapter.setHaveMore(false);
                            }else {
                                adapter.setHaveMore(true);
                            }
                            if(pageIndex == 1 ){
                                adapter.setList(list);
                            }else{
                                adapter.addList(list);
                            }
                            ++pageIndex;
                        }else{
                            if (pageIndex == 1) {
                                stateError();
                            }else{
                                adapter.setHaveMore(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * The swipe layout is wired before the id check. A missing or empty id closes the screen
     * without building the list or sending a request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSwipeLayout();
        if(readIdFromIntent()){
            initListView();
            loadFirstPage();
        }else{
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        pageIndex = 1;
        requestPraiseList(true);
    }

    /**
     * Loads more only once scrolling stops, the first row is off screen and the last visible row
     * is the adapter's final one. A list that fits on one screen therefore never triggers paging.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0) {
                if (view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                    loadMore();
                }
            }
        }
    }

    private void loadMore() {
        // Both flags must allow it, so a second fetch is not started while one is already pending.
        if (adapter.isHaveMore()) {
            if (!adapter.isAdding()) {
                adapter.setAdding(true);
                requestPraiseList(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private boolean readIdFromIntent() {
        Bundle args = getIntent().getExtras();
        if (args == null) {return false;}
        // The default is an empty string, so a missing key and an empty value are rejected by the
        // same check below.
        praiseId = args.getString("id", "");
        if (TextUtils.isEmpty(praiseId)) { return false; }
        return true;
    }

    private void requestPraiseList(final boolean empty){
        CommonParam param = new CommonParam();
        param.put("page", "" + pageIndex);
        param.put("pcount", "20");
        param.put("id", praiseId);

        // Tagging the message with arg1 272 is what lets handleMessage recognise this reply. The
        // request sends the current pageIndex, which handleMessage advances.
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        mPresenter.getPraiseList(msg, param);
    }

    /**
     * Shows the loading state before the first request. handleMessage switches to the main state,
     * or to the error state if the first page is empty.
     */
    private void loadFirstPage() {
        stateLoading();
        requestPraiseList(true);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131493071;
    }

    @Override
    public void showMessage(String message) { }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps are only reported to the analytics tracker; no other action follows.
        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
    }


}
