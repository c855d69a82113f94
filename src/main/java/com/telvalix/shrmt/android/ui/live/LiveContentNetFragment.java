/*
 * Lists the live entries of one column on the net tab. newInstance stores the column entity in the
 * arguments. initView reads the column id from them and immediately requests that column's page,
 * while initRequest adds nothing to the base class. View-model events reload the page, open the
 * live detail screen with _isHidden false, open web pages and close the refresh layout's header
 * and footer.
 */
package com.telvalix.shrmt.android.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.LiveBundleData;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.live.adapter.LiveContentNetAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentLiveContentNetBinding;

public class LiveContentNetFragment extends BaseFragment<FragmentLiveContentNetBinding, LiveViewModel> implements IAutoRefresh {


    /**
     * Column whose page is loaded. It is 0 until initView reads it, and the request in initView
     * comes after that assignment.
     */
    private int columnsId;

    /**
     * Wraps the entity in a LiveBundleData and stores it as the arguments. initView reads those
     * arguments back, so the fragment should be built through this method.
     */
    public static LiveContentNetFragment newInstance(LiveColumsEntity liveColumsEntity) {
        LiveContentNetFragment liveContentNetFragment = new LiveContentNetFragment();
        LiveBundleData bundleData = new LiveBundleData();
        bundleData.setLiveColumsEntity(liveColumsEntity);
        Bundle bundle = BundleCreate.create(bundleData);
        liveContentNetFragment.setArguments(bundle);
        return liveContentNetFragment;
    }

    @Override
    public LiveViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new LiveContentNetAdapter());

        // Expects the arguments written by newInstance.
        LiveBundleData bundleData = (LiveBundleData) getBundleData();
        LiveColumsEntity liveColumsEntity = bundleData.getLiveColumsEntity();
        columnsId = liveColumsEntity.getId();

        // The first page request is sent from initView rather than from initRequest, and only
        // after columnsId has been set.
        mViewModel.postLivePage(columnsId);
    }

    @Override
    public void initRequest() {
        // Adds nothing beyond the base class, because the page request already happens in
        // initView.
        super.initRequest();

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_content_net;
    }

    @Override
    public void autoRefresh() {
        // Moves the list to its first item, then triggers the layout's refresh as if it had been
        // pulled.
        mBinding.xSmartRefreshLayout.getEmptyRecyclerView().scrollToPosition(0);
        mBinding.xSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        // Reloads the page for the same column on every event, ignoring the Boolean value.
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.postLivePage(columnsId);
            }
        });
        mViewModel.uc.onClickLiveDetail.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // The Object is cast to a record, so the view model must post records on this
                // event.
                LivePageVo.RecordsBean recordsBean = (LivePageVo.RecordsBean) object;
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("_id", recordsBean.getId());
                intent.putExtra("_isHidden", false);
                startActivity(intent);
            }
        });
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebViewActivityUtils.startWebViewActivity(mActivity, webBundleData, false);

            }
        });
        // When the view model reports no more data, the footer shows that state; otherwise
        // load-more ends normally. The refresh header is closed in either case.
        mViewModel.uc.refreshFinish.observe(thisfragment, new Observer<Void>() {
            @Override
            public void onChanged(Void avoid) {
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }
}
