/*
 * Lists the files for one department page by page, with pull to refresh and load more. initData
 * reads the department id, sets up the refresh colours, list and adapter, shows the loading state
 * and fetches page 1 through the presenter. onRefresh resets page to 1, and onLoadMoreRequested
 * increments it, before each refetch. handleMessage reads the same page field to decide whether a
 * reply replaces the list or extends it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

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
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.DepartFileAdapter;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class DepartFileListActivity extends BaseActivity<PoliticsPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.list_view)
    RecyclerView recyclerFile;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page of the latest request, shared by requestFileList and handleMessage. A value of 1 means
     * the reply replaces the list rather than being appended.
     */
    private int page = 1;
    /**
     * Defaults to 0 when the "depart_id" extra is missing.
     */
    private int departId;

    private DepartFileAdapter adapter;

    private void setupRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    public static void start(Context context, int departId) {
        Intent intent = new Intent(context, DepartFileListActivity.class);
        intent.putExtra("depart_id", departId);
        context.startActivity(intent);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == 1001) {
            List files = (List) msg.obj;
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                stateMain();
                adapter.setNewData(files);
            } else {
                if (files != null && !files.isEmpty()) {
                    adapter.addData(files);
                }
            }
            // A non-empty reply keeps load more enabled, and an empty or null one ends it.
            // Example: with 12 files and pcount 10, page 1 gives 10 and page 2 gives 2, and both
            // complete. If page 3 then returns no files, loadMoreEnd stops further requests.
            if (files != null && files.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.politics_activity_depart_file_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        departId = getIntent().getIntExtra("depart_id", 0);
        setupRefreshLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerFile.setLayoutManager(linearLayoutManager);
        adapter = new DepartFileAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty2, null));
        adapter.setOnLoadMoreListener(this, recyclerFile);
        stateLoading();
        requestFileList();
        recyclerFile.setAdapter(adapter);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    private void requestFileList() {
        CommonParam param = new CommonParam();
        // Every value is sent as a string, with a fixed page size of 10.
        param.put("id", departId + "");
        param.put("page", "" + page);
        param.put("pcount", "10");
        // mPresenter is used directly, so it must already be set when initData calls this.
        mPresenter.getDepartFileList(Message.obtain(this), param);
    }

    @Override
    public void onLoadMoreRequested() {
        // page advances before the request, so handleMessage appends the reply instead of
        // replacing the list.
        page++;
        requestFileList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list and stop the refresh spinner.
        page = 1;
        requestFileList();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
