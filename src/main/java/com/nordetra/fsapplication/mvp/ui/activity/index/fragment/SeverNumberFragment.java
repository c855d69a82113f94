/*
 * Shows a paged list of service numbers for one type, and lets the user follow or unfollow each
 * entry. initData stores a page size of 30 and the type in a shared parameter map, then requests
 * page 1. Every presenter reply comes back through handleMessage: arg1 11 carries a list page, and
 * arg1 14 or 15 confirms a follow or an unfollow. The page counter, the parameter map and
 * clickedPosition are shared between the request methods and that handler. Pull-to-refresh resets
 * to page 1, load-more advances one page, and a failed later page rolls the counter back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ServiceNumber;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.index.AttentionIndexActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ServiceNumberAdapter;
import com.nordetra.fsapplication.tracking2.TrackingReporter;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * ================================================
 * 服务号列表
 * ================================================
 *
 */
public class SeverNumberFragment extends SimpleFragment<IndexPresent>  implements
        OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    public static SeverNumberFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        SeverNumberFragment fragment = new SeverNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private int type;
    @BindView(R.id.swiperefreshlayout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Reused for every list request. pcount and type are set once, and loadData overwrites page
     * each time.
     */
    CommonParam params = new CommonParam();
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    private ServiceNumberAdapter adapter;
    /**
     * One-based. handleMessage treats a reply as a fresh load whenever page is 1.
     */
    private int page = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_severnum, container, false);
    }

    /**
     * After 500 ms, closes the refresh header and resets the tip text. refreshLayout is checked
     * again inside the Runnable because the views may have been unbound by then.
     */
    private void finishRefreshDelayed(){
        if(refreshLayout!=null){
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
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData() {
        super.initData();
        params.put("pcount", 30);
        // Needs the arguments set by newInstance; a Bundle without the key gives 0.
        type = getArguments().getInt("type");
        params.put("type", type + "");

        List<ServiceNumber> serviceNumberList = new ArrayList<>();
        adapter = new ServiceNumberAdapter();
        adapter.setMode(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Registers onLoadMoreRequested as the load-more callback for this recycler view.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        loadData(page);
    }

    private void loadData(int page) {
        params.put("page", page);
        // Message.obtain(this) routes the presenter's reply to this fragment's handleMessage.
        getPresenter().getServerNumbers(Message.obtain(this),params);
    }

    /**
     * Creates the presenter on first use, so requests work even if mPresenter was not yet set.
     */
    private IndexPresent getPresenter() {
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        return mPresenter;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if(msg.what== 1001){
            if(msg.arg1==11){
                List<ServiceNumber> list=(List<ServiceNumber>) msg.obj;
                if(list!=null&&list.size()>0){
                    stateMain();
                    // On page 1, the data replaces the list, the refresh header closes after a
                    // delay and load-more is turned off. Later pages are appended and mark
                    // load-more as finished.
                    if(page==1){
                        finishRefreshDelayed();
                        adapter.setEnableLoadMore(false);
                        adapter.setNewData(list);
                    }else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                }else {
                    // A null or empty page ends load-more, and on page 1 it also clears the list.
                    // For example, an empty page 3 stops load-more with page left at 3.
                    if(page==1){
                        finishRefreshDelayed();
                        adapter.setNewData(new ArrayList<>());
                    }
                    adapter.loadMoreEnd(false);
                }
            }else if(msg.arg1==14||msg.arg1==15){
                // clickedPosition was stored by onItemChildClick before the request. Code 14 marks
                // that row followed (1) and 15 marks it unfollowed (0). If the host activity is
                // one of the two checked types, it is told that subscriptions changed.
                ServiceNumber item = adapter.getItem(clickedPosition);
                item.setIs_follow(msg.arg1 == 14 ? 1 : 0);
                adapter.notifyItemChanged(clickedPosition);
                FragmentActivity activity = getActivity();
                if (activity instanceof AttentionIndexActivity) {
                    ((AttentionIndexActivity) activity).setShouldPostEvent(true);
                }
                if(activity instanceof AddSubsActivity){
                   ((AddSubsActivity) activity).setSubscriptionChanged(true);
                }
            }
        }else if(msg.arg1==11){
            if(page==1){
                stateError();
            }else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }
    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceNumber item = (ServiceNumber) adapter.getItem(position);
        // Only the follow button is handled, and its row is remembered for the reply.
        if (view.getId() == R.id.follow_btn) {
            clickedPosition = position;
            CommonParam params = new CommonParam();
            params.put("f_uid", item.getUserid());
            // An already followed item asks for confirmation first. Only the left button sends the
            // unfollow request; the right button's handler does nothing.
            if (item.getIs_follow() == 1) {
                TipsDialog.TipsDialogBuilder tipsDialogBuilder =new TipsDialog.TipsDialogBuilder(mContext);
                tipsDialogBuilder.setLeftText("确定");
                tipsDialogBuilder.setRightText("取消");
                tipsDialogBuilder.setMessage("确定不再订阅？");
                TipsDialog tipsDialog = tipsDialogBuilder.build();
                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onLeftClick() {
                        deleteAttention(params);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                tipsDialog.show();

            } else {
                // 订阅
                TrackingReporter.logServiceNumberFollow(item);
                // Following needs no confirmation: the event is logged and the add request is sent
                // at once.
                getPresenter().addAttention(Message.obtain(SeverNumberFragment.this), params);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceNumber number = (ServiceNumber) adapter.getItem(position);
        TrackingReporter.logSubscriptionClick(number);
        // Opens the profile page in mode 2, with the user id as text.
        if (type == 1 || type == 2) {
            PersonalHomePageActivity.start(mContext, 2, String.valueOf(number.getUserid()));
        } else {
            PersonalHomePageActivity.start(mContext, 2, String.valueOf(number.getUserid()));
        }
    }

    /**
     * Holds the row of the latest follow-button tap. A follow reply updates whichever row is
     * stored when that reply arrives.
     */
    int clickedPosition;

    private void deleteAttention(CommonParam params) {
        getPresenter().delAttention(Message.obtain(SeverNumberFragment.this), params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request, and rolled back in handleMessage if the page fails.
        page++;
        loadData(page);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if(tipsTv!=null){
            tipsTv.setText("正在刷新...");
        }
        // Resetting to 1 makes handleMessage treat the reply as a refresh that replaces the list.
        page=1;
        loadData(1);

    }
}
