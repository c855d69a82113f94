/*
 * Shows paged search results for live anchors matching a keyword, with pull-to-refresh, load-more
 * and a follow or unfollow action on each row. setData, refresh, load-more and initData each set
 * needLoad and then call loadSearchResults. That method sends one request only while needLoad is
 * set and the keyword is non-empty, and clears the flag as it sends. handleMessage sorts replies
 * by arg1: 11 is a result page, 14 a follow and 15 an unfollow. followPending and clickedPosition
 * track the one follow request allowed in flight. The max_id from the first page is sent with the
 * pages after it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.graphics.Rect;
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
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchAnchorAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class LiveAnchorSearchaFragment extends SimpleFragment<IndexPresent> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;

    @BindView(R.id.refresh_tips)
    TextView tipsTv;
    /**
     * One-shot trigger. Any path that wants a request sets it, and loadSearchResults clears it
     * when a request actually goes out.
     */
    private boolean needLoad;
    /**
     * 1-based page number. Load-more increments it, and a failed load-more decrements it so a
     * retry asks for the same page.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * Taken from the first page's response and sent as max_id with later pages. A page-1 request
     * resets it to 0.
     */
    private int maxId;
    String keyword;

    private SearchAnchorAdapter adapter;

    /**
     * Row whose follow state the next 14 or 15 reply updates.
     */
    private int clickedPosition;
    /**
     * True while a follow or unfollow request awaits its reply, so taps are ignored rather than
     * sending a second request.
     */
    private boolean followPending;
    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                if(tipsTv != null){
                    tipsTv.setText("正在刷新...");
                }
                // Forcing needLoad and page 1 makes a refresh reload from the top even if no other
                // trigger is pending.
                needLoad = true;
                page =1;
                loadSearchResults();
            }
        });
    }

    /**
     * Returns early without clearing needLoad when the keyword is empty, so a later trigger can
     * still send the request.
     */
    private void loadSearchResults() {
        if(!needLoad){
            return;
        }

        if(TextUtils.isEmpty(keyword)){
            return ;

        }

        if(mPresenter == null){
            mPresenter = obtainPresenter();
        }
        needLoad = false;
        //创建参数实体类
        CommonParam param = new CommonParam();
        //添加传递的参数
        param.put("page", page+"");
        param.put("pcount", pageSize+"");
        param.put("keyword",keyword);
        // Example: requesting page 1 resets maxId to 0, and the reply sets it to, say, 500. Page 2
        // then sends max_id=500. A maxId of 0 sends no max_id.
        if(page > 1 && maxId > 0){
            param.put("max_id",maxId);
        }else if(page == 1){
            maxId = 0;
        }

        // obtainPresenter above may still have yielded nothing, so the send is skipped.
        if(null == mPresenter){
            return;
        }

        mPresenter.searchLiveAnchor(Message.obtain(this),param);

    }

    @Override
    public void setData(@Nullable Object data) {
        // An unchanged keyword returns at once, so a repeated search neither resets paging nor
        // reloads.
        String newKeyword = (String)data;
        if(newKeyword.equals(this.keyword)){
            return;
        }
        this.keyword = newKeyword;
        needLoad = true;
        page = 1;
        // Loads now only if the page is visible and attached. Otherwise needLoad stays true and
        // setUserVisibleHint or initData sends the request later.
        if(getUserVisibleHint() && mContext != null && data instanceof String){
            stateLoading();
            if(!TextUtils.isEmpty(keyword)){
                loadSearchResults();
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if(message.what == 1001){
            if(message.arg1 == 14){
                followPending = false;
                // A follow succeeded: the clicked row is marked followed and only that item is
                // redrawn.
                adapter.getItem(clickedPosition).uid_info.is_follow = 1;
                adapter.notifyItemChanged(clickedPosition);
            }else if(message.arg1 == 15){
                followPending = false;
                adapter.getItem(clickedPosition).uid_info.is_follow = 0;
                adapter.notifyItemChanged(clickedPosition);
            }else if(message.arg1 == 11){
                // A result page. The adapter gets the current keyword before the new rows are
                // shown.
                adapter.setKeyword(keyword);
                ResponseBase responseBase =(ResponseBase) message.obj;
                List<SearchAnchor> list = (List<SearchAnchor>)responseBase.data;
                // Page 1 replaces the list, ends the refresh animation and records max_id. Later
                // pages append only when non-empty.
                if(page ==1){
                    stateMain();
                    if(mSwipeLayout != null){
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    adapter.setNewData(list);

                    maxId = responseBase.max_id;
                }else {
                    if(list == null || list.isEmpty()){

                    }else{
                        adapter.addData(list);
                    }
                }

                // An empty page ends load-more so the adapter stops requesting further pages. A
                // non-empty page lets it ask again.
                if(list != null && list.size()>0){
                    adapter.loadMoreComplete();
                }else{

                    adapter.loadMoreEnd();

                }
            }
        }else{
            // A failed follow or unfollow only releases the pending flag before the error view is
            // shown.
            if(message.arg1 == 14 || message.arg1 == 15){
                followPending = false;
            }else if(page > 1){
                // A failed search reply carries no arg1, so anything but a follow reply is the list.
                page--;
                adapter.loadMoreFail();
                return;
            }
            // A failed follow or first page shows the error view.
            stateError();

        }

    }





    @Override
    public void initData() {
        // Set before super.initData() is called.
        setErrorResource(R.layout.fragment_error_view);
        super.initData();

        setupRefresh();
        adapter = new SearchAnchorAdapter(getActivity(),1);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_placeholder,null));
        // Load-more requests fire from scrolling searchRv and arrive in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, searchRv);
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Only the first row gets a 10dp top gap; other rows keep the default offsets.
                if(itemPosition == 0){
                    outRect.top = ScreenUtils.dp2px(10);
                }
            }
        });
        // Allows a keyword that setData stored before the view existed to load now. With no
        // keyword, loadSearchResults returns and the flag stays set.
        needLoad = true;
        stateLoading();

        searchRv.setAdapter(adapter);
        loadSearchResults();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_live_anchor_search,container,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page becoming visible catches up on a keyword change that setData deferred while it
        // was hidden.
        if(isVisibleToUser && !TextUtils.isEmpty(keyword) && needLoad && mContext != null){
            stateLoading();
            loadSearchResults();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchAnchor anchor = this.adapter.getItem(position);
        if(view.getId() == R.id.ll_follow){
            if(followPending){
                return;
            }
            // Recorded before the login check, so the row is known even if the user is sent to log
            // in.
            clickedPosition = position;
            if(!LoginSession.getInstance().isLoggedIn()){
                LoginActivityX.start(getActivity());
                return ;
            }else{
                if(anchor.uid_info.is_follow == 0){
                    //关注
                    if(anchor.uid_info.userid == Long.valueOf(LoginSession.getInstance().getUser().userid)){
                        shortToast("自己不能关注自己");
                        return;
                    }
                    if(followPending){
                        return;
                    }
                    followPending = true;
                    CommonParam param = new CommonParam();
                    param.put("f_uid",anchor.uid_info.userid);
                    mPresenter.addAttention(Message.obtain(this),param);
                }else{
                    //取消关注
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getActivity());
                    builder.setMessage("确定取消关注该用户？");
                    builder.setRightText("取消");
                    builder.setLeftText("确定");
                    final TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onRightClick() {
                           // Dismissing the dialog sends nothing.
                        }

                        @Override
                        public void onLeftClick() {
                            if(followPending){
                                return;
                            }
                            followPending = true;
                            // Re-set on confirm because a follow tap on another row while the
                            // dialog was open may have changed it.
                            clickedPosition = position;
                            CommonParam param = new CommonParam();
                            param.put("f_uid",anchor.uid_info.userid);
                            mPresenter.delAttention(Message.obtain(LiveAnchorSearchaFragment.this),param);
                        }
                    });
                    dialog.show();

                }


            }
        }else if(view.getId() == com.zhy.view.flowlayout.R.id.center || view.getId() == R.id.iv_portrait){
            // A tap on the name area or portrait opens that anchor's personal home page.
            PersonalHomePageActivity.start(getActivity(),2,anchor.uid_info.userid+"");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchAnchor anchor = this.adapter.getItem(position);
        // Tapping anywhere else on the row opens the same home page as the name and portrait.
        PersonalHomePageActivity.start(getActivity(),2,anchor.uid_info.userid+"");
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before loading. handleMessage steps back if that page fails.
        page++;
        needLoad = true;
        loadSearchResults();

    }

    @Override
    public IndexPresent obtainPresenter(){
        // Builds the presenter from the app component of the host activity, so it needs the
        // fragment to be attached.
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
