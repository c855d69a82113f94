/*
 * Shows a pull-to-refresh, paged list of live items under two horizontal header rows, one of
 * channels and one of categories, all filled from presenter replies. loadData builds a request
 * from the shared page and cateId fields and calls the presenter. handleMessage reads the reply,
 * fills the rows and the list, and sets the load-more, empty and error states. Refresh, a category
 * tap and load-more only change page or cateId and call loadData again, so page must already hold
 * the requested page when a reply arrives.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveCateEntity;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvLiveIndexInfo;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.TvLiveIndexChannelAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.LiveItemAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.LiveCateAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class TvLiveFragment extends SimpleFragment<TvLivePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private LiveItemAdapter liveAdapter;
    private TvLiveIndexChannelAdapter channelAdapter;

    /**
     * One-based page number: refresh and a category change reset it to 1, load-more raises it, and
     * a failed later page lowers it back.
     */
    private int page = 1;
    private int pageCount = 10;

    /**
     * Null or empty selects the index feed; otherwise it holds the chosen category id, sent as
     * cid.
     */
    private String cateId;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.mEmpty)
    View mEmpty;

    @BindView(R.id.mHeaderRecyclerView)
    RecyclerView mHeaderRecyclerView;
    @BindView(R.id.mHeaderRecyclerView2)
    RecyclerView mHeaderRecyclerView2;

    @Override
    public void setData(@Nullable Object data) {

    }

    private void hideEmptyView() {
        mEmpty.setVisibility(View.GONE);
    }

    /**
     * Ends the refresh after 500 ms and resets the hint text; the inner null check covers
     * refreshLayout being cleared during the delay.
     */
    private void finishRefreshWithTip(){
        if(refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 but keeps cateId, so it reloads whichever category
                // is chosen.
                page = 1;
                if(tipsTv != null)
                    tipsTv.setText("正在刷新...");
                loadData();
            }
        });
        // The header height is set after a 500 ms delay and skipped if refreshLayout has been
        // cleared by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout!=null){
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        },500);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.widget_network_error);
        super.initData();
        initRefreshLayout();
        liveAdapter = new LiveItemAdapter();
        liveAdapter.setLoadMoreView(new TCLoadMoreAltView());
        liveAdapter.setOnItemClickListener(this);
        // Passing mRecyclerView ties load-more to that list, which triggers onLoadMoreRequested.
        liveAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(liveAdapter);

        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        channelAdapter = new TvLiveIndexChannelAdapter();
        mHeaderRecyclerView.setAdapter(channelAdapter);

        // First load uses page 1 with cateId still null, so loadData asks for the index feed.
        page = 1;
        stateLoading();
        loadData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tvlive_index,container,false);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    LiveCateAdapter cateAdapter;
    /**
     * Prepends a selected "全部" entry with id -1 to the list it is given, so the caller's list
     * grows by one. An existing adapter just takes the new list, and the click handler is set up
     * only the first time.
     */
    private void showCategories(List<LiveCateEntity> categories){
        categories.add(0, new LiveCateEntity("-1", "全部", true));

        if(cateAdapter != null){
            cateAdapter.setNewData(categories);
        }else {
            mHeaderRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            cateAdapter = new LiveCateAdapter(categories);
            cateAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<LiveCateEntity> list = cateAdapter.getData();
                // Tapping the entry that is already selected does nothing; otherwise the selection
                // moves to it and the list restarts at page 1.
                if(list.get(position).isSelected()) return;
                for(LiveCateEntity c:list){
                    c.setSelected(false);
                }
                list.get(position).setSelected(true);
                cateAdapter.notifyDataSetChanged();
                page = 1;
                // The -1 entry maps to an empty cateId, which sends loadData back to the index
                // feed; tapping an entry with id 7 sets cateId to 7, so the next request carries
                // cid 7.
                if(TextUtils.equals("-1",list.get(position).getId())){
                    cateId = "";
                }else {
                    cateId = list.get(position).getId();
                }
                showLoading();
                loadData();
            });
            mHeaderRecyclerView2.setAdapter(cateAdapter);
        }
    }

    private void loadData(){
        if(mPresenter == null )
            mPresenter = obtainPresenter();
        // Every request sends page and pcount as strings, so page 3 becomes "3"; cid is added only
        // when a category is chosen.
        CommonParam param = new CommonParam();
        param.put("page",page+"");
        param.put("pcount",pageCount+"");
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if(!TextUtils.isEmpty(cateId)){
            param.put("cid",cateId);
            mPresenter.getCateContent(msg,param);
        }else {
            mPresenter.getTvLiveIndexInfo(msg, param);
        }
    }

    private void showEmptyView(boolean hasChannels) {

        // The cast requires mEmpty's parent to use FrameLayout params; with channels present the
        // empty view gets a 114 dp top margin, otherwise none.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mEmpty.getLayoutParams();
        if (hasChannels) {
            params.topMargin = ScreenUtils.dp2px(114);
        } else {
            params.topMargin = ScreenUtils.dp2px(0);
        }
        mEmpty.setVisibility(View.VISIBLE);
        mEmpty.setLayoutParams(params);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Loading is hidden first for every reply, whether it succeeded or failed.
        hideLoading();
        // Category content: a null or empty page ends load-more. A failure shows the error state
        // on page 1; on a later page it leaves the loaded items in place and marks load-more
        // failed.
        if(msg.arg1 == 12){
            finishRefreshWithTip();
            if(msg.what == 1001){
                List<LiveItem> list = (List<LiveItem>)msg.obj;
                if(page ==1)
                    liveAdapter.setNewData(list);
                else
                    liveAdapter.addData(list);
                if(null==list||list.size()<=0)
                    liveAdapter.loadMoreEnd();
                else
                    liveAdapter.loadMoreComplete();
            }else {
                if(page ==1)
                    stateError();
                else {
                    page--;
                    liveAdapter.loadMoreFail();
                }
            }
            return;
        }
        // Outside the arg1 12 case, only a reply with what 1001 and arg1 272 is read as an index
        // page; a 1001 reply with another arg1 just ends the refresh.
        if(1001 == msg.what){
            finishRefreshWithTip();
            if(272 == msg.arg1) {
                TvLiveIndexInfo info = (TvLiveIndexInfo)msg.obj;
                // The header rows are rebuilt only on page 1, and a null or empty category or
                // channel list hides its row.
                if(page ==1){
                    if(info.live_cate == null || info.live_cate.size() == 0) {
                        mHeaderRecyclerView2.setVisibility(View.GONE);
                    } else {
                        mHeaderRecyclerView2.setVisibility(View.VISIBLE);
                        showCategories(info.live_cate);
                    }

                    if(info.channel == null || info.channel.isEmpty()){
                        mHeaderRecyclerView.setVisibility(View.GONE);
                    }else {
                        mHeaderRecyclerView.setVisibility(View.VISIBLE);
                        channelAdapter.setChannels(info.channel);
                    }
                }
                // Page 1 with no live items shows the empty view, offset when channels exist; page
                // 2 with no items adds nothing and ends load-more.
                if(page==1) {
                    stateMain();
                    liveAdapter.setNewData(info.live);
                    if (info.live == null || info.live.isEmpty()) {
                        if (info.channel == null || info.channel.isEmpty()) {
                            showEmptyView(false);
                        } else {
                            showEmptyView(true);
                        }
                    }else {
                        hideEmptyView();
                    }
                }else {
                    if(info.live!=null&&info.live.size()>0) {
                        liveAdapter.addData(info.live);
                    }
                }
                if(null==info.live||info.live.size()<=0)
                    liveAdapter.loadMoreEnd();
                else
                    liveAdapter.loadMoreComplete();
            }
        }else {
            // On failure, page 1 shows the error state, while a later page steps page back so the
            // next load-more asks for it again; a failed page 3 leaves page at 2, and the retry
            // requests 3.
            finishRefreshWithTip();
            if(page ==1)
                stateError();
            else {
                page--;
                liveAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances page before loading; handleMessage steps it back if the request fails.
        page++;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(ArtUtils.obtainAppComponentFromContext(mContext) );
    }
}
