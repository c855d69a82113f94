/*
 * Shows a paged, pull-to-refresh list of the user's content items, filtered by a status type and a
 * model id taken from the fragment arguments. The inflater-taking initView reads the arguments and
 * registers for EventBus events. The no-argument initView builds the adapter and requests page 1.
 * loadPage sends the query to the presenter, and handleMessage replaces or appends rows depending
 * on the shared currentPage. Refresh, load-more, search and the subscribed events all go back
 * through loadPage. Tapping a row opens a detail screen chosen by the item's model id.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.event.MessageEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ManuscriptTagAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ArticleDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ImagesDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.VideoDetailActivity;
import com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyContentFragment extends SimpleFragment<YDCBPresenter> {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private int type;
    private int modelId;
    private int currentPage;
    private ManuscriptTagAdapter adapter;
    private boolean allContent;
    private String keyword;

    /**
     * Picks the detail screen from the model id: 2 opens images, 1 opens an article with the url,
     * 4 and 15 open the video screen through two different launchers, 15 with a true flag. 5 and 6
     * only show a toast. Ids not listed do nothing. Every launch passes 2, the current type and
     * opnType.
     */
    private void openDetail(int modelid, long id, String url, int opnType) {
        if (modelid == 2) {
            ImagesDetailActivity.launchWithCardType(getActivity(), id, 2, type, opnType);
        } else if (modelid == 5) {
            shortToast("该内容不支持预览");
        } else if (modelid == 1) {
            ArticleDetailActivity.start(getActivity(), id, url, 2, type, opnType);
        } else if (modelid == 4) {
            VideoDetailActivity.launchWithLayout(getActivity(), id, 2, type, opnType);
        } else if (modelid == 15) {
            VideoDetailActivity.launchIntent(getActivity(), id, true, 2, type, opnType);
        } else if (modelid == 6) {
            shortToast("该内容不支持编辑");
        }
    }

    private void setupRefresh() {
        // The layout is null until views are bound, so there is nothing to attach the listener to.
        if (mSwipeLayout == null) return;
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    public static MyContentFragment newInstance(int type, int modelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("modelId", modelId);
        MyContentFragment fragment = new MyContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both branches ask for 10 items per page and send the model id. Only the per-status branch
     * sends type as "status". keyword is added only when non-empty, so a null or "" keyword means
     * no filter.
     */
    private void loadPage(int currentPage) {
        if (allContent) {
            CommonEditorParam param = new CommonEditorParam();
            param.put("page", currentPage);
            param.put("pcount", 10);
            param.put("modelid", modelId);
            if (!TextUtils.isEmpty(keyword)) {
                param.put("keyword", keyword);
            }
            mPresenter.getMyAllContent(Message.obtain(this, 1), param);

        } else {
            CommonEditorParam param = new CommonEditorParam();
            param.put("status", type);
            param.put("page", currentPage);
            param.put("pcount", 10);
            param.put("modelid", modelId);
            if (!TextUtils.isEmpty(keyword)) {
                param.put("keyword", keyword);
            }
            mPresenter.getMyContent(Message.obtain(this, 1), param);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The refresh spinner stops for every message, before any filtering, so ignored or failed
        // replies still end the refresh.
        mSwipeLayout.finishRefresh();
        if (message.what != 1001) return;
        if (message.arg1 == 1) {
            if (adapter == null) return;
            List data = (List) message.obj;
            // Page 1 replaces the whole list; a null result leaves the old rows shown. Later pages
            // append; null or empty marks the end of load-more. For example, if page 3 returns 0
            // items, loadMoreEnd is called and rows from pages 1 and 2 stay.
            if (currentPage == 1) {
                if (data == null) return;
                stateMain();
                adapter.setNewData(data);
                adapter.loadMoreComplete();
            } else {
                if (data == null || data.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void initData() {
        initView();
    }

    public void initView() {
        setupRefresh();
        // type 100 selects the all-content query and is then rewritten to 6. From then on the
        // adapter mode and the detail launches see 6. For example, newInstance(100, 2) queries
        // getMyAllContent with modelid 2 and no status.
        if (type == 100) {
            allContent = true;
            type = 6;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ManuscriptTagAdapter();
        adapter.setMode(type);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_general_empty_view, null));
        // currentPage is pre-incremented, so after page 1 the next request asks for page 2.
        // handleMessage reads this same field to choose append over replace.
        adapter.setOnLoadMoreListener(() -> loadPage(++currentPage), mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Manuscript manuscript = adapter.getItem(position);
            // Model ids of 100 or more are offset by 100. 104 opens model 4 with opnType 100,
            // while 103 keeps 103 as opnType. Ids below 100 are passed as both model id and
            // opnType.
            if (manuscript.modelid < 100) {
                if (manuscript.modelid == 3) {
                    openDetail(manuscript.modelid, manuscript.id, manuscript.getUrl(), manuscript.modelid);
                } else {
                    openDetail(manuscript.modelid, manuscript.id, manuscript.getUrl(), manuscript.modelid);
                }
            } else {
                int modelId = manuscript.modelid - 100;
                if (modelId == 3) {
                    openDetail(modelId, manuscript.id, manuscript.getUrl(), manuscript.modelid);
                } else {
                    openDetail(modelId, manuscript.id, manuscript.getUrl(), 100);
                }
            }
        });
        // Starting at 1 makes the first reply replace the list instead of appending.
        currentPage = 1;
        loadPage(currentPage);
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDestroy() {
        // Balances the register in initView so the bus no longer calls into this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * String events tagged "111", MessageEvent and SaveEvent all reload page 1 the same way.
     */
    @Subscriber(tag = "111")
    public void onEvent(String event) {
        refresh();
    }

    public void refresh() {
        // Before the adapter exists no reply could be shown, so the reload is skipped.
        if (adapter != null) {
            currentPage = 1;
            loadPage(currentPage);
        }
    }

    /**
     * The keyword is kept for the following load-more pages. Passing "" removes the filter,
     * because loadPage skips empty keywords.
     */
    public void search(String s) {
        keyword = s;
        currentPage = 1;
        loadPage(currentPage);
    }

    @Subscriber
    public void onEvent(MessageEvent event) {
        refresh();
    }

    @Subscriber
    public void onEvent(SaveEvent event) {
        refresh();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, so they must have been set through newInstance.
        type = getArguments().getInt("type");
        modelId = getArguments().getInt("modelId");
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.swipe_refresh_view, container, false);
    }
}
