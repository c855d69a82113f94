/*
 * Lists meeting notices in pages of 20 inside a SwipeRefreshLayout and opens a tapped meeting's
 * url in MeetingWebViewActivity. The activity itself is the refresh, item-click and load-more
 * listener. Each of these paths sets the shared page field and calls loadMeetings, whose reply
 * lands in handleMessage.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.MeetingList;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.MeetingWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.MeetingListAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeMeetingActivity extends BaseActivity<NoticePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.view_main)
    RecyclerView mList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    private MeetingListAdapter meetingAdapter;

    /**
     * One-based page index, sent as "p". A refresh sets it to 1, and each load-more adds one.
     */
    private int page = 1;

    private void setupRefresh(){
        // Without a bound refresh layout, no listener or colours are set.
        if (mSwipeLayout == null) return;
        mSwipeLayout.setOnRefreshListener(this);
        // The refresh spinner's progress animation cycles through these four colours.
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light
        );
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.nordetra.fsapplication.R.layout.activity_notice_meeting;
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    private void loadMeetings(){

        CommonParam param = new CommonParam();
        // Sends the page as a decimal string with a fixed size of 20; Message.obtain(this)
        // addresses the reply to handleMessage.
        param.put("p", ""+page);
        param.put("pcount", "20");

        mPresenter.getNoticeMeeting(Message.obtain(this), param);
    }

    private void startLoad() {
        stateLoading();
        loadMeetings();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupRefresh();
        titleBar.setTitle("会议通知");

        mList.setLayoutManager(new LinearLayoutManager(this));

        meetingAdapter = new MeetingListAdapter();
        meetingAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
        meetingAdapter.setOnItemClickListener(this);
        meetingAdapter.setOnLoadMoreListener(this, mList);

        mList.setAdapter(meetingAdapter);

        // Runs after the adapter is attached, since handleMessage writes to meetingAdapter.
        startLoad();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(NoticeMeetingActivity.this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Stops the refresh spinner on every reply, success or not, before the code is examined.
        mSwipeLayout.setRefreshing(false);
        switch (msg.what) {
            case 1001:
                List<MeetingList> list = (List<MeetingList>) msg.obj;
                // Page 1 replaces the rows and leaves the loading state; later pages append only
                // non-empty results.
                if(page == 1){
                    stateMain();
                    meetingAdapter.setNewData(list);
                }else{
                    if (list != null && !list.isEmpty()) {
                        meetingAdapter.addData(list);
                    }
                }
                // For every page, a non-empty result keeps load-more open and a null or empty one
                // ends it. For example, 20 rows on page 2 mark it complete, and none on page 3 end
                // it.
                if(list != null && list.size()>0){
                    meetingAdapter.loadMoreComplete();
                }else{
                    meetingAdapter.loadMoreEnd();
                }
                break;
            // Any other code does nothing beyond the spinner stop above.
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMeetings();
    }

    @Override
    protected void onDestroy() {
        // Stops the spinner before teardown; the null check covers a layout that was never bound
        // or has already been cleared.
        if(mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        mList = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on positions without an item are ignored. Otherwise the meeting's url opens under a
        // fixed title.
        MeetingList list = meetingAdapter.getItem(position);
        if(list == null) return;

        MeetingWebViewActivity.openWebPage(this, list.url, "我的会议");
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so that loadMeetings asks for the next page.
        page++;
        loadMeetings();
    }
}
