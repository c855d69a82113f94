/*
 * Shows the user's video drafts as a paged, pull-to-refresh list, lets the user delete one draft
 * or clear them all, and opens a draft for publishing when its row is tapped. Requests go through
 * VideoPresenter with a Message bound to this activity. Results come back in handleMessage, where
 * arg1 names the request (1 delete, 2 clear, 11 page load). A what of 1001 is handled as success
 * and any other value as failure. The shared page field decides whether a result replaces or
 * extends the list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.video.Tag;
import com.nordetra.fsapplication.mvp.modle.video.VideoDraft;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoDraftAdapter;
import com.nordetra.fsapplication.tcvideo.activity.TCPublishVideoActivity;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class VideoDraftsActivity extends BaseActivity<VideoPresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_main)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.titleBar)
    TitleBar titleBar;


    private VideoDraftAdapter adapter;
    /**
     * 1-based page of the latest request; onLoadMoreRequested raises it before asking, and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * Created on first use and then reused; only the content text and confirm listener change per
     * call.
     */
    CommonTipsDialog tipsDialog;
    /**
     * A positive draftId deletes that draft; any other value, such as the -1 from the clear
     * action, empties the whole draft box. The confirm listener is replaced on each call so it
     * captures the current draftId.
     */
    private void showConfirmDialog(String content, final int draftId) {
        if (tipsDialog == null) {
            tipsDialog = new CommonTipsDialog(this);
            tipsDialog.setTitleText("提示");
            tipsDialog.setConfirmText("确认");
            tipsDialog.setCancelText("取消");
            tipsDialog.setCancelClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                tipsDialog.dismiss();
            });
        }
        tipsDialog.setContentText(content);
        tipsDialog.setConfirmClickListener(v-> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            tipsDialog.dismiss();
            showLoading();
            if (draftId > 0) {
                CommonParam params = new CommonParam();
                params.put("id", draftId);
                mPresenter.delVideoDraft(Message.obtain(this), params);
            } else {
                mPresenter.emptyVideoDraft(Message.obtain(this), new CommonParam());
            }
        });
        tipsDialog.show();
    }

    /**
     * Sends the current page; handleMessage treats the reply under arg1 11, casting msg.obj to the
     * draft list.
     */
    private void loadDrafts() {
        CommonParam params = new CommonParam();
        params.put("page", page);
        mPresenter.getVideoDrafts(Message.obtain(this), params);
    }

    /**
     * Adapter position from the latest delete click, read when the delete result arrives; a later
     * click overwrites it.
     */
    int removePosition;
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                switch (msg.arg1) {
                    case 1:
                        hideLoading();
                        // Removes the row recorded at click time; if the list is then empty, the
                        // clear action is taken off the title bar.
                        adapter.remove(removePosition);
                        if (adapter.getData().isEmpty() && titleBar.getActionCount() > 0) {
                            titleBar.removeAction(clearAction);
                        }
                        break;
                    case 2:
                        hideLoading();
                        adapter.setNewData(new ArrayList<>());
                        if (titleBar.getActionCount() > 0) {
                            titleBar.removeAction(clearAction);
                        }
                        break;
                    case 11: {
                        List<VideoDraft> drafts = (List<VideoDraft>)msg.obj;
                        // Page 1 replaces the list and keeps the clear action in step with the
                        // result, e.g. three drafts with no action shown adds it, and an empty
                        // result removes it. Later pages only append non-empty results.
                        if (page == 1) {
                            stateMain();
                            finishRefreshDelayed();
                            adapter.setNewData(drafts);
                            if (drafts != null && !drafts.isEmpty() && titleBar.getActionCount() == 0) {
                                titleBar.addAction(clearAction);
                            } else if ((drafts == null || drafts.isEmpty()) && titleBar.getActionCount() > 0) {
                                titleBar.removeAction(clearAction);
                            }
                        } else if (drafts != null && !drafts.isEmpty()) {
                            adapter.addData(drafts);
                        }
                        // A null or empty page ends load-more; a non-empty one lets the adapter
                        // request the next page.
                        if (drafts != null && drafts.size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        break;
                    }
                }
                break;
            default:
                switch (msg.arg1) {
                    case 1:
                        hideLoading();
                        break;
                    case 2:
                        hideLoading();
                        break;
                    case 11: {
                        // A failed first page shows the error state. A failed later page undoes
                        // the increment from onLoadMoreRequested, e.g. page 3 fails, page goes
                        // back to 2, and the next load-more asks for 3 again.
                        if (page == 1) {
                            finishRefreshDelayed();
                            stateError();
                        } else {
                            --page;
                            adapter.loadMoreFail();
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_drafts;
    }

    /**
     * Shown on the title bar only while drafts are listed; it confirms before clearing and passes
     * -1 so showConfirmDialog empties every draft.
     */
    private TitleBar.TitleBarAction2 clearAction = new TitleBar.TitleBarAction2("清空") {
        @Override
        public void performAction(View view) {
            if (adapter.getItemCount() <= 0) {
                shortToast("草稿箱为空，无需清空");
            } else {
                showConfirmDialog("确认清空草稿箱？", -1);
            }
        }
    };
    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        setupRefresh();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initEmptyState();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDraftAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // No request is sent here; onResume loads page 1 once the adapter exists and
        // getCurrentState returns 1.
        stateLoading();
    }


    private void initEmptyState() {
    }

    /**
     * Also sets a black navigation bar on API 21 and above, where setNavigationBarColor exists.
     */
    private void setupRefresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes handleMessage replace the list rather than append to
                // it.
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                loadDrafts();
            }
        });

        // The header height is set after 500 ms, and only if refreshLayout has not been nulled by
        // unbinding in the meantime.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * Ends the refresh animation and restores the pull hint after 500 ms, checking again that the
     * layout is still bound when the delay runs out.
     */
    private void finishRefreshDelayed() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result for request code 17 reloads the list from page 1.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 17) {
            onRefresh();
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The delete button asks for confirmation with the draft's id; tapping the row opens the
        // publish screen filled in from the draft's video, cover, text, tag and ids.
        if (view.getId() == R.id.delete) {
            removePosition = position;
            VideoDraft draft = this.adapter.getItem(position);
            showConfirmDialog("确认删除草稿？", draft.id);
        } else if (view.getId() == R.id.container) {
            VideoDraft draft = this.adapter.getItem(position);
            String videoPath = draft.video;
            String coverPath = draft.cover;
            String des = draft.content;
            Tag tag = draft.tag;
            String tag_name = tag.title;
            int tag_id = tag.id;
            int draft_id = draft.id;
            String file_id = draft.file_id;
            TCPublishVideoActivity.startPublishDraft(this, videoPath, coverPath, des, tag_name, tag_id, draft_id, file_id, draft.by_img);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so loadDrafts asks for the next page; the failure branch in
        // handleMessage reverses it.
        ++page;
        loadDrafts();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDrafts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until initData has run. This reloads from page 1.
        if (adapter != null && getCurrentState() == 1) {
            page = 1;
            loadDrafts();
        }
    }
}
