/*
 * Shows city headline notices as a paged list with pull-to-refresh and load-more, and opens a
 * tapped item through ActionRouter. initData checks the read extra set by start, builds the
 * adapter and asks the presenter for page 1. Each reply arrives in handleMessage, which replaces
 * or appends rows according to the shared page counter. Refresh resets that counter to 1,
 * load-more raises it, and a failed later page lowers it again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.mvp.modle.message.CityHead;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.CityHeadAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeCityHeadActivity extends SwipeBackBaseActivity<NoticePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private CityHeadAdapter adapter;
    /**
     * Page of the request in flight or last loaded; handleMessage reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * Value of the read extra, sent as is_read with every page request.
     */
    private int readType;

    private void initRefreshListener() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 without calling stateLoading, and handleMessage then
                // treats the reply as a fresh first page.
                page = 1;
                requestPage();
            }
        });
    }

    /**
     * The read value travels as an int extra. A caller that passes -1 is treated the same as one
     * that passes nothing, since the screen then closes.
     */
    public static void start(Context context, int read) {
        Bundle bundle = new Bundle();
        bundle.putInt("read", read);
        Intent intent = new Intent(context, NoticeCityHeadActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns true and stores readType only when extras exist and hold a read value other than -1.
     */
    private boolean hasReadExtra() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return false;
        }
        // -1 means the "read" extra was not passed
        readType = args.getInt("read", -1);
        if (readType == -1) {
            return false;
        }

        return true;
    }

    /**
     * Builds the query from the current page and readType with a fixed page size of 20, so page 3
     * sends p=3 and pcount=20; the reply comes back through handleMessage.
     */
    private void requestPage() {
        CommonParam params = new CommonParam();
        params.put("is_read", "" + readType);
        params.put("p", "" + page);
        params.put("pcount", "20");
        mPresenter.getNoticeCityHead(Message.obtain(this), params);
    }

    private void loadFirstPage() {
        stateLoading();
        requestPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_city_head;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initRefreshListener();
        // Without a usable read extra, the activity closes before any view setup or request; the
        // refresh listener is already attached by then.
        if (!hasReadExtra()) {
            finish();
        } else {
            titleBar.setTitle("城市头条");
            mList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new CityHeadAdapter();
            // The adapter shows this view when it holds no rows, such as after an empty first
            // page.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
            adapter.setOnItemClickListener(this);
            adapter.setOnLoadMoreListener(this, mList);
            mList.setAdapter(adapter);

            loadFirstPage();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter field; the parameter is the same adapter registered in
        // initData.
        CityHead data = this.adapter.getItem(position);
        int modelid = data.type;
        long contentid = Integer.valueOf(data.id);
        String url = data.share_url;
        String title = data.title;
        String description = "";
        ActionRouter.route(modelid, this, contentid, url, title, description);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so a failed reply has to lower it again.
        page++;
        requestPage();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // what == 1001 takes obj as one page of CityHead items; any other what is a failed page.
        if (msg.what == 1001) {
            //处理列表
            List<CityHead> list = (List<CityHead>) msg.obj;
            // Page 1, from the first load or a refresh, replaces all rows; later pages append only
            // when they are non-empty.
            if (page == 1) {
                stateMain();
                if (mSwipeLayout != null) {
                    mSwipeLayout.finishRefresh();
                }
                adapter.setNewData(list);
            } else {
                if (list != null && !list.isEmpty()) {
                    adapter.addData(list);
                }
            }
            // Any non-empty page keeps load-more open and an empty or null one ends it. For
            // example, a final page of 7 rows triggers one more request, and that request's empty
            // reply calls loadMoreEnd.
            if (list != null && list.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else if (page == 1) {
            // A failed page 1 ends the refresh and shows the error state.
            if (mSwipeLayout != null) {
                mSwipeLayout.finishRefresh();
            }
            stateError();
        } else {
            // A failed later page fails load-more so that its retry asks for the same page again.
            page--;
            adapter.loadMoreFail();
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the list reference before the base class teardown runs.
        mList = null;
        super.onDestroy();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
