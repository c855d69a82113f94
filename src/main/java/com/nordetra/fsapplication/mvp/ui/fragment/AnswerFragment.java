/*
 * Lists a user's answers page by page, with pull-to-refresh, load-more and a popup that picks the
 * sort order. initData reads the user id from the arguments, wires the refresh layout and the
 * adapter, then requests page 1. requestAnswers sends the shared page, order and user id to the
 * presenter, and handleMessage takes the reply. page is the shared cursor: refresh and a new sort
 * reset it to 1, load-more increments it before the request, and a failed load-more steps it back.
 * Tapping an answer opens its web page.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.mine.UserAskList;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class AnswerFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_comment_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.count)
    TextView countTv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    private AskAdapter adapter;

    private String userId = "";
    /**
     * Page numbers start at 1; page 1 replaces the list, and higher pages append.
     */
    private int page = 1;
    /**
     * Index of the chosen sort option, sent as-is as the order parameter: 0 for the first option,
     * 1 for the second.
     */
    private int order = 0;//排序
    private List<String> sortOptions;// 排序选项
    SortAdapter sortAdapter;

    /**
     * Finishes the refresh half a second later. refreshLayout is checked again inside the
     * runnable, since unbind can null it in the meantime.
     */
    private void stopRefreshDelayed() {
        if (refreshLayout != null)
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // Without arguments, userId keeps its empty default and goes out as an empty uid.
            userId = getArguments().getString("USER_ID");
            getArguments().getInt("TYPE");
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null)
                    tipsTv.setText("正在刷新...");
                requestAnswers();
            }
        });
        // The header height is set after a 500 ms delay, and only if the layout is still bound
        // then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    /**
     * The arguments travel in a Bundle so readArguments can read USER_ID back in initData.
     */
    public static AnswerFragment newInstance(String userId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", userId);
        bundle.putInt("TYPE", type);
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Every reply, success or failure, schedules the refresh to stop.
        stopRefreshDelayed();
        if (1001 == message.what) {
            if (11 == message.arg1) {
                UserAskList askList = (UserAskList) message.obj;
                List<AskItem> tempList = askList.data;
                // is_own chooses between the two count captions; the number shown comes from the
                // reply's count.
                if (askList.is_own) {
                    countTv.setText("Wo的所有回答(" + askList.count + ")");
                } else {
                    countTv.setText("Ta的所有回答(" + askList.count + ")");
                }
                // Page 1 replaces the list, passing even a null list straight to setNewData; later
                // pages append only non-empty results.
                if (page == 1) {
                    stateMain();
                    stopRefreshDelayed();
                    adapter.setNewData(tempList);
                } else {
                    if (tempList != null && !tempList.isEmpty()) {
                        adapter.addData(tempList);
                    }
                }
                // Load-more state follows the size of this page, the first page included: for
                // example, an empty first page ends load-more at once.
                if (tempList != null && tempList.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A failed first page shows the error state. A failed later page undoes the increment
            // from onLoadMoreRequested, so the retry asks for the same page: page 3 fails, page
            // drops back to 2, and the next load-more asks for 3 again.
            if (page == 1) {
                stateError();
            } else {
                page -= 1;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        readArguments();
        setupRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AskAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setAdapter(adapter);
        // page is set to 1 before the first request. sortOptions is filled after it, but only
        // showSortMenu reads it.
        page = 1;
        stateLoading();
        requestAnswers();
        sortOptions = new ArrayList<>();
        sortOptions.add("默认排序");
        sortOptions.add("按时间排序");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_layout, null);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cb_like) {
            AskItem item = this.adapter.getItem(position);
            if (item == null)
                return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AskItem item = this.adapter.getItem(position);
        // Builds the answer's page address from the base web URL plus the item id.
        AskWebActivity.startWithBooleanInfo(getActivity(), item.id + "", AppConstants.webBaseUrl + "ask/answer/" + item.id, 0L, true);
    }

    @OnClick(R.id.sort_tv)
    public void changeSort() {
        showSortMenu();
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        requestAnswers();
    }

    /**
     * 获取回答
     */
    private void requestAnswers() {
        CommonParam params = new CommonParam();
        params.put("page", page);
        params.put("pcount", 10);
        params.put("uid", userId);
        params.put("order", order);
        // Message.obtain with this fragment makes it the receiver, so the reply reaches
        // handleMessage, which parses a success only when arg1 is 11.
        mPresenter.getUserAnswerList(Message.obtain(AnswerFragment.this), params);
    }

    /**
     * List adapter for the sort popup; it binds each option string to title_tv.
     */
    class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SortAdapter() {
            super(R.layout.simple_menu_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.title_tv, item);
        }
    }

    private void showSortMenu() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ordinary_dropdown_menu, null, false);
        // The popup is 150 dp wide and focusable. The transparent background, together with
        // outside touch, lets a tap outside dismiss it.
        final PopupWindow popup = new PopupWindow(view, ScreenUtils.dp2px(150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);

        popup.showAsDropDown(sortTv, 0, 0);

        // One SortAdapter is reused across popups. Each show refills it with sortOptions and
        // replaces its click listener, so the listener dismisses the popup currently shown.
        if (sortAdapter == null)
            sortAdapter = new SortAdapter();
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(sortAdapter);
        sortAdapter.setNewData(sortOptions);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = sortAdapter.getItem(position);
                sortTv.setText(title);
                // The clicked position becomes the order value, matching the order in which
                // sortOptions were added.
                order = position;
                // a new sort order starts again from the first page
                page = 1;
                requestAnswers();
                popup.dismiss();
            }
        });
    }
}
