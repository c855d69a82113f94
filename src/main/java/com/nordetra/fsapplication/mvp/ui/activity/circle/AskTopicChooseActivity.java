/*
 * Lists ask topics in a paged two-column grid, either to pick one and return it to the caller or
 * to browse into a topic's ask list. Each request goes through CirclePresenter.getAskTopics with
 * the shared page counter and an optional keyword. The reply arrives in handleMessage, which
 * replaces the grid on page 1 and appends on later pages. Pull-to-refresh and search both reset
 * page to 1, scrolling to the end increments it, and a failed later page rolls it back. start
 * picks a result-returning launch or a plain one depending on the mode.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.AskTopic;
import com.nordetra.fsapplication.mvp.modle.group.AskTopicList;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.AskTopicAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.GridItemDecoration;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class AskTopicChooseActivity extends BaseActivity<CirclePresenter>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_topic)
    RecyclerView topicRv;
    @BindView(R.id.my_title_bar)
    TitleBar titleBar;
    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.title_area)
    View titleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.empty)
    View empty;

    private AskTopicAdapter topicAdapter;
    /**
     * The 1-based page of the latest request. handleMessage reads it to choose between replacing
     * and appending, so it must be set before each request is sent.
     */
    private int page = 1;
    private boolean chooseMode;
    /**
     * The last search text. Once set, it is sent with every later request, including refresh and
     * load-more, until a search with an empty box makes it empty and stops it being sent.
     */
    private String keyword;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The mode comes from the launching intent; without the extra, the screen opens in browse
        // mode.
        chooseMode = getIntent().getBooleanExtra("extra_booleninfo", false);
        stateLoading();
        if (chooseMode) {
            titleBar.setTitle("选择话题");
            topicAdapter = new AskTopicAdapter(this, 1);
        } else {
            titleBar.setTitle("全部话题");
            topicAdapter = new AskTopicAdapter(this, 2);
        }

        GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        topicRv.setLayoutManager(gridLayout);
        // Load-more is attached to topicRv, so the adapter calls onLoadMoreRequested when the grid
        // scrolls to its end.
        topicAdapter.setOnLoadMoreListener(this, topicRv);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setColor(2131099684);
        builder.setDividerHeight(0);
        // Spacing is horizontal only: rows get no divider height, and columns are separated by 12
        // dp converted to pixels.
        builder.setDividerWidth(ScreenUtils.dp2px(12));
        topicRv.addItemDecoration(new GridItemDecoration(builder));
        topicRv.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(this);
        // The first request is built inline with page 1 and no keyword, which matches what
        // requestTopics would send at this point.
        CommonParam param = new CommonParam();
        param.put("page", page);
        mPresenter.getAskTopics(Message.obtain(this), param);
        titleBar.setImmersive(false);
        // The title-bar action only reveals the search box; the search itself runs when searchTv
        // is clicked.
        titleBar.addAction(new TitleBar.TitleBarAction(2131624354) {
            @Override
            public void performAction(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        initRefreshListener();
    }

    private void initRefreshListener() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // Resetting page before the request makes handleMessage treat the reply as a fresh
                // first page and replace the grid; any current keyword is still sent.
                page = 1;
                requestTopics();
            }
        });
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 2131492936;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // This runs for every reply, success or failure, so the refresh indicator is always
        // closed.
        finishRefreshDelayed();
        if (message.what == 1001) {
            List<AskTopic> list = ((AskTopicList) message.obj).list;
            // Example: a first page of 8 topics shows the grid and hides the empty view, while a
            // page 3 of 5 topics appends them after the existing items.
            if (list != null && !list.isEmpty()) {
                if (page == 1) {
                    stateMain();
                    empty.setVisibility(View.GONE);
                    topicAdapter.setNewData(list);
                } else {
                    topicAdapter.addData(list);
                }
                topicAdapter.loadMoreComplete();
            } else {
                // A null or empty list ends paging. On page 1 the grid is cleared and the empty
                // view is shown; on a later page the existing items stay and loadMoreEnd stops
                // further load-more calls.
                if (page == 1) {
                    topicAdapter.setNewData(new ArrayList<AskTopic>());
                    empty.setVisibility(View.VISIBLE);
                }
                topicAdapter.loadMoreEnd();
            }
        } else {
            // Any reply other than 1001 is treated as a failure: the first page switches to the
            // error state, and a later page is rolled back.
            if (page == 1) {
                stateError();
            } else {
                // Undoes the increment from onLoadMoreRequested so the retry asks for the same
                // page. For example, a failed page 3 leaves page at 2, and the next load-more
                // requests 3 again.
                page--;
                topicAdapter.loadMoreFail();
            }
        }
    }

    @OnClick({R.id.back1, R.id.searchTv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.searchTv:
                // The text is trimmed; an empty box clears the filter, because requestTopics sends
                // keyword only when it is non-empty.
                keyword = searchEt.getText().toString().trim();
                page = 1;
                requestTopics();
                break;
        }
    }

    /**
     * Builds the request from the current page and keyword, so callers must set page first.
     */
    private void requestTopics() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        mPresenter.getAskTopics(Message.obtain(this), param);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    public static void start(Activity act, boolean chooseMode) {
        Intent intent = new Intent(act, AskTopicChooseActivity.class);
        intent.putExtra("extra_booleninfo", chooseMode);
        if (chooseMode) {
            // Request code 110 is what the caller matches in onActivityResult to read the extra_id
            // and extra_title set in onItemClick.
            act.startActivityForResult(intent, 110);
        } else {
            act.startActivity(intent);
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(titleView);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AskTopic topic = topicAdapter.getItem(position);
        // In choose mode, the tapped topic's id and name go back to the caller and the screen
        // closes; in browse mode, that topic's ask list opens instead.
        if (chooseMode) {
            Intent intent = new Intent();
            intent.putExtra("extra_id", topic.id);
            intent.putExtra("extra_title", topic.name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            AskTopicListActivity.start(this, topic.id, topic.name);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting; handleMessage undoes this if the page fails.
        page++;
        requestTopics();
    }

    private void finishRefreshDelayed() {
        //延时关闭下拉刷新
        if (mSwipeLayout != null) {
            // The 500 ms delay keeps the refresh indicator visible briefly even when the reply is
            // instant. The check is repeated inside because unbinding can set mSwipeLayout to null
            // during the wait.
            mSwipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

}
