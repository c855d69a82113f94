/*
 * Shows a user's asks in a paged list with pull-to-refresh. initData builds the adapter and
 * requests page 1. A pull to refresh, a delete event tagged "25" and each load-more all set page
 * and call requestAskList, which stores its Message in lastRequest. handleMessage drops any reply
 * that is not for lastRequest. It replaces the list on page 1, appends on later pages and ends
 * load-more when a page comes back empty. After a failed later page, page steps back so the next
 * load-more asks for the same page again. Tapping a row opens that ask's web page.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.mine.UserAskList;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class AskFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private AskItemAdapter adapter;

    private String  userId = "";
    @BindView(R.id.title)
    View title;
    /**
     * One-based page index, with 10 items per page since requestAskList sends pcount 10.
     */
    private int     page = 1;
    // Message of the latest request; replies to earlier requests are ignored.
    private Message lastRequest;

    //设置刷新完成的提示
    private void showRefreshReleaseTip() {
        // The runnable runs 500 ms later and checks again, because the unbinder may have nulled
        // the field in between.
        if (refreshLayout != null) {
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
    }

    private void loadArguments() {
        if (getArguments() != null) {
            userId = getArguments().getString("USER_ID");
            getArguments().getInt("TYPE");
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestAskList();
            }
        });
        // The header height is set 500 ms after setup to 44 dp converted to pixels.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    public static AskFragment newInstance(String userId, int type) {
        AskFragment fragment = new AskFragment();

        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        args.putInt("TYPE", type);
        fragment.setArguments(args);

        return fragment;
    }

    private void requestAskList() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        param.put("uid", userId);

        // Each request gets a new Message. Replacing lastRequest makes a reply to an earlier
        // request fail the identity check in handleMessage, for example a load-more still in
        // flight when a refresh starts.
        lastRequest = Message.obtain(this);
        mPresenter.getAskLists(lastRequest, param);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != lastRequest) {
            return;
        }
        // Called on every reply to the latest request, success or failure, so the refresh header
        // is always reset 500 ms later.
        showRefreshReleaseTip();
        // Success needs what 1001 and arg1 11. A reply with what 1001 and any other arg1 only
        // resets the refresh header.
        if (1001 == msg.what) {
            if (11 == msg.arg1) {
                UserAskList userAskList = (UserAskList)msg.obj;
                List<AskItem> askItems = userAskList.data;

                if (page == 1) {
                    stateMain();

                    showRefreshReleaseTip();

                    adapter.setNewData(askItems);
                } else {
                    // A null or empty later page adds nothing to the adapter.
                    if (askItems != null && !askItems.isEmpty()) {
                        adapter.addData(askItems);
                    }
                }

                // Example: page 3 returning 10 items calls loadMoreComplete, so a further
                // load-more can fire. Page 4 returning 0 items calls loadMoreEnd instead, which
                // stops further requests.
                if (askItems != null && askItems.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        } else {
            // A failed first page replaces the content with the error layout. If page 3 fails,
            // page goes back to 2 and loadMoreFail is shown, so the next load-more increments to 3
            // and asks for it again.
            if (1 == page) {
                stateError();
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        // The error layout is registered before anything can call stateError.
        setErrorResource(R.layout.view_error);
        super.initData();

        // The arguments must be loaded before the first request, because requestAskList sends
        // userId as "uid".
        loadArguments();

        title.setVisibility(View.GONE);
        setupRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new AskItemAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // The adapter shows this view whenever its data is empty, including after an empty first
        // page.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(adapter);

        page = 1;
        stateLoading();
        requestAskList();
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask, null);
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. handleMessage undoes the increment if the
        // request fails.
        page++;
        requestAskList();
    }

    /**
     * A delete event reloads from page 1 whatever its payload, so the reply replaces the whole
     * list.
     */
    @Subscriber(tag = "25")
    public void onDeleteEvent(String data) {
        page = 1;
        requestAskList();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (R.id.anwsers_layers == view.getId()) {
            AskItem item = this.adapter.getItem(i);
            if (item == null) {
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Example: an item with id 42 opens AskWebActivity with id "42" and the URL webBaseUrl +
        // "ask/ask/42".
        AskItem item = this.adapter.getItem(i);
        AskWebActivity.start(getActivity(), "" + item.id, AppConstants.webBaseUrl + "ask/ask/" + item.id, 0);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
