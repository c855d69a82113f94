/*
 * Shows a paged single-column list of asks for one topic and opens an ask's page when it is
 * tapped. The topic id and title arrive in the intent from start, and a missing or non-positive id
 * closes the screen before any view setup. Requests go through CirclePresenter.getAskLists with
 * the shared page counter. handleMessage replaces the list on page 1, appends on later pages, and
 * rolls page back when a later page fails.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.AskAdapter2;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class AskTopicListActivity extends BaseActivity<CirclePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.nordetra.fsapplication.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.nordetra.fsapplication.R.id.my_title_bar)
    TitleBar titleBar;
    @BindView(com.nordetra.fsapplication.R.id.tips_tv)
    TextView tipsTv;

    private AskAdapter2 adapter;
    /**
     * The 1-based page of the latest request, which handleMessage reads to choose between
     * replacing and appending.
     */
    private int page = 1;
    private int topicId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        topicId = getIntent().getIntExtra("extra_id", 0);
        // Returning right after finish skips adapter setup and the request, since there is no
        // topic to load.
        if (topicId <= 0) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra("extra_title");
        titleBar.setTitle(title);
        adapter = new AskAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The adapter shows this inflated view whenever it holds no items, for example when page 1
        // comes back empty.
        adapter.setEmptyView(getLayoutInflater().inflate(2131493918, null));
        adapter.setOnLoadMoreListener(this, recyclerView);
        stateLoading();
        requestLists();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 2131493081;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            // Only replies with arg1 13 are handled; other successful replies are dropped without
            // changing page or the loading state.
            if (message.arg1 == 13) {
                AskLists askLists = (AskLists) message.obj;
                List<AskItem> list = askLists.list;
                // The title is replaced by the reply's topic_title on every page, overriding the
                // one passed in the intent.
                titleBar.setTitle(askLists.topic_title);
                if (page == 1) {
                    stateMain();
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Example: with pcount 10, a page of 10 items or a short page of 4 keeps load-more
                // active, and only an empty or null page ends it.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            if (page == 1) {
                stateError();
            } else {
                // Rolls back the increment from onLoadMoreRequested so the next load-more retries
                // the same page.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void requestLists() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        // Besides the page, each request sends 10 items per page, type 2, and the topic id as cid.
        param.put("pcount", 10);
        param.put("type", 2);
        param.put("cid", topicId);
        mPresenter.getAskLists(Message.obtain(this), param);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestLists();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AskItem item = this.adapter.getItem(position);
        // The numeric id is passed on as text, and redirect_url and request_id are passed through
        // as they are.
        AskWebActivity.start(this, "" + item.id, item.redirect_url, item.request_id);
    }

    /**
     * Entry point for this screen; topicId must be positive, or the opened screen finishes at
     * once.
     */
    public static void start(Context context, int topicId, String title) {
        Intent intent = new Intent(context, AskTopicListActivity.class);
        intent.putExtra("extra_id", topicId);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }
}
