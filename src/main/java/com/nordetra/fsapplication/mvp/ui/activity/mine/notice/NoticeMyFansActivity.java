/*
 * Lists the user's fans page by page and lets the user follow or unfollow each one from its row.
 * open stores a read flag in the intent, initData copies it into readFlag, and every page request
 * sends it, tagged with arg1 272. handleMessage splits replies by what and arg1: 272 fills or
 * extends the list, while 14 and 15 set the both flag of the row at clickedPosition. pageNo and
 * clickedPosition are shared between the click handlers and handleMessage, so each reply is
 * applied to whatever page or row they hold when it arrives.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.FansAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeMyFansActivity extends SwipeBackBaseActivity<NoticePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;

    private FansAdapter adapter;
    private int pageNo = 1;
    /**
     * Position of the last tapped follow button; it stays -1 until one is tapped.
     */
    private int clickedPosition = -1;
    /**
     * Sent as is_read with every page request; hasReadArg sets it.
     */
    private int readFlag;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_fans_notice;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    private void initRefreshListener() {
        // A pull resets pageNo to 1, so the reply replaces the list instead of being appended.
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestFans();
            }
        });
    }

    /**
     * Starts this activity with read stored under the key that hasReadArg reads back.
     */
    public static void open(Context context, int read) {
        Bundle bundle = new Bundle();
        bundle.putInt("read", read);
        Intent intent = new Intent(context, NoticeMyFansActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With no extras, readFlag keeps its default of 0. With extras but no read key, it becomes -1
     * and the method returns false. Either way the value is sent as is_read, for example "0" or
     * "-1".
     */
    private boolean hasReadArg() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return false;
        }
        readFlag = bundle.getInt("read", -1);
        return -1 != readFlag;
    }

    private void requestFans() {
        CommonParam param = new CommonParam();
        param.put("p", pageNo + "");
        param.put("pcount", "20");
        param.put("is_read", readFlag+"");
        Message message = Message.obtain(this);
        // 272 marks the reply as a list page, so handleMessage can tell it apart from the 14 and
        // 15 replies.
        message.arg1 = 272;
        mPresenter.getNoticeMyFan(message, param);
    }

    private void reloadFans() {
        stateLoading();
        requestFans();
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {

            if (msg.arg1 == 272) {
                List<MyFans> data = (List<MyFans>) msg.obj;
                // On page 1 the refresh header closes and the list is replaced, even with null or
                // empty data. Later pages append only non-empty data.
                if (pageNo == 1) {
                    if (mSwipeLayout != null) mSwipeLayout.finishRefresh();
                    stateMain();
                    adapter.setNewData(data);
                } else {
                    if (data != null && !data.isEmpty()) {
                        adapter.addData(data);
                    }
                }

                // A null or empty page ends load-more; any other page re-enables it.
                if (data != null && data.size() > 0)
                    adapter.loadMoreComplete();
                else {
                    adapter.loadMoreEnd();
                }
            } else if (msg.arg1 == 14) {
                // The row is found through clickedPosition, not from the reply, so the row that
                // changes is the one last tapped.
                MyFans myFans = (MyFans) adapter.getItem(clickedPosition);
                myFans.both = 1;
                adapter.notifyItemChanged(clickedPosition);
            } else if (msg.arg1 == 15) {
                MyFans myFans = (MyFans) adapter.getItem(clickedPosition);
                myFans.both = 0;
                adapter.notifyItemChanged(clickedPosition);
            }
        } else if (msg.arg1 == 272) {
            // A failed list page ends the refresh, or fails load-more so that its retry asks for
            // the same page again.
            if (pageNo == 1) {
                if (mSwipeLayout != null) mSwipeLayout.finishRefresh();
            } else {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must run before the first request, so readFlag is set when requestFans builds is_read.
        hasReadArg();
        initRefreshListener();
        titleBar.setTitle("我的粉丝");
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_default_page, null));
        adapter.setOnLoadMoreListener(this, mList);
        mList.setAdapter(adapter);
        reloadFans();
    }

    @Override
    protected void onDestroy() {
        mList = null;
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        requestFans();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // Only the tv_collent child reacts. A row with both equal to 1 asks for confirmation
        // before calling delAttention. Any other value calls addAttention directly when logged in,
        // or opens the login screen otherwise.
        if (view.getId() == R.id.tv_collent) {
            clickedPosition = position;
            final MyFans fans = this.adapter.getItem(position);
            if (fans.both == 1) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(NoticeMyFansActivity.this);
                builder.content("确定要取消关注吗？");
                builder.cancelable(true);
                builder.positiveText(R.string.dialog_confirm);
                builder.negativeText(R.string.dialog_cancel);

                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        CommonParam param = new CommonParam();
                        // The id comes from fans, captured when the row was tapped.
                        param.put("f_uid", fans.id);
                        mPresenter.delAttention(Message.obtain(NoticeMyFansActivity.this), param);
                    }
                });
                builder.show();

            } else {
                if (LoginSession.getInstance().isLoggedIn()) {
                    CommonParam param = new CommonParam();
                    param.put("f_uid", fans.id);
                    mPresenter.addAttention(Message.obtain(this), param);
                } else {
                    LoginActivityX.start(NoticeMyFansActivity.this);
                }

            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens that fan's home page, passing 2 and the fan's id as a string.
        int uid = this.adapter.getItem(position).id;
        PersonalHomePageActivity.start(this, 2, String.valueOf(uid));
    }

}
