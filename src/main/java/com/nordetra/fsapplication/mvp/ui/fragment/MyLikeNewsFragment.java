/*
 * Shows a paged list of cards the logged-in user has liked, with pull-to-refresh, load-more and a
 * confirm dialog for removing a like. initData builds the adapter and sends the first request.
 * Refresh, load-more and the dialog's confirm button each send a Message through the presenter,
 * tagged in arg1, and handleMessage routes the replies by that tag. The shared page field decides
 * whether a reply replaces the list or is appended, and clickedPosition carries the tapped row
 * from the click to the reply that removes it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.CardAdapter;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 我赞过的内容
 */
public class MyLikeNewsFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener
                             ,BaseQuickAdapter.OnItemChildClickListener
                             ,BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    //当前页码
    private int page = 1;
    //已点击位置
    private int clickedPosition = -1;
    /**
     * Created in initData, so the request and click handlers depend on initData having run first.
     */
    private CardAdapter adapter;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MyLikeNewsFragment newInstance(){
        Bundle args = new Bundle();
        MyLikeNewsFragment fragment = new MyLikeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so it is not attached here.
        return inflater.inflate(R.layout.frag_mine_all_news_item,null);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.cus_error_tips);
        super.initData();
        initRefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
         // The adapter reports load-more, child-click and item-click events back to this fragment.
         // The inflated empty view is what it shows when the list has no items.
         adapter = new CardAdapter();
         adapter.setLoadMoreView(new SimpleLoadMoreView());
         adapter.setOnLoadMoreListener(this,mRecyclerView);
         adapter.setOnItemChildClickListener(this);
         adapter.setOnItemClickListener(this);
         adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.cus_empty_tips_msg,null));
        mRecyclerView.setAdapter(adapter);
        // Resetting to 1 makes the first reply go through the replace branch in handleMessage.
        page = 1;
        stateLoading();
        //网络请求获取feed流
        requestLikeNews();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * 网络请求我赞过的资讯列表
     */
    private void requestLikeNews(){
        Message msg = Message.obtain(this);
        // arg1 tags the request; the reply arrives in handleMessage under the same tag.
        msg.arg1 = 272;
        CommonParam commonParam = new CommonParam();
        commonParam.put("uid", LoginSession.getInstance().getUser().id);
        // page is read when the request is built, so callers must update it before calling.
        commonParam.put("page",page);
        commonParam.put("pcount",8);
        commonParam.put("type",1);
        // The presenter is created on demand if it is still null.
        if(mPresenter==null){
            mPresenter = obtainPresenter();
        }
        mPresenter.getLikeNews(msg,commonParam);
    }


    /**
     * 初始化刷新加载器
     */
    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the reply replace the whole list rather than append to
                // it.
                page =1;
                if(tipsTv !=null) tipsTv.setText("正在刷新...");
                requestLikeNews();
            }
        });
        // After 500 ms the header height is set to 44 dp converted to pixels. The null check
        // covers the views having been cleared before the post runs.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        },500);
    }

    /**
     * 延迟500毫秒关闭刷新小动画
     */
    private void finishRefreshDelayed(){
        if(refreshLayout != null){
            // finishRefresh runs 500 ms after the reply, and the tips text then goes back to its
            // idle prompt.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //结束刷新小动画
                    if(refreshLayout != null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            },500);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request. If that page fails, handleMessage decrements
        // it: with page 3 failing, it drops back to 2, and the next load-more asks for 3 again.
        page++;
        requestLikeNews();
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1001 takes the branch that uses the reply. Any other value takes the else
        // branch, which undoes the loading state.
        if (1001 == msg.what) {
            switch (msg.arg1) {
                case 272:
                    List<BaseCard> list = (List<BaseCard>) msg.obj;
                    // Page 1 always replaces the data, even with a null or empty list, so a
                    // refresh that returns nothing empties the list.
                    if(page==1){
                        stateMain();
                        //结束刷新小动画
                        finishRefreshDelayed();
                        adapter.setNewData(list);
                    }else{
                        if(list!=null && !list.isEmpty()) adapter.addData(list);
                    }
                    // A null or empty page ends paging. For example, if page 2 returns 0 items,
                    // loadMoreEnd is called and no further pages are requested.
                    if (list != null && list.size() > 0)
                        adapter.loadMoreComplete();
                    else adapter.loadMoreEnd();

                    break;
                case 273:
                    hideLoading();
                    shortToast("取消点赞成功");
                    // A value of -1 means no row is pending, so nothing is removed.
                    if(clickedPosition>=0) {
                        adapter.remove(clickedPosition);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }else {
            switch (msg.arg1) {
                case 272:
                    // A failure on the first page switches to the error layout. A failure on a
                    // later page only marks load-more as failed.
                    if(page==1) {
                        stateError();
                        //结束刷新小动画
                        finishRefreshDelayed();
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
                case 273:
                    // hideLoading runs in both branches, so the spinner shown on confirm always
                    // closes when the reply arrives.
                    hideLoading();
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is recorded for any child view, but only the praise button goes on to use
        // it. A missing item resets the position so that a later reply removes nothing.
        clickedPosition = position;
        int viewId = view.getId();
        if(viewId == R.id.iv_praise){ //取消我赞
            BaseCard entity = this.adapter.getItem(position);
            if(entity == null) {
                clickedPosition = -1;
                return;
            }
            showCancelPraiseDialog(entity);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped card is passed to ActionRouter, with this fragment as the second argument.
        ActionRouter.open(this.adapter.getItem(position),this);
    }


    /**
     * 显示取消点赞提示
     */
    private void showCancelPraiseDialog(BaseCard entity){
        CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确认要取消点赞？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        // Confirming shows a loading spinner before the request is sent, and handleMessage closes
        // it under tag 273.
        dialog.setConfirmClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            showLoading();
            cancelPraise(entity);
        });
        dialog.show();
    }

    /**
     * 取消点赞
     */
    private void cancelPraise(BaseCard entity){
        Message msg = Message.obtain(this);
        // Tag 273 routes the reply to the branch that removes clickedPosition from the list.
        msg.arg1 = 273;
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid",entity.getId());
        commonParam.put("type",1);
        if(mPresenter==null){
            mPresenter = obtainPresenter();
        }
        // The request sends the card id as cid and type 1, and it goes through addPraise.
        mPresenter.addPraise(msg,commonParam);
    }


}
