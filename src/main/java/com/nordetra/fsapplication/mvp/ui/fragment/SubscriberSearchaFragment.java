/*
 * Shows paged search results for subscribers matching a keyword, and lets the user follow or
 * unfollow each listed user. A keyword arrives through setData, and the search runs at once if the
 * fragment is visible or later in setUserVisibleHint; pull-to-refresh and load-more reuse
 * searchSubscribers. The presenter answers through handleMessage with what 1001 for success, and
 * arg1 tells the requests apart: 11 for a search page, 14 for follow and 15 for unfollow.
 * pageIndex, needRefresh and followPending are shared by these paths and carry state from a
 * request to its reply.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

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
import com.nordetra.fsapplication.mvp.modle.SearchSub;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchSubAdapter;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class SubscriberSearchaFragment extends SimpleFragment<IndexPresent> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeLayout;

    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private SearchSubAdapter adapter;
    String keyword;
    private int pageIndex = 1; //列表页码
    private int pageCount = 10; //分页数量
    /**
     * Set when a first-page search is due (new keyword or pull-to-refresh), and cleared as soon as
     * searchSubscribers builds a request.
     */
    private boolean needRefresh;
    /**
     * True while a follow request is outstanding, so follow taps on any row are ignored until a
     * reply clears it.
     */
    private boolean followPending;
    /**
     * A follow/unfollow request carries its row's position in arg2, so its reply updates that
     * row.
     */
    private Message obtainForRow(int position) {
        Message msg = Message.obtain(this);
        msg.arg2 = position;
        return msg;
    }


    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // Setting needRefresh and resetting pageIndex to 1 lets searchSubscribers pass its
                // guard and reload the first page, whose reply then replaces the list.
                needRefresh = true;
                pageIndex = 1;
                searchSubscribers();
            }
        });
    }

    /**
     * 搜索订阅者
     */
    private void searchSubscribers() {
        // Page 1 is requested only when needRefresh is set, while load-more pages (pageIndex 2 and
        // up) pass without it. needRefresh is cleared before the request, so a later visibility
        // change does not search again.
        if (!needRefresh && pageIndex == 1) {
            return;
        }
        needRefresh = false;
        CommonParam param = new CommonParam();
        param.put("page", "" + pageIndex);
        param.put("pcount", "" + pageCount);
        param.put("keyword", keyword);
        if (mPresenter == null) {
            return;
        }
        mPresenter.searchSubscriber(Message.obtain(this), param);
    }


    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            if (message.arg1 == 11) {
                adapter.setKeyword(keyword);
                List<SearchSub> list = (List<SearchSub>) message.obj; //返回订阅列表数据
                // The first page replaces the list, leaves the loading or error layout and ends
                // the pull-to-refresh; later pages only append non-empty results.
                if (pageIndex == 1) {
                    stateMain();
                    if (null != mSwipeLayout) {
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    adapter.setNewData(list);
                } else {
                    if (list != null && !list.isEmpty())
                        adapter.addData(list);
                }
                // A null or empty page ends load-more; any non-empty page, even one shorter than
                // pageCount, lets the adapter ask for the next.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (message.arg1 == 14) {
                followPending = false;
                // arg2 is the row position stored by obtainForRow, so only the tapped row flips to
                // followed and is redrawn.
                adapter.getItem(message.arg2).follow = 1;
                adapter.notifyItemChanged(message.arg2);
            } else if (message.arg1 == 15) {
                followPending = false;
                adapter.getItem(message.arg2).follow = 0;
                adapter.notifyItemChanged(message.arg2);
            }
        }else{
            // A failed first search page (arg1 11) switches to the error layout; a failed later
            // page steps pageIndex back and fails load-more. A failed follow releases the guard.
            if (message.arg1 == 11){
                // Example: loading page 3 fails, so pageIndex drops back to 2 and the next
                // load-more asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                } else {
                    stateError();
                }
            } else if (message.arg1 == 14) {
                followPending = false;
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_search);
        super.initData();
        initRefreshLayout();

        // No search starts here; the first request waits for a keyword from setData or
        // setUserVisibleHint.
        adapter = new SearchSubAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.no_data, null));
        adapter.setOnLoadMoreListener(this, searchRv); //adapter加载更多请求listener
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.setAdapter(adapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribers_layout, container, false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchSub searchSub = this.adapter.getItem(position);
        if (view.getId() == R.id.add_content) {//订阅
            // Following or unfollowing needs a logged-in user; otherwise the login screen opens
            // and nothing is sent.
            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginActivityX.start(getActivity());
                return;
            }
            if (searchSub.follow == 0) {//未订阅用户
                //当前用户是否自己
                if (searchSub.userid == Long.valueOf(LoginSession.getInstance().getUser().userid).longValue()) {
                    shortToast("自己不能订阅自己");
                    return;
                }

                // Only one follow request may be outstanding, so repeated taps while one is
                // pending are dropped.
                if (followPending) {
                    return;
                }
                followPending = true;

                CommonParam param = new CommonParam();
                param.put("f_uid", searchSub.userid);
                mPresenter.addAttention(obtainForRow(position), param);
            } else {//已经订阅过了,取消用户订阅
                // Unfollowing is confirmed first: the left button (确定) sends delAttention tagged
                // with the row position, and the right one (取消) only clears followPending.
                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getActivity());
                builder.setMessage("确定取消订阅该用户？");
                builder.setRightText("取消");
                builder.setLeftText("确定");
                TipsDialog dialog = builder.build();
                dialog.setListener(new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onRightClick() {//取消
                        followPending = false;
                    }

                    @Override
                    public void onLeftClick() {//确定
                        CommonParam param = new CommonParam();
                        param.put("f_uid", searchSub.userid);
                        mPresenter.delAttention(obtainForRow(position), param);
                    }
                });
                dialog.show();
            }
        } else if (view.getId() == R.id.center || view.getId() == R.id.sub_thumb) {//订阅用户的主页
            // The row's userid is passed as a string along with the value 2.
            PersonalHomePageActivity.start(getActivity(), 2, "" + searchSub.userid);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, and handleMessage steps it back if that
        // page fails.
        pageIndex++;
        searchSubscribers();
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setData(Object data) {
        // The keyword arrives as a String; an unchanged keyword is ignored and the current results
        // stay.
        String tmpKey = (String) data;
        if (tmpKey.equals(keyword)) {
            return;
        }
        pageIndex = 1;
        keyword = tmpKey;
        needRefresh = true;
        // A search runs now only if the fragment is visible; otherwise needRefresh stays set and
        // setUserVisibleHint runs it when the fragment is shown. An empty keyword shows the
        // loading state without searching.
        if (getUserVisibleHint() && data instanceof String) {
            stateLoading();
            if (!TextUtils.isEmpty(keyword)) {
                searchSubscribers();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs a search only when a keyword set while hidden has not been searched yet;
        // searchSubscribers clears needRefresh, so later showings do not repeat it.
        if (isVisibleToUser && !TextUtils.isEmpty(keyword) && needRefresh) {
            stateLoading();
            searchSubscribers();
        }
    }


}
