/*
 * Lets the user search and pick one item from a paged list whose source is chosen by the name
 * extra, then returns that item's title and id to the calling fragment. initData sets up the title
 * bar and list, and loadList asks the presenter for the current page and keyword. Replies arrive
 * in handleMessage, which replaces the list for page 1 and appends to it for later pages. page,
 * keyword and selectedItem are shared by search, pull-to-refresh, load-more and the confirm
 * action: search and refresh restart at page 1, while load-more advances the page and rolls it
 * back on failure.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.BallotItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.BallotAdapter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class BallotActivity extends BaseActivity<YDCBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(R.id.ballot_rv)
    RecyclerView ballotRv;
    @BindView(R.id.swipe_rl)
    SmartRefreshLayout swipeRl;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    View searchTv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private BallotAdapter adapter;
    private View emptyView;

    /**
     * 1-based page sent with each request; only load-more raises it.
     */
    private int page = 1;
    /**
     * Sent as pcount and also used to detect a short last page.
     */
    private int pageSize = 10;
    private String keyword;
    private String name;
    /**
     * Survives reloads and is marked in the adapter again when a new first page arrives.
     */
    private BallotItem selectedItem;
    private long lastClickTime;

    /**
     * The request code is the caller's; the result reaches that fragment's onActivityResult.
     */
    public static void start(BaseFragment fragment, String name, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);

        Intent intent = new Intent(fragment.getActivity(), BallotActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false and leaves name null when there are no extras; initData ignores the result, so
     * a null name gives no title and loadList sends no request.
     */
    private boolean readIntentName() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        name = bundle.getString("name");

        return true;
    }

    /**
     * An empty or null keyword is left out of the request, while page and pcount are always sent;
     * a name outside the five handled ones sends nothing.
     */
    private void loadList(String keyword) {
        CommonEditorParam param = new CommonEditorParam();
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        param.put("page", page);
        param.put("pcount", pageSize);
        if ("投票".equals(name)) {
            mPresenter.getVoteList(Message.obtain(this, 1), param);
        } else if ("活动".equals(name)) {
            mPresenter.getEventList(Message.obtain(this, 1), param);
        } else if ("答题".equals(name)) {
            mPresenter.getAnswerList(Message.obtain(this, 1), param);
        } else if ("音频".equals(name)) {
            mPresenter.getAudioList(Message.obtain(this, 1), param);
        } else if ("问卷".equals(name)) {
            mPresenter.getQuestionnaireList(Message.obtain(this, 1), param);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Runs for every reply, success or not, so the refresh spinner and the loading state end
        // each time.
        swipeRl.finishRefresh();
        swipeRl.setEnabled(true);
        hideLoading();
        // Only a message with what 1001 and arg1 1 is used as list data.
        if (msg.what == 1001) {
            if (msg.arg1 == 1) {
                List<BallotItem> ballotItems = (List<BallotItem>) msg.obj;
                // The first page replaces the list; an empty or null result clears it and shows
                // the empty view.
                if (page == 1) {
                    if (ballotItems != null && ballotItems.size() > 0) {
                        adapter.setNewData(ballotItems);
                        if (selectedItem != null) {
                            adapter.setSelectedItem(selectedItem);
                        }
                    } else {
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // Later pages are appended to the list.
                    adapter.addData(ballotItems);
                    adapter.loadMoreComplete();
                }
            }
        }
        // When a later page fails, page steps back so the next load-more asks for the same page
        // again; for example, a failed page 3 returns page to 2, and the retry increments it back
        // to 3. A failed first page changes nothing.
        if (page > 1 && (msg.what != 1001 || msg.arg1 != 1)) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ballot_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readIntentName();
        if ("投票".equals(name)) {
            titleBar.setTitle("添加投票");
        } else if ("活动".equals(name)) {
            titleBar.setTitle("添加活动");
        } else if ("答题".equals(name)) {
            titleBar.setTitle("添加答题");
        } else if ("音频".equals(name)) {
            titleBar.setTitle("添加音频");
        } else if ("问卷".equals(name)) {
            titleBar.setTitle("添加问卷");
        }
        titleBar.addAction(new TitleBar.TitleBarAction2("确定") {
            @Override
            public void performAction(View view) {
                onClickRight();
            }
        });
        // Inflated against the refresh layout's parent to get layout params but not attached to
        // it; the adapter shows it when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.network_empty_layout, (ViewGroup) swipeRl.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // onRefresh ignores its argument, so passing null is enough to reload page 1.
                onRefresh(null);
            }
        });

        swipeRl.setOnRefreshListener(this);
        ballotRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BallotAdapter(R.layout.ballot_item_layout);
        // Load-more requests from the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, ballotRv);
        adapter.setOnItemClickListener(this);
        ballotRv.setAdapter(adapter);

        // keyword is still null here, so the first request carries no keyword.
        loadList(keyword);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft keyboard action usually arrives with a null event, and a hardware Enter
                // arrives as down and up events. Searching only on null or up gives one search per
                // key press, and returning true consumes both events.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // This search stores the keyword and restarts at page 1, like the button.
                        search();
                        KeyboardUtils.hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                search();
            }
        });
    }

    /**
     * Requires a selection; the returned extras use the title and id keys that the fragment reads.
     */
    public void onClickRight() {
        if (selectedItem == null) {
            shortToast("请选择需要关联的内容");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("title", selectedItem.title);
        intent.putExtra("id", selectedItem.id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * lastClickTime moves only on accepted clicks, so clicks at 0, 50 and 120 ms select on the
     * first and third.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignore clicks that follow the previous one within 100 ms
        long diffTime = (System.currentTimeMillis() - lastClickTime);
        if (diffTime < 100) {
            return;
        }
        // Selecting an item replaces any previous selection.
        selectedItem = this.adapter.getItem(position);
        this.adapter.setSelectedItem(selectedItem);
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * A page count below page times pageSize means the last page was short; for example, on page 2
     * with pageSize 10, 17 loaded items end loading, while 20 request page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        int pcount = adapter.getData().size();
        if (pcount < page * pageSize) {
            adapter.loadMoreEnd(false);
        } else {
            // Pull-to-refresh is disabled so it cannot reset page while this load runs;
            // handleMessage turns it back on.
            swipeRl.setEnabled(false);
            page++;
            loadList(keyword);
        }
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the current keyword and restarts from the first page.
        page = 1;
        loadList(keyword);
    }

    @OnClick(R.id.search_tv)
    public void search() {
        // This stores the keyword and restarts at page 1, so later load-more and refresh calls
        // reuse it.
        keyword = searchEt.getText().toString().trim();
        page = 1;
        loadList(keyword);
    }
}
