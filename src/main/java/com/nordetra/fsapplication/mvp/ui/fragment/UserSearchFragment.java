/*
 * Searches users by keyword and shows the paged results in a pull-to-refresh list with follow and
 * unfollow buttons on each row. A keyword arrives through setData, and requestUsers sends the
 * page, the page size and the keyword to the presenter. Replies come back in handleMessage, which
 * replaces or appends rows and updates the follow state of the clicked row. The needRefresh flag
 * gates every request: each caller sets it first, and requestUsers clears it before sending, so a
 * request only goes out after init, a new keyword, a pull or a load-more.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.mvp.modle.SearchUserRsp;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchAnchorAdapter2;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * 搜索用户
 */
public class UserSearchFragment extends SimpleFragment<IndexPresent> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeLayout;


    @BindView(R.id.search_rv)
    RecyclerView searchRv;

    private SearchAnchorAdapter2 adapter;

    /**
     * This is a 1-based page index sent with each request. It is reset to 1 on a new keyword or a
     * pull, raised by load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Rows per page, sent as pcount.
     */
    private int pageSize = 10;

    String keyword;

    /**
     * True when a request is wanted. requestUsers does nothing while it is false and clears it
     * before sending.
     */
    private boolean needRefresh;

    /**
     * Row of the most recent follow-button tap. Replies with arg1 14 and 15 change the row at this
     * index, whichever row was tapped last.
     */
    private int clickedPosition;
    /**
     * Set while a follow request is out, so repeated taps send no second request. It is cleared by
     * a follow or unfollow reply, or by any reply in the other branch.
     */
    private boolean attentionPending;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rv_swipe_layout, container, false);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // A pull restarts at page 1. needRefresh must be set here, or requestUsers would
                // return without sending.
                needRefresh = true;
                page  = 1;
                requestUsers();
            }
        });
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        initRefreshLayout();
        adapter = new SearchAnchorAdapter2(getActivity());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_simple_empty, null));
        adapter.setOnLoadMoreListener(this, searchRv);
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Only the first row gets a 10dp top gap.
                if (itemPosition == 0) {
                    outRect.top = ScreenUtils.dp2px(10);
                }
            }
        });
        // needRefresh is opened so this first requestUsers can pass its gate. The request still
        // only goes out if setData has already stored a non-empty keyword.
        needRefresh = true;
        stateLoading();
        searchRv.setAdapter(adapter);
        requestUsers();
    }


    @Override
    public void setData(Object data) {
        String keyword = (String) data;
        // Repeating the current keyword changes nothing and keeps the loaded pages.
        if (keyword.equals(this.keyword)) return;
        this.keyword = keyword;
        needRefresh = true;
        page = 1;
        // The keyword and page are always stored, but the request is sent only while the fragment
        // is visible and has a context. Otherwise needRefresh stays true and setUserVisibleHint
        // sends it later. For example, setData("abc") on a hidden tab only stores it, and showing
        // the tab requests page 1 of abc.
        if (getUserVisibleHint() && mContext != null && data instanceof String) {
            stateLoading();
            if (!TextUtils.isEmpty(this.keyword)) {
                requestUsers();
            }
        }
    }


    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            switch (msg.arg1) {
                case 11:
                    // Arg1 11 carries a SearchUserRsp. The adapter is given the current keyword
                    // before its rows change.
                    adapter.setKeyword(keyword);
                    List<SearchAnchor.User> list = ((SearchUserRsp)msg.obj).list;
                    // Page 1 replaces all rows and ends the pull animation. Later pages only
                    // append non-empty lists.
                    if (page == 1){
                        stateMain();
                        if (mSwipeLayout!= null) {
                            tipsTv.setText("松开即可刷新");
                            mSwipeLayout.finishRefresh();
                        }
                        adapter.setNewData(list);
                    } else if (list != null && !list.isEmpty()){
                        adapter.addData(list);
                    }
                    // An empty or null page ends load-more. For example, if page 3 comes back
                    // empty, nothing is appended, the adapter stops asking for more, and page
                    // stays 3.
                    if (list != null && list.size() > 0){
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
                // Follow succeeded: mark the clicked row as followed and redraw only that row.
                case 14:
                    attentionPending = false;
                    SearchAnchor.User item = adapter.getItem(clickedPosition);
                    item.is_follow = 1;
                    adapter.notifyItemChanged(clickedPosition);
                    break;
                // Unfollow succeeded: mark the clicked row as not followed and redraw it.
                case 15:
                    attentionPending = false;
                    SearchAnchor.User item1 = adapter.getItem(clickedPosition);
                    item1.is_follow = 0;
                    adapter.notifyItemChanged(clickedPosition);
                    break;
            }
        } else {
            // A failed follow or first page switches the whole screen to the error state.
            attentionPending = false;
            if (mSwipeLayout != null) {
                mSwipeLayout.finishRefresh();
            }
            // A failed search reply carries no arg1, so anything but a follow reply is the list.
            if (msg.arg1 != 14 && msg.arg1 != 15 && page > 1) {
                // Stepping page back makes the next load-more ask for the same page again. A
                // failed page 2 returns page to 1, and the next onLoadMoreRequested raises it to
                // 2.
                page--;
                adapter.loadMoreFail();
                return;
            }
            stateError();
        }
    }

    /** 请求搜索结果 */
    private void requestUsers(){
        if (!needRefresh) return;
        if (TextUtils.isEmpty(keyword)) return;
        // The presenter is created here if mPresenter is still missing, so the request can still
        // be sent.
        if (mPresenter == null) {
            this.mPresenter = obtainPresenter();
        }
        // The gate closes before the call, so any further request waits until a caller sets
        // needRefresh again.
        needRefresh = false;
        CommonParam params = new CommonParam();
        params.put("page", "" + page);
        params.put("pcount", "" + pageSize);
        params.put("keyword", keyword);
        if (mPresenter == null) return;
        mPresenter.userSearch(Message.obtain(this), params);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        final SearchAnchor.User user = this.adapter.getItem(position);
        // On the follow button: a logged-out user is sent to login, an unfollowed row sends a
        // follow, and a followed row asks for confirmation before unfollowing.
        if (view.getId() == R.id.tv_add_focus){
            clickedPosition = position;
            if (!LoginSession.getInstance().isLoggedIn()){
                LoginActivityX.start(getActivity());
            } else if (user.is_follow == 0){
                // Following oneself is refused by comparing the row's id with the logged-in user's
                // id.
                if (user.userid == Long.valueOf(LoginSession.getInstance().getUser().userid)){
                    shortToast("自己不能关注自己");
                    return;
                }
                // Drops the tap while a follow request is still out.
                if (attentionPending) return;
                attentionPending = true;
                CommonParam params = new CommonParam();
                params.put("f_uid", user.userid);
                mPresenter.addAttention(Message.obtain(this), params);
            } else {
                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getActivity());
                builder.setMessage("确定取消关注该用户？");
                builder.setRightText("取消");
                builder.setLeftText("确定");
                TipsDialog tipsDialog = builder.build();
                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onRightClick() {
                        // The right button only clears attentionPending and sends nothing.
                        attentionPending = false;
                    }

                    @Override
                    public void onLeftClick() {
                        // The left button sends the unfollow request for this row.
                        CommonParam params = new CommonParam();
                        params.put("f_uid", user.userid);
                        mPresenter.delAttention(Message.obtain(UserSearchFragment.this), params);
                    }
                });
                tipsDialog.show();
            }
        } else if (view.getId() == com.zhy.view.flowlayout.R.id.center || view.getId() == R.id.tv_user_name){
            // The center view or the user name opens that user's home page, the same as a tap on
            // the row itself.
            PersonalHomePageActivity.start(getActivity(), 2, user.userid + "");
        }
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends a held-back request when the tab becomes visible with a keyword that setData
        // stored but did not fetch.
        if (isVisibleToUser && !TextUtils.isEmpty(keyword) && needRefresh && mContext != null) {
            stateLoading();
            requestUsers();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchAnchor.User user = this.adapter.getItem(position);
        PersonalHomePageActivity.start(getActivity(), 2, user.userid + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more moves to the next page and reopens the gate. A failed reply steps page back
        // again.
        page++;
        needRefresh = true;
        requestUsers();
    }
}
