/*
 * Shows paged keyword search results for one site in a pull-to-refresh list. A search starts from
 * setData, a pull refresh, becoming visible or load-more; each path resets or advances page and
 * calls requestSearch. requestSearch sends page, page size, keyword and site id to the presenter,
 * with this fragment as the message target. The reply arrives in handleMessage, which replaces the
 * list on page 1, appends on later pages and drives the adapter's load-more state. pendingLoad is
 * shared by these paths, so a keyword set while the fragment is hidden is searched once it is
 * shown.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.mvp.modle.SearchDetail;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NewsSearchaFragment extends SimpleFragment<IndexPresent> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private SearchDetailAdapter adapter;
    /**
     * Page of the request in flight or last loaded, starting at 1; load-more raises it before
     * requesting and a failed load-more lowers it again.
     */
    private int page=1;

    private int pageCount=10;

    private int siteId=1;


    /**
     * Set when a page-1 search is owed (new keyword or pull refresh) and cleared by requestSearch;
     * it lets setUserVisibleHint run a search that setData deferred.
     */
    private boolean pendingLoad;

    String keyword;
    /**
     * Only siteid is stored, and initData reads it back from getArguments with the same key
     * without a null check, so the fragment has to be built here.
     */
    public static NewsSearchaFragment newInstance(Context context, int siteid) {
        NewsSearchaFragment fragment = new NewsSearchaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("siteid", siteid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aa_fragment_news_search, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {
        // Returns at once when the same keyword arrives again, so the page is not reset and
        // nothing reloads. Otherwise the search runs now only if the fragment is visible and has a
        // context; if not, pendingLoad stays set for setUserVisibleHint.
        if(((String)data).equals(keyword))return;
        keyword = (String)data;
        pendingLoad=true;
        page=1;
        if (getUserVisibleHint() && mContext != null && data instanceof String){
            if (!TextUtils.isEmpty(keyword)){
                stateLoading();
                requestSearch();
            }
        }
    }

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(tipsTv!=null)tipsTv.setText("正在刷新...");
                pendingLoad=true;
                page=1;
                requestSearch();
            }
        });
    }

    private void requestSearch(){
        // A page-1 request needs pendingLoad, so a repeat call for page 1 is dropped, while
        // load-more (page above 1) always passes. The flag is cleared before the keyword check, so
        // an empty keyword is not retried on a later visibility change.
        if(!pendingLoad&&page==1)return;
        if(mPresenter ==null){
            mPresenter =obtainPresenter();
        }
        pendingLoad=false;

        if(TextUtils.isEmpty(keyword)){
            shortToast("请输入搜索的关键字");
            if(mSwipeLayout!=null){
                if(tipsTv!=null)tipsTv.setText("松开即可刷新");
                mSwipeLayout.finishRefresh();
            }
            return;
        }

        // For example, page 2 sends page "2" and pcount "10" as strings, while siteid goes in as
        // the int read in initData.
        CommonParam params = new CommonParam();
        params.put("page",page+"");
        params.put("pcount",pageCount+"");
        params.put("keyword",keyword);
        params.put("siteid",siteId);

        if (mPresenter ==null)return;
        mPresenter.getSearchData(Message.obtain(this),params);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // 1001 carries the result list. Any other `what` shows the error state on page 1 and
        // fails load-more on a later page.
        switch (message.what){
            case 1001:
                adapter.setKeyword(keyword);
                List<SearchDetail> datas = (List<SearchDetail>) message.obj;
                // On page 1 the list is replaced and the refresh header closed; on a later page a
                // null or empty result adds nothing. A non-empty result keeps load-more open and
                // an empty one ends it, so an empty page-3 reply stops further load-more requests.
                if(page==1){
                    stateMain();
                    if(mSwipeLayout!=null){
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    adapter.setNewData(datas);
                }else{
                    if(datas==null||datas.isEmpty()){}
                    else adapter.addData(datas);
                }
               if(datas!=null&&datas.size()>0)adapter.loadMoreComplete();
               else adapter.loadMoreEnd();
                break;
            default:
                // A failed load-more undoes the page increase: if page 2 fails, page returns to 1
                // and the next load-more asks for page 2 again. Only a page-1 failure closes the
                // refresh header and shows the error layout.
                if(page>1){
                    page--;
                    adapter.loadMoreFail();
                    break;
                }else if(mSwipeLayout!=null){
                    if(tipsTv!=null)tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
                stateError();break;
        }
    }


    @Override
    public void initData() {
        setErrorResource(R.layout.error_layout);
        super.initData();
        siteId = getArguments().getInt("siteid");
        setupRefresh();
        // handleMessage uses adapter directly, so it relies on it being created here before any
        // search reply arrives.
        adapter = new SearchDetailAdapter();
        adapter.setOnItemClickListener(this);
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null));
        adapter.setOnLoadMoreListener(this,searchRv);
        searchRv.setAdapter(adapter);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from this fragment's own adapter and passes its model id, id, share url,
        // title and url to ActionRouter.
        SearchDetail detail = this.adapter.getItem(position);
        ActionRouter.route(detail.modelid,getActivity(),detail.id,detail.share_url,detail.title,detail.url);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestSearch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs a deferred search when the fragment becomes visible with a non-empty keyword still
        // pending and a context. Becoming visible again after that does nothing, because
        // requestSearch cleared pendingLoad.
        if (isVisibleToUser && !TextUtils.isEmpty(keyword) && pendingLoad && mContext != null){
            stateLoading();
            requestSearch();
        }
    }
}
