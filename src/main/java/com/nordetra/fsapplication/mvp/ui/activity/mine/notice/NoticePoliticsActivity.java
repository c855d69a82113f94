/*
 * Shows a paged list of notices and reacts to taps on them. A SmartRefreshLayout header drives
 * refresh: it resets pageNo to 1 and updates the tips text. Adapter load-more increments pageNo,
 * and both send the same request, whose reply arrives in handleMessage. Rows with status 100 or
 * 103 open a dialog whose confirm button leads to the question detail screen; other rows open that
 * screen directly.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.message.NoticePoliticsItem;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.NoticePoliticsAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 党政消息
 */
public class NoticePoliticsActivity extends BaseActivity<NoticePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipe_layout)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private NoticePoliticsAdapter adapter;
    /**
     * Next page to request, starting at 1. handleMessage reads it to choose between replacing and
     * appending.
     */
    private int pageNo = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_notices;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }


    /**
     * Closes the refresh header 500 ms later and resets the tips text. The inner null check
     * matters because unbind can null refreshLayout before the delayed task runs.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null)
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

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                tipsTv.setText("正在刷新...");
                requestPolitics();
            }
        });

        // After 500 ms the header height is set to 44 dp converted to pixels. This is skipped if
        // the view has been released by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    private void initRecyclerView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticePoliticsAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mList);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mList.setAdapter(adapter);
    }


    private void requestPolitics() {
        CommonParam param = new CommonParam();
        param.put("p", pageNo + "");
        // Same paging parameters as the other notice lists: the page as a string and a fixed size
        // of 20. For example, one load-more from page 1 sends p=2.
        param.put("pcount", "20");
        mPresenter.getNoticePolitics(Message.obtain(this), param);
    }

    private void reloadPolitics() {
        stateLoading();
        requestPolitics();
    }

    private void showItemDialog(final NoticePoliticsItem item) {
        Dialog mAddTor = new Dialog(this, R.style.alert_edit_style);
        mAddTor.setContentView(R.layout.dialog_alert_politics_notice);
        mAddTor.setCanceledOnTouchOutside(true);

        mAddTor.getWindow().setGravity(Gravity.CENTER);
        mAddTor.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sets the window width to the full screen width, so the centred dialog spans the screen
        // over a transparent background.
        WindowManager.LayoutParams p = mAddTor.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth(this);
        mAddTor.getWindow().setAttributes(p);

        TextView content_tv = (TextView) mAddTor.findViewById(R.id.tv_content);
        TextView confirm_tv = (TextView) mAddTor.findViewById(R.id.tv_confirm);
        TextView cancel_tv = (TextView) mAddTor.findViewById(R.id.tv_cancel);
        int status = item.status;
        // Only statuses 100 and 103 get a message. onItemClick calls this method for just those
        // two, so the content text is always set.
        if (status == 100) {
            content_tv.setText("亲爱的网友:\n您于" + item.create_time + "提交的“" + item.content + "”已经有新的回复，请查看。");
        } else if (status == 103) {
            content_tv.setText("亲爱的网友:\n用户“" + item.user + "”支持了您于" + item.create_time + "提交的“" + item.content + "”");
        }

        // Confirm opens the question detail for item.rid and then dismisses; cancel only
        // dismisses. Both first pass the view to the click tracker.
        confirm_tv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PoliticsQuestionDetailActivity.start(this, item.rid);
            mAddTor.dismiss();
        });

        cancel_tv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            mAddTor.dismiss();
        });


        mAddTor.show();
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            List<NoticePoliticsItem> data = (List<NoticePoliticsItem>) msg.obj;
            stateMain();
            // Page 1 replaces the list and closes the header after the delay, without changing the
            // load-more state. A later page appends and re-enables load-more when non-empty, and
            // ends load-more when null or empty.
            if (pageNo == 1) {
                stateMain();
                finishRefreshDelayed();
                adapter.setNewData(data);
            } else {
                if (data != null && !data.isEmpty()) {
                    adapter.loadMoreComplete();
                    adapter.addData(data);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A failure on page 1 ends the refresh and shows the error state. A failure on a later
            // page marks the footer failed and steps the page number back so it can be retried.
            if (pageNo == 1) {
                finishRefreshDelayed();
                stateError();
            } else {
                pageNo--;
                adapter.loadMoreFail();
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initRefreshLayout();
        initRecyclerView();
        // pageNo is reset before the first request so that the reply is handled as page 1.
        pageNo = 1;
        stateLoading();
        reloadPolitics();
    }

    @Override
    protected void onDestroy() {
        mList = null;
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        requestPolitics();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        requestPolitics();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final NoticePoliticsItem item = this.adapter.getItem(position);
        // Returns without action when getItem yields null.
        if (item == null) return;
        int status = item.status;
        // Statuses 100 and 103 go through the confirmation dialog; every other status opens the
        // detail screen for item.rid directly.
        if (status == 100 || status == 103) {
            showItemDialog(item);
        } else {
            PoliticsQuestionDetailActivity.start(this, item.rid);
        }
    }
}
