/*
 * Shows a politics-hall list, with focus images and notices held in one adapter, plus loading,
 * empty and error states. initData wires the views and adapter, shows the loading state and calls
 * loadData, which sends the page request to PoliticsPresenter. The reply is handled in
 * handleMessage under what 1001, carrying a PoliticsHallResult. page and maxId carry the paging
 * state between requests, and pull-to-refresh resets both before reloading.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsHallResult;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsHallAdapter;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PoliticsHallFragment extends SimpleFragment<PoliticsPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_politics)
    RecyclerView recyclerPolitics;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.view_loading)
    View view_loading;

    /**
     * Page number sent with each request; 1 selects the branch in handleMessage that replaces the
     * list instead of appending to it.
     */
    private int page = 1;
    private PoliticsHallAdapter adapter;
    /**
     * Copied from each response and sent back as max_id on the next request.
     */
    private String maxId;//最后一条标记


    private void initRefreshLayout() {
        if (refreshLayout == null) return;
        refreshLayout.setOnRefreshListener(this);

        //设置刷新控件圆圈的颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void loadData() {
        CommonParam params = new CommonParam();
        // Page size is fixed at 10, the same count handleMessage compares against to choose the
        // footer state.
        params.put("page", page + "");
        params.put("pcount", "10");
        // max_id goes out only when non-empty, so the first load and any refresh (which sets maxId
        // to "") are sent without it.
        if (!TextUtils.isEmpty(maxId))
            params.put("max_id", maxId);
        // Message.obtain(this) ties the request to this view; the reply is read in handleMessage
        // under what 1001.
        mPresenter.getPoliticsHallResult(Message.obtain(this), params);
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading overlay is hidden on every reply, whatever its outcome.
        view_loading.setVisibility(View.GONE);
        switch (msg.what) {
            case 1001:
                PoliticsHallResult result = (PoliticsHallResult) msg.obj;

                if (result != null) {
                    maxId = result.max_id;
                    // isEmpty ends true only when there are neither focus images nor notices. It
                    // matters only when the first page's data list is empty.
                    boolean isEmpty = false;
                    if (result.focus != null && !result.focus.isEmpty()) {
                        adapter.setFocusImages(result.focus);
                    } else {
                        isEmpty = true;
                    }
                    if (result.notice != null && !result.notice.isEmpty()) {
                        adapter.setNotices(result.notice);
                        isEmpty = false;
                    }
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                        stateMain();
                        // On an empty first page the list is still replaced, so old rows vanish.
                        // The empty view shows only if focus and notice were empty too.
                        if (result.data.isEmpty()) {
                            adapter.setItems(result.data);
                            if (isEmpty) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyView.setVisibility(View.GONE);
                            // A full page of 10 (the pcount sent) gets footer state 3. A shorter
                            // page gets state 2, the same state used when a later page returns
                            // nothing or fails.
                            if (result.data.size() < 10) {
                                adapter.setFooterState(2);
                            } else {
                                adapter.setFooterState(3);
                            }
                            adapter.setItems(result.data);
                        }
                    } else {
                        // Later pages append their rows; an empty one only changes the footer and
                        // redraws.
                        if (result.data.isEmpty()) {
                            adapter.setFooterState(2);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addItems(result.data);
                            adapter.setFooterState(3);
                        }
                    }
                } else {
                    // A null result on page 1 stops the refresh spinner and switches to the error
                    // state. On later pages it only changes the footer.
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                        stateError();
                    } else {
                        adapter.setFooterState(2);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData() {

        // Both overlays start hidden. The adapter must exist before loadData runs, because
        // handleMessage writes into it.
        emptyView.setVisibility(View.GONE);
        view_loading.setVisibility(View.GONE);
        super.initData();
        initRefreshLayout();
        recyclerPolitics.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoliticsHallAdapter(getActivity());
        recyclerPolitics.setAdapter(adapter);
        // The empty-state image and text are set once here and reused whenever handleMessage shows
        // emptyView.
        emptyImg.setImageResource(R.drawable.ic_no_data_icon);
        emptyTv.setText("没有待处理问题");

        stateLoading();
        loadData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.politics_recycler_view_hall, container, false);
    }

    @Override
    public void onRefresh() {
        // Clearing maxId drops max_id from the next request, and page 1 makes the reply replace
        // the whole list.
        maxId = "";
        page = 1;
        loadData();
    }
}
