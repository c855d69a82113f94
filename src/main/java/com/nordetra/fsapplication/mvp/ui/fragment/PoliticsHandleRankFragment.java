/*
 * Shows a department ranking list for one type value, with pull-to-refresh and tap-to-open.
 * newInstance stores the type in the arguments, and onCreate reads it back before initData builds
 * the list, shows the loading state and sends the first request; a pull sends the same request
 * again. Replies reach handleMessage tagged with arg1 272. A success replaces all rows and shows
 * the main state, a failure shows the error layout, and either way the refresh is finished 500 ms
 * later. Tapping a row opens the department detail screen.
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
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentRankInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.RankDepartment;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DepartmentRankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PoliticsHandleRankFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Sent as the "type" request parameter; it stays 0 when the fragment was created without
     * arguments.
     */
    private int type;

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;

    DepartmentRankAdapter departmentAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * The "TYPE" key must match the one onCreate reads.
     */
    public static PoliticsHandleRankFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        PoliticsHandleRankFragment fragment = new PoliticsHandleRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getInt("TYPE");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_politics_handle_rank, container, false);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();

        setRefreshListener();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        departmentAdapter = new DepartmentRankAdapter();
        departmentAdapter.setLoadMoreView(new SimpleLoadMoreView());
        departmentAdapter.setOnItemClickListener(this);
        // The adapter shows this view when the row list is empty, e.g. after a reply with no
        // departments.
        departmentAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setAdapter(departmentAdapter);

        // The loading state stays until handleMessage switches to the main or error state.
        stateLoading();
        requestDepartmentRank();
    }

    /**
     * 设置刷新监听
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // stopRefreshDelayed puts the tip text back once a reply arrives.
                tipsTv.setText("正在刷新...");
                requestDepartmentRank();
            }
        });
    }

    /**
     * 加载排行列表
     */
    private void requestDepartmentRank() {
        // Only the type is sent and there is no paging, so every reply carries the full list and
        // replaces the previous one.
        CommonParam param = new CommonParam();
        param.put("type", type);
        Message message = Message.obtain(this);
        // Marks the reply so handleMessage can tell it apart from other messages sent to this
        // view.
        message.arg1 = 272;
        // The presenter is built on first use if none exists yet, and later requests reuse it.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getDepartmentRank(message, param);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 is treated as success; any other value with arg1 272 counts as a failure.
        if (1001 == message.what) {
            if (272 == message.arg1) {
                stateMain();
                stopRefreshDelayed();
                DepartmentRankInfo info = (DepartmentRankInfo) message.obj;
                // Replaces all rows; obj is cast without a check, so a success reply must carry a
                // DepartmentRankInfo.
                departmentAdapter.setNewData(info.depart);
            }
        } else {
            if (272 == message.arg1) {
                stateError();
                stopRefreshDelayed();
            }
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefreshDelayed() {
        // The refresh finishes 500 ms later rather than at once; the inner null check covers the
        // field being cleared by unbind before the delay runs.
        if (refreshLayout != null) {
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position without a row, and then nothing opens.
        RankDepartment item = departmentAdapter.getItem(position);
        if (item != null) {
            PoliticsDepartmentDetailActivity.start(getContext(), item.departid, item.depart_name);
        }
    }
}
