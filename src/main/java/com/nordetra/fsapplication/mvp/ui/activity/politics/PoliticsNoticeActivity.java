/*
 * Shows a paged list of notices fetched through PoliticsNewPresenter ten per page, either for one
 * department (a positive "ID" extra) or general ones. initData builds the list and refresh header,
 * then requestData sends the current page. The presenter answers through handleMessage, which
 * replaces the list on page 1 and appends on later pages. The page field is shared by
 * pull-to-refresh (reset to 1), load-more (plus 1) and failure handling (minus 1), so it stays
 * aligned only while each request gets one reply.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHeader;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsHeaderAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class PoliticsNoticeActivity extends BaseActivity<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.list_view)
    RecyclerView mListView;

    private PoliticsHeaderAdapter adapter;

    /**
     * 1-based number of the page most recently requested; handleMessage reads it to decide between
     * replacing and appending.
     */
    private int page = 1;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * -1 when the extra is absent. Any value not above 0 falls to the general notice request.
     */
    private int departmentId;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * After 500 ms, ends the refresh animation and puts the release prompt back in tipsTv. The
     * second null check covers the field having been cleared before the delayed task runs.
     */
    private void finishRefreshDelayed() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null == refreshLayout) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }, 500);
        }
    }

    private void initRefreshLayout() {
        // A pull restarts from page 1 so the reply replaces the list instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                tipsTv.setText("正在刷新...");
                requestData();
            }
        });
        // The 44 dp header height, converted to pixels, is applied after a 500 ms delay, and only
        // if refreshLayout is still non-null then.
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
     * A positive id selects that department's notices; 0 requests the general list and also
     * retitles the screen.
     */
    public static void start(Context context, int departmentId) {
        Intent intent = new Intent(context, PoliticsNoticeActivity.class);
        intent.putExtra("ID", departmentId);
        context.startActivity(intent);
    }

    /**
     * Builds the query from page and departmentId. For example, departmentId 5 and page 2 sends
     * id=5, page=2, pcount=10 to getDepartmentNotice. departmentId 0 omits id and calls
     * getPoliticsNotice.
     */
    private void requestData() {
        CommonParam commonParam = new CommonParam();
        if (departmentId > 0) {
            commonParam.put("id", departmentId);
        }
        commonParam.put("page", page);
        commonParam.put("pcount", 10);

        Message msg = Message.obtain(this);
        // arg1 272 tags this request so handleMessage can pick out its reply in both the success
        // and the failure branch.
        msg.arg1 = 272;
        if (departmentId > 0) {
            mPresenter.getDepartmentNotice(msg, commonParam);
        } else {
            mPresenter.getPoliticsNotice(msg, commonParam);
        }

    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 carries a ResponseBase in obj. Every other what falls to the default
        // branch and counts as a failure for requests tagged 272.
        switch (message.what) {
            case 1001:
                switch (message.arg1) {
                    case 272:
                        // Only a page-1 reply leaves the loading or error state and stops the
                        // refresh header; later pages come from load-more, which has its own
                        // footer.
                        if (page == 1) {
                            stateMain();
                            finishRefreshDelayed();
                        }
                        ResponseBase<List<PoliticsHeader>> listResponseBase = (ResponseBase<List<PoliticsHeader>>) message.obj;
                        // Page 1 replaces the data. On later pages, a null or empty list ends
                        // load-more; otherwise the items are appended and the footer is reset for
                        // the next load. For example, page 3 returning an empty list calls
                        // loadMoreEnd and leaves page at 3.
                        if (page == 1) {
                            adapter.setNewData(listResponseBase.data);
                        } else {
                            if (listResponseBase.data == null
                                    || listResponseBase.data.isEmpty()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.addData(listResponseBase.data);
                                adapter.loadMoreComplete();
                            }
                        }
                        break;
                }
                break;
            default:
                if (272 == message.arg1) {
                    // Only a first-page failure switches to the error state. Later-page failures
                    // leave the list as shown, step the page back and let load-more be retried.
                    if (page == 1) {
                        stateError();
                        finishRefreshDelayed();
                    } else {
                        // For example, load-more moved page from 2 to 3; on failure it returns to
                        // 2, so the next load-more asks for 3 again.
                        page -= 1;
                        adapter.loadMoreFail();
                    }
                }

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.page_error);
        super.initData(savedInstanceState);

        departmentId = getIntent().getIntExtra("ID", -1);
        // Only an explicit 0 retitles the screen; a missing extra gives -1 and keeps the layout's
        // own title.
        if (departmentId == 0) {
            mTitleBar.setTitle("公告");
        }

        // setNavigationBarColor needs API 21. The decor flags then lay content out under the
        // status bar and request dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK); // 底部导航栏
        }
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        initRefreshLayout();

        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoliticsHeaderAdapter();
        // Tying load-more to mListView makes reaching the end of the list call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent so the adapter can attach it as the view shown while its data
        // is empty.
        View view = inflater.inflate(R.layout.page_empty, null);
        adapter.setEmptyView(view);

        mListView.setAdapter(adapter);

        // The first request runs with page 1, so its reply goes through the page-1 branch that
        // calls stateMain or stateError.
        stateLoading();
        requestData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before requesting; handleMessage steps it back if this page fails.
        page += 1;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // A null item from the adapter opens nothing; otherwise the notice id is passed to
        // FileDetailActivity.
        PoliticsHeader item = adapter.getItem(position);
        if (item != null) {
            FileDetailActivity.start(this, item.id);
        }
    }
}
