/*
 * Shows disclose notice items as a paged list with pull-to-refresh and load-more. Requests go
 * through NoticePresenter.getNoticeDisclose with a page number and a page size of 20, and replies
 * come back to handleMessage. A page 1 reply replaces the list and a later page is appended. The
 * page field is the shared state: refresh resets it to 1, load-more raises it, and a failed
 * load-more lowers it again. Tapping an item opens a reply dialog or the detail screen, depending
 * on its status.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.message.NoticeDiscloseItem;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.NoticeDiscloseAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeDiscloseActivity extends BaseActivity<NoticePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.view_main)
    RecyclerView mList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    private NoticeDiscloseAdapter discloseAdapter;
    /**
     * One-based page index, sent as "p". handleMessage checks it to tell a first-page reply, which
     * replaces the list, from a later one, which is appended.
     */
    private int page = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_disclose;
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    /**
     * Ends the refresh 500 ms after the reply and restores the idle tip text. refreshLayout is
     * checked again inside the runnable because the unbinder's clearViews may null it during the
     * wait.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void setupRefresh(){
        // A pull restarts at page 1 and shows the in-progress tip, which finishRefreshDelayed
        // later resets.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                page = 1;
                tipsTv.setText("正在刷新...");
                loadNotices();
            }
        });
        // Sets the header height to 44 dp in pixels after a 500 ms delay; at a density of 3.0 that
        // is 132 px.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        },500);

    }

    private void initList() {

        mList.setLayoutManager(new LinearLayoutManager(this));

        discloseAdapter = new NoticeDiscloseAdapter();
        discloseAdapter.setOnItemClickListener(this);
        // Makes this activity the adapter's load-more listener, so onLoadMoreRequested fetches the
        // next page.
        discloseAdapter.setOnLoadMoreListener(this, mList);
        discloseAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mList.setAdapter(discloseAdapter);

    }

    private void loadNotices(){
        CommonParam param = new CommonParam();
        // The page is sent as a decimal string (page 3 becomes "3"), and Message.obtain(this)
        // addresses the reply to handleMessage.
        param.put("p", ""+page);
        param.put("pcount", "20");
        mPresenter.getNoticeDisclose(Message.obtain(this), param);
    }

    private void startLoad() {
        stateLoading();
        loadNotices();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setupRefresh and initList run before the first load because handleMessage uses
        // discloseAdapter as soon as a reply arrives.
        super.initData(savedInstanceState);
        setupRefresh();
        initList();
        page = 1;
        stateLoading();
        startLoad();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(NoticeDiscloseActivity.this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Code 1001 carries a list of NoticeDiscloseItem in obj; any other code is handled as a
        // failure.
        switch (msg.what) {
            case 1001:
                List<NoticeDiscloseItem> list = (List<NoticeDiscloseItem>) msg.obj;
                stateMain();
                // Page 1 replaces every row and closes the refresh. On a later page, a null or
                // empty result ends load-more, so page 4 returning 0 items stops further requests.
                if (page == 1) {
                    stateMain();
                    finishRefreshDelayed();
                    discloseAdapter.setNewData(list);
                } else {
                    if (list != null && !list.isEmpty()) {
                        discloseAdapter.loadMoreComplete();
                        discloseAdapter.addData(list);
                    } else {
                        discloseAdapter.loadMoreEnd();
                    }
                }
                break;
            default:
                // A failed later page steps page back so that the retry asks for the same page.
                // For example, page 3 fails, page drops to 2, and the next load-more requests 3
                // again.
                if (page == 1) {
                    finishRefreshDelayed();
                    stateError();
                } else {
                    page--;
                    discloseAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices();
    }

    @Override
    protected void onDestroy() {
        mList = null;
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so that loadNotices sends the next number;
        // handleMessage lowers it again on failure.
        page++;
        loadNotices();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions without an item are ignored, and any status other than 104 or 200 does
        // nothing.
        NoticeDiscloseItem item = discloseAdapter.getItem(position);
        if (item == null) return;

        // 104 shows the reply notice dialog, 200 opens the detail page directly
        if (item.status == 104) {
            showReplyDialog(item);
        }else if(item.status == 200){
            DiscloseDetailActivity.launch(this, item.rid);
        }
    }

    private void showReplyDialog(NoticeDiscloseItem item){
        // Builds a centred dialog as wide as the screen, on a transparent window background, that
        // closes on a touch outside.
        Dialog dialog = new Dialog(this, R.style.PauseDialogTheme);
        dialog.setContentView(R.layout.dialog_notice_disclose);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        window.setAttributes(lp);

        TextView contentTv = dialog.findViewById(R.id.dialog_content);
        TextView viewTv = dialog.findViewById(R.id.go_detail);
        TextView closeTv = dialog.findViewById(R.id.close_text);
        // The text, built from the item's date and content, is set only for status 104.
        if (item.status == 104){
            contentTv.setText("亲爱的网友:\n您于"+item.date+"提交的报料“"+item.content+"”已经有新的回复，请查看！");
        }

        // Both buttons pass the click to Tracker.onClick first. This one opens the detail screen
        // with the item's rid and then dismisses, while the close button only dismisses.
        viewTv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            DiscloseDetailActivity.launch(this, item.rid);
            dialog.dismiss();
        });
        closeTv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }
}
