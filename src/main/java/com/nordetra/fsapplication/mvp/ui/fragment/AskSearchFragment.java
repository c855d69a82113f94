/*
 * Shows paged search results through CirclePresenter for a keyword given by setData. A new keyword
 * resets to page 1 and sets needsReload. The search runs at once if the fragment is visible, and
 * otherwise when setUserVisibleHint later reports it visible. requestSearch gates page 1 on
 * needsReload and a non-empty keyword, and it stores pendingMessage. handleMessage ignores any
 * reply that is not for pendingMessage, replaces the list on page 1 and appends on later pages.
 * Pull-to-refresh and load-more go through the same path.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class AskSearchFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * When true, page 1 still has to be fetched. requestSearch refuses page 1 while this is false
     * and clears it when it sends.
     */
    private boolean    needsReload;
    private int        page = 1;
    private Message    pendingMessage;
    String       keyword;

    private AskAdapter2 adapter;

    @BindView(R.id.recycler_view)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }

                needsReload = true;
                page = 1;
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        // Creates a presenter when none is set yet, so the request below has one to call.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        // Example: a second visibility change on page 1 after a successful load finds needsReload
        // false and sends nothing. A load-more on page 2 passes this check whatever the flag is.
        if (!needsReload && page == 1) {
            return;
        }

        // With no keyword nothing is sent and needsReload stays true, so a later keyword or
        // visibility change can still load page 1.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Cleared before sending, so a setData and a visibility change that arrive close together
        // do not both request page 1.
        needsReload = false;

        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        param.put("keyword", keyword);

        if (mPresenter == null) {
            return;
        }
        // A new Message for every request. handleMessage compares replies against it by identity
        // and drops replies to older searches.
        pendingMessage = Message.obtain(this);
        mPresenter.getAskLists(pendingMessage, param);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != pendingMessage) {
            return;
        }
        if (1001 == msg.what) {
            // Success needs what 1001 and arg1 13. The keyword is passed to the adapter along with
            // the results.
            if (13 == msg.arg1) {
                adapter.setKeyword(keyword);

                AskLists askLists = (AskLists)msg.obj;
                List<AskItem> list = askLists.list;

                adapter.setKeyword(keyword);

                // On page 1 the refresh header is finished, the main content is shown, and the
                // list is replaced. An empty list is used when nothing came back, so the adapter
                // shows its empty view.
                if (page == 1) {
                    if (mSwipeLayout != null) {
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    stateMain();

                    if (list != null && list.size() > 0) {
                        adapter.setNewData(list);
                    } else {
                        adapter.setNewData(new ArrayList<>());
                    }
                } else {
                    adapter.addData(list);
                }

                // An empty or null page calls loadMoreEnd, which stops further load-more requests
                // for this keyword.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A failed later page fails load more; the presenter sets no arg1 on failure.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
                return;
            }
            if (13 == msg.arg1) {
                stateError();

                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_error);
        super.initData();

        setupRefresh();

        adapter = new AskAdapter2();
        adapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, searchRv);
        adapter.setLoadMoreView(new TCLoadMoreAltView());

        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.setAdapter(adapter);

        // Setting the flag lets the first requestSearch load page 1 if a keyword arrived before
        // initData ran.
        needsReload = true;

        Log.e("tag", "---------------------msg initdata ");
        stateLoading();
        requestSearch();
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against the container without attaching, so the root's layout parameters from
        // the XML apply.
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void setData(@Nullable Object data) {
        // The payload is cast to String and compared with the current keyword. Setting "abc" twice
        // in a row does nothing the second time.
        String newKeyword = (String) data;

        if (newKeyword.equals(keyword)) {
            return;
        }

        page = 1;
        keyword = newKeyword;
        needsReload = true;

        // Loads at once only while visible and after mContext is set. Otherwise needsReload stays
        // true until setUserVisibleHint runs.
        if (getUserVisibleHint()) {
            if (mContext != null && data instanceof String) {
                if (!TextUtils.isEmpty(keyword)) {
                    stateLoading();
                    requestSearch();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Example: a keyword set while this page was hidden leaves needsReload true, so becoming
        // visible shows loading and fetches page 1.
        if (isVisibleToUser && !TextUtils.isEmpty(keyword) && needsReload) {
            if (mContext != null) {
                stateLoading();
                requestSearch();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. A failed reply steps it back in handleMessage.
        page++;

        requestSearch();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Opens the tapped result at webBaseUrl + "ask/ask/" + id, the same URL that AskFragment
        // builds.
        AskItem item = this.adapter.getItem(i);
        AskWebActivity.start(getActivity(), "" + item.id, AppConstants.webBaseUrl + "ask/ask/" + item.id, 0);
    }
}
