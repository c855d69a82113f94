/*
 * Shows the collected live items of the user in LoginSession as a paged, pull-to-refresh list.
 * initData builds the list and adapter and asks for page 1, and the refresh listener, collect
 * events and load-more each adjust pageIndex and then call requestCollectLives. Replies are
 * handled in handleMessage, which reads the shared pageIndex to decide whether to replace or
 * append rows, and which steps pageIndex back when a later page fails. Each reply is first turned
 * from CollectLiveItem objects into the LiveItem rows the adapter shows.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.mvp.modle.tvlive.CollectLiveItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.LiveItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 收藏的直播
 */

public class MyCollectLiveFragment extends SimpleFragment<PersonPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.v_refresh_tips)
    TextView tipsTv;

    private LiveItemAdapter adapter;

    /**
     * Page number sent with each request. It is set to 1 by initData, refresh and collect events,
     * raised by load-more and lowered again when a later page fails; handleMessage treats 1 as
     * "replace the whole list".
     */
    private int pageIndex = 1;


    /**
     * Ends the refresh animation and restores the idle tip after 500 ms; refreshLayout is checked
     * again inside run because unbinding can clear it during the wait.
     */
    private void finishRefreshAndPrompt() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("\u677e\u5f00\u5373\u53ef\u5237\u65b0");
                    }
                }
            }, 500);
        }
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                //重置页码
                pageIndex = 1;

                //加载数据
                if (null != tipsTv) {
                    // pageIndex is already reset, so the reply to this request replaces the list
                    // rather than appending.
                    tipsTv.setText("\u6b63\u5728\u5237\u65b0...");
                }
                requestCollectLives();
            }
        });

        // Sets the header height 500 ms later, to 44 dp converted to pixels.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != refreshLayout) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    public static MyCollectLiveFragment newInstance() {
        // The bundle stays empty; nothing in this class reads arguments.
        Bundle bundle = new Bundle();
        MyCollectLiveFragment fragment = new MyCollectLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestCollectLives() {
        Message message = Message.obtain(this);
        // 272 in arg1 tags this request; handleMessage ignores any reply without it.
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("uid", LoginSession.getInstance().getUser().id);
        param.put("page", pageIndex);
        // Each request asks for 8 items of type 6 for the current page, with the uid taken from
        // the current LoginSession user.
        param.put("pcount", 8);
        param.put("type", 6);

        // The presenter is created on demand so a request still works if none exists yet.
        if (null == mPresenter) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getCollectLive(message, param);
    }

    /**
     * Copies each CollectLiveItem field by field into a new LiveItem and returns a new list, empty
     * when the input is null or empty, never null. Example: an item with tags [A, B] gets A's name
     * as its tag, one with no tags keeps tag unset, and image fills both video_img and thumb.
     */
    private List<LiveItem> toLiveItems(List<CollectLiveItem> list) {
        List<LiveItem> liveItems = new ArrayList<>();
        if (null != list) {
            if (false == list.isEmpty()) {
                LiveItem item;
                for (CollectLiveItem collectItem : list) {
                    item = new LiveItem();
                    item.content_id=collectItem.id;
                    item.partner_num=collectItem.views;
                    item.status = collectItem.status;
                    if (collectItem.tags != null && !collectItem.tags.isEmpty())
                        item.tag = collectItem.tags.get(0).name;
                    item.video_img = item.thumb = collectItem.image;
                    item.title = collectItem.title;

                    liveItems.add(item);
                }
            }
        }
        return liveItems;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_collect_live, null);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData() {
        // Set before any request so stateError has a layout to show if the first page fails.
        setErrorResource(R.layout.error_cover);

        super.initData();
        setupRefreshLayout();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        adapter = new LiveItemAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Load-more is tied to mRecyclerView, and its requests arrive in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        // The empty view is given to the adapter, which can show it when page 1 comes back with no
        // rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);


        //page index
        pageIndex = 1;


        // The loading state lasts until the first reply calls stateMain or stateError.
        stateLoading();
        requestCollectLives();
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 is handled as a successful reply; any other value is handled as a
        // failure.
        switch (message.what) {
            case 1001:
                if (272 == message.arg1) {
                    // message.obj is cast without a check; a list of another element type fails
                    // only when toLiveItems reads its items.
                    List<LiveItem> list = toLiveItems((List<CollectLiveItem>) message.obj);
                    // Page 1 (initial load, refresh or collect event) leaves the loading state and
                    // replaces all rows; a later page only appends when it has items.
                    if (pageIndex == 1) {
                        stateMain();
                        finishRefreshAndPrompt();
                        adapter.setNewData(list);
                    } else {
                        if (null != list && !list.isEmpty()) {
                            adapter.addData(list);
                        }
                    }
                    // A non-empty page completes load-more so it can fire again; an empty page
                    // calls loadMoreEnd instead, and pageIndex keeps its raised value.
                    if (null != list && list.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                break;
            default:
                if (272 == message.arg1) {
                    //无网处理或者服务器异常
                    if (pageIndex == 1) {
                        stateError();
                        finishRefreshAndPrompt();
                    } else {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bracket the fragment's lifetime for
        // collect events.
        EventBusManager.getInstance().register(this);
    }

    //刷新
    @Subscriber()
    public void onCollectEvent(CollectChangeEvent event){
        // Only events of type 3 reload this list from page 1; other types are ignored.
        if(event.type == 3){
            pageIndex = 1;
            requestCollectLives();
        }
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Tapping an item does nothing here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        //load more
        pageIndex++;
        // pageIndex is raised first, so the reply is treated as a later page and appended.
        requestCollectLives();
    }
}
