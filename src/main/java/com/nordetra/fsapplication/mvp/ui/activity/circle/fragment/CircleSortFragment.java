/*
 * Shows every plate in a two-column grid, paged twelve at a time, with pull-to-refresh and
 * load-more. getData sends the current page to CirclePresenter.getAllPlateList, and handleMessage
 * receives the reply. Page 1 replaces the list, later pages append, and a page shorter than
 * pageSize ends load-more. A failed load-more steps page back so the same page is requested again.
 * A failed first page shows the error state. Tapping a plate opens PlateActivity with its id and
 * title.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.group.Plate;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PlateActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PlateAdapter2;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class CircleSortFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener
{

    @BindView(R.id.plate_rv)
    RecyclerView plateRv;
    @BindView(R.id.mSwipeLayout)
    SmartRefreshLayout mSwipeLayout;

    private PlateAdapter2 plateAdapter;
    private int page = 1;
    private int pageSize = 12;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Sends page and pageSize through mPresenter, so the presenter must already be set. The reply
     * arrives in handleMessage.
     */
    private void getData() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        commonParam.put("pcount", pageSize);
        mPresenter.getAllPlateList(Message.obtain(this),commonParam);
    }

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if(tipsTv!=null)tipsTv.setText("正在刷新...");

                // A pull restarts paging, so handleMessage replaces the list rather than
                // appending.
                page=1;
                getData();

            }
        });
    }

    @Override
    public void handleMessage(Message message) {

        // The refresh indicator is closed on every reply, success or failure.
        mSwipeLayout.finishRefresh();

        if(message.what==1001) {
            List<Plate> plates = (List<Plate>) message.obj;
            if(page==1){

                if (mSwipeLayout != null){
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
                stateMain();

                plateAdapter.setNewData(plates);
            }else{
                if(plates!=null&&!plates.isEmpty()){
                    plateAdapter.addData(plates);
                }
            }

            // a short page means there is nothing more to load
            if(plates!=null&&plates.size()>=pageSize){
                // With pageSize 12, a reply of 12 plates keeps load-more open, while 7 plates or
                // null ends it.
                plateAdapter.loadMoreComplete();
            }else{
                plateAdapter.loadMoreEnd(true);
            }
        }else if(page>1){
            // Undoes the increment from onLoadMoreRequested, so the next load-more asks for the
            // same page.
            page--;
            plateAdapter.loadMoreFail();
        }else{
            // A failed first page or refresh shows the error state.
            stateError();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData() {
        super.initData();
        setupRefresh();
        stateLoading();

        plateAdapter = new PlateAdapter2(getActivity());
        plateAdapter.setOnLoadMoreListener(this, plateRv);
        // Two plates per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        plateRv.setLayoutManager(layoutManager);
        plateAdapter.setOnItemClickListener(this);
        plateAdapter.setLoadMoreView(new SimpleLoadMoreView());
        plateRv.addItemDecoration(new ItemSpacingDecoration(true, 16));
        plateRv.setAdapter(plateAdapter);

        getData();


    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_sort, container, false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Plate plate = plateAdapter.getItem(position);
        PlateActivity.start(getActivity(), plate.getId(), plate.getTitle());
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. handleMessage steps it back if the request
        // fails.
        page++;
        getData();
    }
}
