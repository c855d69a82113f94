/*
 * Shows the user's subscription messages in pages of 20, with pull-to-refresh and load-more, and
 * opens a personal home page when one is tapped. loadNotices sends the current page with is_read=1
 * to NoticePresenter. Replies come to handleMessage, which replaces the list when page is 1 and
 * appends otherwise. Tapping an item records its position and marks it read at once if unread. A
 * result with request code 10086 and RESULT_OK also marks the recorded item read.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.UserMessage;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.UserMessageAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class NoticeUserActivity extends SwipeBackBaseActivity<NoticePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.recyclerView) RecyclerView mList;
    @BindView(R.id.view_main) SwipeRefreshLayout mSwipeLayout;

    private UserMessageAdapter adapter;

    /**
     * Replies carry no page tag, so handleMessage reads this field when the reply arrives to
     * choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Position of the last tapped item, read by onActivityResult.
     */
    private int selectedPos;

    @Override
    public void showMessage(String s) {

    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Stops the refresh spinner on every reply, success or not.
        mSwipeLayout.setRefreshing(false);
        if (message.what == 1001) {
            List<UserMessage> notices = (List<UserMessage>) message.obj;
            // After two load-more calls page is 3, so a reply appends; a refresh sets page back to
            // 1 first, so its reply replaces every row.
            if (page == 1) {
                stateMain();
                adapter.setNewData(notices);
            } else {
                if (notices != null && !notices.isEmpty()) {
                    adapter.addData(notices);
                }
            }
            // A null or empty page ends load-more, so scrolling stops requesting further pages.
            if (notices != null && notices.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override protected boolean isImmersionBlack() { return true; }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setupSwipeLayout();

        titleBar.setTitle("\u6211\u7684\u8ba2\u9605");

        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserMessageAdapter();
        // Shown when the adapter has no rows, for example when page 1 returns nothing.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mList);
        mList.setAdapter(adapter);
        // Runs after the adapter is set, because the reply handler uses it.
        reload();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_user;
    }


    private void setupSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }


    private void loadNotices() {
        CommonParam param = new CommonParam();
        param.put("p", page+"");
        param.put("pcount", "20");
        param.put("is_read", "1");
        mPresenter.getNoticeUser(Message.obtain(this), param);
    }

    /**
     * Does not reset page; it is called only from initData, while page is still 1.
     */
    private void reload() {
        stateLoading();
        loadNotices();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the item at selectedPos read and redraws the list.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            UserMessage m = adapter.getItem(selectedPos);
            m.is_read = 1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final UserMessage item = this.adapter.getItem(position);
        selectedPos = position;
        // Unread items are marked read locally right away and open with 110; items already read
        // open with 111.
        if (item.is_read == 0) {
            PersonalHomePageActivity.start(this, 110, item.id);
            item.is_read = 1;
            this.adapter.notifyDataSetChanged();
        } else {
            PersonalHomePageActivity.start(this, 111, item.id);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it.
        page++;
        loadNotices();
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the reply replaces the whole list.
        page = 1;
        loadNotices();
    }
}
