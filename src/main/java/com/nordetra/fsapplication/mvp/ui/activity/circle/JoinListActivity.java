/*
 * Shows a pull-to-refresh, paged list of users tied to a plate id from the launching Intent.
 * initData checks the id, sets up the list and requests page 1. A later page is requested when the
 * list comes to rest with its last row visible, and a swipe starts again at page 1. Each request
 * goes through CirclePresenter.getJoinList tagged with arg1 272, and handleMessage reads the
 * reply. The adapter's haveMore and adding flags gate loadMore, so only one extra-page request
 * runs at a time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.JoinUserAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class JoinListActivity extends BaseActivity<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.mListView)
    ListView mListView;

    private JoinUserAdapter adapter;
    /**
     * The 1-based number of the next page to request. It is reset to 1 by reload and onRefresh,
     * and advanced in handleMessage after each non-empty page.
     */
    private int page = 1;
    private String plateId;

    private void initSwipeRefresh() {
        // Guards against a layout without the swipe view; handleMessage and onDestroy also check
        // it for null.
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light);

    }

    private void initTitleAndList() {
        mTitleBar.setTitle("看看谁都参与了~");
        adapter = new JoinUserAdapter(this);
        // Paging stays off until the first reply turns it on, so scrolling cannot trigger loadMore
        // before page 1 arrives.
        adapter.setHaveMore(false);
        mListView.setOnScrollListener(this);
        mListView.setAdapter(adapter);
    }

    /**
     * Returns true only for a non-empty "plate_id" extra. With no extras bundle the result is
     * false; with no key, plateId becomes "" and the result is false.
     */
    private boolean readPlateId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        plateId = bundle.getString("plate_id", "");
        if (!TextUtils.isEmpty(plateId)) {
            return true;
        }
        return false;
    }

    private void loadMore() {
        // Both flags must allow the request. haveMore comes from the last reply, and adding is
        // cleared only in handleMessage's error_code 0 branch, so scroll stops during a request
        // are ignored.
        if (adapter.isHaveMore()) {
            if (!adapter.isAdding()) {
                adapter.setAdding(true);
                requestJoinList();
            }
        }
    }

    private void requestJoinList() {
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        // The page size of 20 must match the 20 that handleMessage compares against to decide
        // whether more pages exist.
        param.put("pcount", "20");
        param.put("plate_id", plateId);

        Message message = Message.obtain(this);
        // 272 tags the reply so handleMessage can pick out join-list results.
        message.arg1 = 272;
        mPresenter.getJoinList(message, param);
    }

    private void reload() {
        // Shows the loading view first; handleMessage later switches to the main or error view.
        stateLoading();// 显示自定义Loading视图

        page = 1;
        requestJoinList();
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        // Only a reply with what 1001 and error_code 0 changes the list. Any other what value
        // shows the error view on page 1 and a toast on later pages.
        if (1001 == message.what) {
            if (272 == message.arg1) {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                ResponseBase response = (ResponseBase) message.obj;
                if (response.error_code == 0) {
                    stateMain();
                    adapter.setAdding(false);
                    if (response.data != null && ((List<?>) response.data).size() > 0) {
                        // Example: with 20 per page, a reply of 20 rows keeps haveMore true, while
                        // a reply of 7 rows sets it false, so no further page is requested.
                        if (((List<?>) response.data).size() < 20) {
                            adapter.setHaveMore(false);
                        } else {
                            adapter.setHaveMore(true);
                        }
                        // Page 1 replaces the list, as after a refresh; later pages append to it.
                        if (page == 1) {
                            adapter.setList((List) response.data);
                        } else {
                            adapter.addList((List) response.data);
                        }
                        // page advances only after rows arrive, so an empty reply leaves it
                        // pointing at the same page.
                        page++;
                    } else {
                        // An empty first page just shows the main view; the adapter keeps whatever
                        // list it already held.
                        if (page == 1) {
                            stateMain();
                        } else {
                            // An empty later page ends paging, and notifyDataSetChanged makes the
                            // list redraw with the new flag.
                            adapter.setHaveMore(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (page == 1) {
                        stateMain();
                    } else {
                        adapter.setHaveMore(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (272 == message.arg1) {
                if (page == 1) {
                    stateError();// 显示错误视图
                } else {
                    shortToast(R.string.lib_frame_error_tip);
                }
            }

        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_join_lsit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSwipeRefresh();
        if (readPlateId()) {
            initTitleAndList();
            reload();
        } else {
            finish();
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
    public void onRefresh() {
        page = 1;
        requestJoinList();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has stopped, the first row is off screen and the last row
        // is showing. Because firstVisiblePosition must be above 0, a list short enough to fit on
        // screen never asks for more.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0) {
                if (view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                    // 倒数第一个item可视
                    loadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
