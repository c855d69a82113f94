/*
 * Lists system notices in pages of 20, with pull-to-refresh and load-more, and opens
 * NoticeSysSecondActivity for a tapped item. The first load, refresh and load-more all set page
 * and call loadList, which tags the request with arg1 272 and arg2 equal to that page.
 * handleMessage uses arg2 to replace the list for page 1 or to append for later pages. The is_read
 * filter comes from the "read" intent extra and is 0 when absent.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.NoticeMessage;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.NoticeAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class NoticeSystemActivity extends BaseActivity<NoticePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.common_list) RecyclerView mList;
    @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeLayout;

    private NoticeAdapter adapter;

    /**
     * Next page to request, starting at 1; onLoadMoreRequested increments it before sending.
     */
    private int page = 1;
    private int isRead;

    @Override
    public void showMessage(String s) {

    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            switch (message.arg1) {
                case 272:
                    // Drops replies for a page that is neither 1 nor the current one. For example,
                    // a page-2 reply arriving after load-more has moved page to 3 is ignored,
                    // while page-1 replies are always applied.
                    if (message.arg2 != 1 && message.arg2 != page) {
                        break;
                    }
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    stateMain();
                    List<NoticeMessage> data = (List<NoticeMessage>) message.obj;
                    // Page 1 replaces every row, so a refresh discards earlier pages; later pages
                    // append only non-empty results.
                    if (message.arg2 == 1) {
                        adapter.setNewData(data);
                    } else {
                        if (data != null && !data.isEmpty()) {
                            adapter.addData(data);
                        }
                    }
                    // A null or empty page ends load-more; for example, a third page with no rows
                    // calls loadMoreEnd, so no further page is requested.
                    if (data != null && data.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
            }
        }
    }
    @Override protected boolean isImmersionBlack() { return true; }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isRead = getIntent().getIntExtra("read", 0);
        setupSwipeLayout();
        setupRecycler();
        reload();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_system;
    }

    private void setupSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * Must run before reload in initData, because the reply handler uses the adapter created here.
     */
    private void setupRecycler() {
        mTitleBar.setTitle("\u7cfb\u7edf\u6d88\u606f");
        adapter = new NoticeAdapter();
        adapter.setOnLoadMoreListener(this, mList);
        adapter.setOnItemClickListener(this);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
    }

    private void loadList() {
        CommonParam param = new CommonParam();
        param.put("p", page + "");
        // Page size 20; page p holds rows 20*(p-1)+1 to 20*p, so page 3 covers rows 41 to 60.
        param.put("pcount", "20");
        param.put("is_read", isRead + "");
        Message message = Message.obtain(this);
        message.arg1 = 272;
        message.arg2 = page;
        mPresenter.getNoticeSystenm(message, param);
    }

    /**
     * Shows the full loading state; stateMain in a successful 272 reply clears it.
     */
    private void reload() {
        stateLoading();
        page = 1;
        loadList();
    }

    /**
     * Resets to page 1 without stateLoading, since the swipe layout shows its own spinner.
     */
    @Override public void onRefresh() {
        page = 1;
        loadList();
    }

    @Override public void onLoadMoreRequested() {
        page++;
        loadList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses this.adapter rather than the parameter and passes the tapped notice's id to the
        // detail screen.
        NoticeSysSecondActivity.start(this, this.adapter.getItem(position).id);
    }
}
