package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeData;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.qr.CaptureActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SubscribeAdapter2;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * Shows subscription data in a vertical list with pull-to-refresh. A request is sent once from
 * initData and again on each refresh.
 */
public class SubscribeFragment extends  SimpleFragment<IndexPresent> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    SubscribeAdapter2 adapter;

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String s) {

    }

    private void initSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    @Override
    public void handleMessage(Message m) {
        // Any reply, success or not, stops the refresh spinner so a failed refresh does not spin
        // forever.
        if (mSwipeLayout.h()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Only a 1001 reply replaces the loading state and feeds data to the adapter.
        if (m.what == 1001) {
            stateMain();
            adapter.setSubscribeData((SubscribeData) m.obj);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is created before it is attached below, and before the first request whose
        // reply it receives.
        adapter = new SubscribeAdapter2(getActivity(), this);
        initSwipeLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        stateLoading();
        requestSubscribeData();
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_subscribe, viewGroup, false);
    }

    private void requestSubscribeData() {
        mPresenter.getSubscirbeData(Message.obtain(this), new CommonParam());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops the list reference before the base class tears down the view.
        mRecyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        requestSubscribeData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 opens the QR capture screen. Permission counts as granted only when a
        // first result exists and equals 0 (PERMISSION_GRANTED); an empty result array is treated
        // as a denial.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                CaptureActivity.launch(getActivity());
            } else {
                shortToast("你拒绝了权限");
            }
        }
    }
}
