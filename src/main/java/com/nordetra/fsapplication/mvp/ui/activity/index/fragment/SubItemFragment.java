/*
 * Shows one category's paged list of subscribe items with pull-to-refresh and load-more, and opens
 * an item when it is tapped. The category id comes from the arguments set in newInstance and is
 * read in initView. initData then builds the adapter, wires the listeners and fires the first
 * request. Each request sends the category, page and page size through the presenter.
 * handleMessage either replaces the list for page 1 or appends later pages. Refresh resets the
 * shared page counter and load-more advances it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.AllSub;
import com.nordetra.fsapplication.mvp.modle.DaoCard;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.SubscribeAdapter3;
import com.nordetra.fsapplication.util.ApplicationInitializer;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class SubItemFragment extends SimpleFragment<IndexPresent>  implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipe)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    private SubscribeAdapter3 adapter;
    private int catId;

    /**
     * One-based page number; page 1 means replace the list, and any higher page means append.
     */
    private int page = 1;

    private void setRefreshListener() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //改变文字描述
                tipsTv.setText("正在刷新...");
                // Resetting to the first page makes the reply replace the list instead of
                // appending to it.
                page = 1;
                requestData();
            }
        });

    }

    /**
     * The fragment must be created here, because initView reads the "extra_id" argument without
     * checking that arguments exist.
     */
    public static SubItemFragment newInstance(int cat) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", cat);
        SubItemFragment fragment = new SubItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }




    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        catId = extras.getInt("extra_id");
        // fragment layout holding the refresh layout and the list
        return inflater.inflate(2131493352, null);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * Reads page at call time, so callers must update page before calling.
     */
    private void requestData() {
        CommonParam param = new CommonParam();
        param.put("catid",catId);
        param.put("page",page);
        // Page size of 20 items per request.
        param.put("pcount","20");
        mPresenter.getAllSub(Message.obtain(this),param);
    }
    @Override
    public void handleMessage(Message message) {
        // Only reply code 1001 is handled; other messages are ignored.
        switch (message.what) {
            case 1001:
                AllSub allSub = (AllSub) message.obj;
                // A first-page reply ends the pull-to-refresh animation, leaves the loading state
                // set in initData and swaps in the new list.
                if(page == 1){
                    // The null check guards against a reply arriving after the bound views were
                    // cleared.
                    if(mSwipeLayout!=null){
                        mSwipeLayout.finishRefresh();
                    }
                    stateMain();
                    adapter.setNewData(allSub.data);
                }else {

                    // Empty or null later pages are not appended.
                    if(allSub.data!=null && !allSub.data.isEmpty()){
                        adapter.addData(allSub.data);
                    }
                }
                // An empty page ends load-more. For example, if page 3 returns no items,
                // loadMoreEnd stops further onLoadMoreRequested calls.
                if(allSub.data!=null&&allSub.data.size()>0){
                    adapter.loadMoreComplete();
                }else{
                    adapter.loadMoreEnd();
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incrementing first means a load-more after the initial page requests page 2.
        page++;
        requestData();
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new SubscribeAdapter3();
        // empty-state layout
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(2131493918, null));
        adapter.setOnItemClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(adapter);
        // Registered only after setAdapter, because the adapter attaches to mRecyclerview for
        // load-more detection.
        adapter.setOnLoadMoreListener(this, mRecyclerview);
        setRefreshListener();
        // Loading state stays until the first-page reply calls stateMain.
        stateLoading();
        requestData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRefresh() {
        // Same reset as the SmartRefreshLayout listener, so either refresh path reloads from page
        // 1.
        page =1;
        requestData();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The method parameter shadows the field, so this.adapter reaches the typed
        // SubscribeAdapter3 for getItem.
        SubscribeItem item = this.adapter.getItem(position);
        ActionRouter.route(item.modelid, getActivity(), item.contentid, item.share_url, item.title, item.url);

        // Saves a history card only for a logged-in user, stamped with the current time and that
        // user's id, after routing has already been triggered.
        if (LoginSession.getInstance().isLoggedIn()) {
            DaoCard daoCard = new DaoCard();
            daoCard.id = item.contentid;
            daoCard.url = item.url;
            daoCard.title = item.title;
            daoCard.type = item.modelid;
            daoCard.time = DateUtils.getCurrentTime();
            daoCard.userId = LoginSession.getInstance().getUser().id;
            Log.e("tag", "--------------------------save is ok? " + ApplicationInitializer.getInstance().saveCard(daoCard));
        }
    }
}
