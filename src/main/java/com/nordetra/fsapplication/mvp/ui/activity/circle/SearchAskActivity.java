/*
 * Searches question posts. The edit box's editor action, pull-to-refresh and load-more all call
 * loadAskList, which hides the keyboard, records the trimmed keyword and asks
 * CirclePresenter.getAskLists for a page of 10. handleMessage takes the AskLists reply, replacing
 * the adapter data on page 1 and appending on later pages. On failure it either shows the error
 * state or undoes the page increment. Tapping a result opens AskWebActivity, the delete icon
 * clears the box and the search text button closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.AskAdapter2;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class SearchAskActivity extends BaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topicRv)
    RecyclerView topicRv;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.tip)
    View tip;
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(2131299017)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.deleteStrImg)
    View deleteStrImg;


    private int page = 1;
    /**
     * Keyword of the most recent request, handed to the adapter when its reply arrives.
     */
    private String keyword;

    private AskAdapter2 adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_ask_layout;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Every reply, success or not, schedules the header to close and hides tip.
        finishRefreshWithHint();
        tip.setVisibility(View.GONE);

        if (msg.what == 1001) {
            switch (msg.arg1) {
                // Only arg1 13 is read; a 1001 reply with any other arg1 leaves the list
                // untouched.
                case 13:
                    AskLists askObj = (AskLists) msg.obj;
                    List<AskItem> askList = askObj.list;
                    adapter.setKeyword(keyword);
                    if (page == 1) {
                        stateMain();
                        if (askList != null && askList.size() > 0) {
                            adapter.setNewData(askList);
                        } else {
                            // An empty first page still replaces the data, so the empty view set
                            // in initData takes the place of stale results.
                            adapter.setNewData(new ArrayList<>());
                            //没有数据
                        }
                    } else if (askList != null) {
                        adapter.addData(askList);
                    }
                    // A null or empty list on any page ends load more, so the adapter stops asking
                    // for further pages.
                    if (askList != null && askList.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
            }
        } else {
            if (page == 1) {
                stateError();
            } else {
                // Example: load more raised page from 2 to 3 and that request failed; page goes
                // back to 2, so the retry asks for page 3 again.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        adapter = new AskAdapter2();
        topicRv.setLayoutManager(new LinearLayoutManager(this));
        topicRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_nodate, null);
        adapter.setEmptyView(emptyView);
        // Passing topicRv lets the adapter call onLoadMoreRequested as the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(this, topicRv);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For action ids 0 and 3 the event is consumed. A key event only searches on
                // ACTION_UP, so a key press that sends both down and up loads once.
                if ((actionId == 0 || actionId == 3)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        page = 1;
                        loadAskList();
                    }
                    return true;
                }
                return false;
            }
        });

        initRefresh();
        // Shows the delete icon only while the box holds text; clearing the box through the icon
        // also hides the icon again here.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deleteStrImg.setVisibility(View.GONE);
                } else {
                    deleteStrImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The bar is also kept in the inherited mImmersionBar field; titleBar(titleBar) lays the
        // title view out beneath the status bar, with dark status bar text.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        this.mImmersionBar = mImmersionBar;
        mImmersionBar.titleBar(titleBar);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    //初始化刷新布局
    private void initRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (tipsTv != null)
                    tipsTv.setText("正在刷新...");
                page = 1;
                loadAskList();
            }
        });
    }

    /**
     * Waits 500 ms before closing the header and restoring the hint; the inner null check covers
     * an activity whose views were unbound meanwhile.
     */
    private void finishRefreshWithHint() {
        if (mSwipeLayout != null) {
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

    @OnClick({R.id.searchTv,R.id.deleteStrImg})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.searchTv:
                // The search text button closes the screen rather than starting a search.
                finish();
                break;
            case R.id.deleteStrImg:
                searchEt.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AskItem items = adapter.getItem(i);
        // Example: id 42 opens webBaseUrl + "ask/ask/42", with 0L as the last argument.
        AskWebActivity.start(this, items.id + "", AppConstants.webBaseUrl + "ask/ask/" + items.id, 0L);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadAskList();
    }

    /**
     * The caller must set page before this runs: 1 from a search or refresh, or a raised value
     * from onLoadMoreRequested.
     */
    private void loadAskList() {
        KeyboardUtils.hideKeyboard(searchEt);
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        keyword = searchEt.getText().toString().trim();
        // An empty keyword is left out of the params instead of being sent blank.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        mPresenter.getAskLists(Message.obtain(this), param);
    }


}
