/*
 * Shows a paged list of nearby users around a fixed longitude and latitude. The coordinates go
 * from newInstance through the arguments bundle into initView. initData builds the adapter and
 * list and asks for page 1, and each load-more raises page before asking again. Results come back
 * through handleMessage, which replaces the list on page 1 and appends later pages. Every request
 * sends page, a page size of 10, both coordinates and, when one is given, a gender filter.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.NearbyUserAdapter;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class NearbyFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    private NearbyUserAdapter adapter;
    private int page = 1;
    private double longitude;
    private double latitude;
    @BindView(R.id.id_recyclerview_pending)
    RecyclerView mRecyclerView;

    public static NearbyFragment newInstance(double longitude, double latitude) {
        Bundle args = new Bundle();
        args.putDouble("lon", longitude);
        args.putDouble("lat", latitude);
        NearbyFragment fragment = new NearbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bundle.getDouble returns 0.0 for a missing key, so a fragment created without
        // newInstance queries at 0, 0.
        longitude = getArguments().getDouble("lon");
        latitude = getArguments().getDouble("lat");
        timber.log.Timber.e(latitude + "");
        page = 1;
        return inflater.inflate(R.layout.fragment_nearby, container,false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1001 marks a successful fetch. Any other result shows the error view, whichever
        // page was being loaded.
        if(msg.what==1001){
            stateMain();
            List data = (List) msg.obj;
            // Page 1 replaces the list, for example after requestNearby(true, ...). Later pages
            // append, and an empty later page adds nothing.
            if(page == 1){
                adapter.setNewData(data);
            }else {
                if(data != null && !data.isEmpty()) {
                    adapter.addData(data);
                }
            }

            // A null or empty page is treated as the end of the list. Any non-empty page, even one
            // shorter than 10, leaves load-more open.
            if(data != null && data.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }else{
            stateError();
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_err_fms2);
        super.initData();
        adapter = new NearbyUserAdapter();

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        // The load-more listener is attached to mRecyclerView, so the binding must already have
        // filled that field.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        stateLoading();
        loadFirstPage();
    }

    private void loadFirstPage() {
        requestNearby(true, "");
    }

    /**
     * reset true restarts at page 1, while false sends page as the caller left it, as
     * onLoadMoreRequested does after raising it. Values are sent as strings, so page 2 sends "2".
     * A null or empty gender leaves out the filter.
     */
    public void requestNearby(boolean reset, String gender) {
        if(reset) {
            page = 1;
        }

        CommonParam mComPar = new CommonParam();
        mComPar.put("page", page + "");
        mComPar.put("pcount", "10");
        if(!TextUtils.isEmpty(gender)) {
            mComPar.put("gender", gender);
        }
        mComPar.put("lon", longitude + "");
        mComPar.put("lat", latitude + "");
        // mPresenter is used without a null check, so it must exist before the first request.
        mPresenter.getNearPerson(Message.obtain(this), mComPar);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the call, and reset is false, so the new page number is the one
        // that gets sent.
        page++;
        requestNearby(false, "");
    }
}
