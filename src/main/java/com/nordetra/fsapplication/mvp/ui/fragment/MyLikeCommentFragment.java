/*
 * Lists the user's liked comments page by page and lets the user cancel a like through a confirm
 * dialog, removing that row once the reply arrives. Two requests share handleMessage and are told
 * apart by arg1: 272 is set by requestComments and 273 by cancelPraise. page is the paging cursor
 * for the list request. clickedPosition carries the tapped row from onItemChildClick to the cancel
 * reply. Both request methods create mPresenter on demand when it is still null.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.personal.LikeComment;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.MyLikeCommentAdapter;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class MyLikeCommentFragment extends SimpleFragment<PersonPresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mSwipeLayout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    private MyLikeCommentAdapter adapter;
    /**
     * Page of the latest list request. It starts at 1, initData and refresh reset it, load-more
     * raises it, and a failed load-more lowers it.
     */
    private int page = 1;

    /**
     * Here it is called only for page-1 replies, success or failure, so load-more replies leave
     * the refresh indicator as it is.
     */
    private void scheduleRefreshDone() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(() -> {
                SmartRefreshLayout refreshLayout1 = refreshLayout;
                if (refreshLayout1 != null) {
                    refreshLayout1.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }, 500);
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestComments();
            }
        });

        // Sets the header height to 44 dp, converted to pixels, 500 ms later. The field is read
        // again in case unbinding has nulled it.
        refreshLayout.postDelayed(() -> {
            SmartRefreshLayout refreshLayout1 = refreshLayout;
            if (refreshLayout1 != null) {
                refreshLayout1.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    public static MyLikeCommentFragment newInstance() {
        Bundle args = new Bundle();
        MyLikeCommentFragment fragment = new MyLikeCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestComments() {
        Message msg = Message.obtain(this);
        // Tag 272 routes the reply to the list branch of handleMessage.
        msg.arg1 = 272;

        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        // 8 items per page, with type 3. getUser() must return a user because its id is read
        // directly as uid.
        commonParam.put("pcount", 8);
        commonParam.put("type",3);
        commonParam.put("uid", LoginSession.getInstance().getUser().id);

        // The presenter is created here if none has been set yet, so the request does not depend
        // on the base class having done it.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        mPresenter.getLikeComment(msg, commonParam);

    }

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                List<LikeComment> comments = (List<LikeComment>) message.obj;
                if (page == 1) {
                    stateMain();
                    // Here the refresh indicator is settled on a first-page success.
                    scheduleRefreshDone();
                    adapter.setNewData(comments);
                } else if (comments != null && !comments.isEmpty()) {
                    adapter.addData(comments);
                }

                if (comments != null && comments.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            } else if(273 == message.arg1){
                // Cancel-like reply: hides the loading shown by the dialog's confirm button and
                // removes the tapped row.
                hideLoading();
                shortToast("取消点赞成功");
                // A clickedPosition of -1 means no row is pending, so nothing is removed.
                if(clickedPosition >= 0){
                    adapter.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (272 == message.arg1) {
                if (page == 1) {
                    stateError();
                    scheduleRefreshDone();
                } else {
                    // Steps back after a failed load-more so the retry asks for the same page,
                    // e.g. 5 back to 4.
                    --page;
                    adapter.loadMoreFail();
                }
            } else if(273 == message.arg1){
                // A failed cancel only hides the loading; the row stays.
                hideLoading();
            }
        }
    }

    /**
     * Row index of the last child click, or -1 when there is none. onItemChildClick writes it and
     * the tag-273 reply reads it.
     */
    private int clickedPosition = -1;

    @Override
    public void initData() {
        setErrorResource(R.layout.base_error_list_placeholder_view);
        super.initData();
        setupRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        adapter = new MyLikeCommentAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemChildClickListener(this);

        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.base_empty_list_placeholder_view, null));
        mRecyclerView.setAdapter(adapter);

        // Starting at page 1 makes the first reply replace the list.
        page = 1;
        stateLoading();
        requestComments();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the view-id check so the cancel reply can find the row. It is reset to -1
        // when no item exists at that position.
        clickedPosition = position;
        switch (view.getId()){
            case R.id.removeBtn:
                LikeComment comment = this.adapter.getItem(position);
                if(comment == null){
                    clickedPosition = -1;
                    return;
                }
                showCancelPraiseDialog(comment);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LikeComment comment = this.adapter.getItem(position);
    }

    private void cancelPraise(LikeComment comment){
        Message msg = Message.obtain(this);
        // Tag 273 routes the reply to the cancel branch. The request goes through addPraise with
        // the comment id as cid and type 3.
        msg.arg1 = 273;

        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", comment.id);
        commonParam.put("type", 3);

        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.addPraise(msg, commonParam);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onLoadMoreRequested() {
        ++page;
        requestComments();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_frag_rec_my_comments, null);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it, shows loading and sends the cancel
     * request, and handleMessage hides that loading when the reply comes. Tracker.onClick records
     * each click first.
     */
    private void showCancelPraiseDialog(LikeComment comment){
        CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确认要取消点赞？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(view -> {
            Tracker.onClick(view);
            dialog.dismiss();
        });

        dialog.setConfirmClickListener(view -> {
            Tracker.onClick(view);
            dialog.dismiss();
            showLoading();
            cancelPraise(comment);
        });
        dialog.show();
    }
}
