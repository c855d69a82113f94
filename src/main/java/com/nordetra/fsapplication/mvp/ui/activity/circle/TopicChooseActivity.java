/*
 * Lets the user pick a topic from a paged two-column grid and returns the choice to the caller.
 * initData sets up the title bar and list, then loads page 1; requestTopics sends page, pcount and
 * an optional keyword to CirclePresenter.getRecommendTopic with a fresh Message. The reply comes
 * back to handleMessage under what 1001 and is accepted only if it is the latest request. page,
 * keyword and pendingRequest are shared by search, load-more and that reply handler. Tapping an
 * item returns plate_id and plate_title with RESULT_OK.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.GridItemDecoration;
import com.nordetra.fsapplication.mvp.ui.adapter.TopicAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class TopicChooseActivity extends BaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.plate_rv)
    RecyclerView plateRv;
    private TopicAdapter adapter;
    /**
     * One-based; search resets it to 1 and load-more increments it before requesting.
     */
    private int page = 1;
    /**
     * Sent as "pcount", the page size.
     */
    private int pageCount = 10;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    private String keyword;
    /**
     * The latest request; replies carrying any other Message are ignored.
     */
    private Message pendingRequest;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.empty_ll)
    View emptyView;

    /**
     * Must run before loadData, since handleMessage writes into adapter.
     */
    private void initPlateList() {
        adapter = new TopicAdapter(this, 1);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        plateRv.setLayoutManager(manager);
        View view = LayoutInflater.from(this).inflate(2131493918, null);
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(this, plateRv);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setColor(2131099684);
        // Converts 15dp of column spacing and 12dp of row spacing to pixels.
        builder.setDividerWidth(ScreenUtils.dp2px(15));
        builder.setDividerHeight(ScreenUtils.dp2px(12));
        plateRv.addItemDecoration(new GridItemDecoration(builder));
        plateRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The adapter's own empty view is used instead of this bound one.
        emptyView.setVisibility(View.GONE);
    }

    /**
     * context must be a BaseActivity or the cast throws ClassCastException; the caller gets the
     * result under request code 110.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TopicChooseActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, 110);
    }

    /**
     * Each call replaces pendingRequest, so a slower reply to an earlier call is dropped. For
     * example, a search sent while page 3 is loading makes the page-3 reply fail the identity
     * check.
     */
    private void requestTopics() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        commonParam.put("pcount", pageCount);
        // An empty or null keyword is left out, so the request lists all topics.
        if (!TextUtils.isEmpty(keyword)) {
            commonParam.put("keyword", keyword);
        }
        pendingRequest = Message.obtain(this);
        mPresenter.getRecommendTopic(pendingRequest, commonParam);
    }

    /**
     * Only the initial load shows the loading state; search and load-more request quietly.
     */
    private void loadData() {
        stateLoading();
        requestTopics();
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick({R.id.back, R.id.search_view})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_view:
                // Trimming means input of only spaces becomes empty and the search returns the
                // unfiltered list.
                keyword = searchEt.getText().toString().trim();
                // Reset so the reply replaces the grid rather than appending to it.
                page = 1;
                requestTopics();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001://获取话题列表
                // Identity check, not equality: only the exact Message from the latest
                // requestTopics counts.
                if (msg != pendingRequest) {
                    break;
                }
                // Unchecked cast; obj may be null.
                List<Topic> list = (List<Topic>) msg.obj;
                // Page 1 replaces the data and leaves the loading state; later pages append only
                // non-empty lists.
                if (page == 1) {
                    stateMain();
                    adapter.setNewData(list);
                } else {
                    if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    }
                }
                Log.e("tag","--------------------" + adapter.getItemCount());
                // Any items keep paging open. With pcount 10, a page 2 of 4 items still calls
                // loadMoreComplete, and only an empty page 3 calls loadMoreEnd.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131492936;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Stored in the inherited mImmersionBar; titleView is offset below the status bar and
        // status icons are drawn dark.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        mImmersionBar = immersionBar;
        immersionBar.titleBar(titleView);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.setImmersive(false);
        titleBar.setTitle("选择话题");
        // The action only reveals the hidden search row; searching happens on the search_view
        // click.
        titleBar.addAction(new TitleBar.TitleBarAction(2131624354) {
            @Override
            public void performAction(View view) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        // List setup must precede loadData.
        initPlateList();
        loadData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field this.adapter, not the adapter parameter that shadows it.
        Topic plate = this.adapter.getItem(position);
        Intent intent = new Intent();
        // The caller reads these two extras from the RESULT_OK intent.
        intent.putExtra("plate_id", plate.id);
        intent.putExtra("plate_title", plate.title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        ++page;
        requestTopics();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any String posted with tag "9" closes the screen without setting a result, so the caller
     * sees RESULT_CANCELED.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String event){
        finish();
    }
}
