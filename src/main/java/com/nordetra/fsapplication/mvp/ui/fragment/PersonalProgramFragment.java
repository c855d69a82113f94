/*
 * Shows a single, unpaged vertical list of program items for the user id passed in the arguments.
 * loadPrograms sends one request with arg1 272, and each successful reply replaces the whole list.
 * A pull to refresh repeats the same request. Tapping a row sends a logged-out user to login, and
 * otherwise opens the program's detail page with the item's id and title and the listed user's id.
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

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.personal.PersonalProgramDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.ProgramListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PersonalProgramFragment extends SimpleFragment<PersonPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    /**
     * Replaced with new data on every successful load, because the list is not paged.
     */
    private ProgramListAdapter adapter;

    /**
     * Stays "" when no arguments are supplied, and that empty id is then sent as the user id.
     */
    private String userId = "";

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            // A reply with what 1001 and arg1 272 clears the loading or error state, schedules the
            // refresh header to close, and replaces the list. A null or empty list lets the empty
            // view show.
            if (message.arg1 == 272) {
                stateMain();
                finishRefreshDelayed();
                List<ProgramItem> data = (List<ProgramItem>) message.obj;
                adapter.setNewData(data);
            }
        } else {
            // A failed load shows the full error layout, whether it came from the first load or
            // from a pull to refresh.
            if (message.arg1 == 272) {
                stateError();
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData() {
        setErrorResource(R.layout.layout_state_error);
        super.initData();
        // The refresh listener is attached before the arguments are read. This is harmless because
        // a pull can only happen after initData finishes.
        setupRefresh();
        readArguments();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new ProgramListAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        final View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_load_data_empty, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checking login first means that logged-out users never reach the detail page.
                if (!LoginSession.getInstance().isLoggedIn()){
                    LoginActivityX.start(PersonalProgramFragment.this.getContext());
                    return;
                }
                ProgramItem item = (ProgramItem) PersonalProgramFragment.this.adapter.getItem(position);
                // Rows with no item at that position are ignored.
                if (null == item) return;
                PersonalProgramDetailActivity.start(mContext, item.id, item.title, userId);
            }
        });
        mRecyclerView.setAdapter(adapter);
        stateLoading();
        loadPrograms();
    }

    /**
     * A pull reloads the same single request and shows the refreshing tip text. After 500 ms the
     * header height is set to 44dp in pixels, provided the view has not been unbound.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                if (null != tipsTv) {
                    tipsTv.setText("正在刷新...");
                }
                loadPrograms();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != refreshLayout) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }

            }
        }, 500);
    }

    /**
     * Closes the refresh header and restores the idle tip text 500 ms after data arrives.
     * refreshLayout is checked both before posting and when the runnable runs, because unbinding
     * sets it to null.
     */
    private void finishRefreshDelayed() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void readArguments() {
        if (null != getArguments()) {
            userId = getArguments().getString("USER_ID");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_project, container, false);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * This request sends no page parameters and uses the "userid" key. Its reply is handled by the
     * arg1 272 branches of handleMessage.
     */
    private void loadPrograms() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("userid", userId);
        mPresenter.getPersonalProgramList(message, param);
    }
}
