/*
 * Lists the live entries of one column on the TV tab. newInstance stores the column entity as
 * arguments. initView reads the column id and at once requests that column's page, and initRequest
 * only defers to the base class. View-model events reload the same column, open the live detail
 * screen with _isHidden false, open web pages, and close the refresh layout's header and footer
 * when a load ends.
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
import com.telvalix.shrmt.android.ui.live.adapter.LiveContentTvAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentLiveContentTvBinding;

public class LiveContentTvFragment extends BaseFragment<FragmentLiveContentTvBinding, LiveViewModel> implements IAutoRefresh {


    /**
     * Column whose page is requested. It is 0 until initView sets it from the arguments.
     */
    private int columnsId;

    /**
     * Packs the entity into a LiveBundleData and sets it as the arguments. initView reads those
     * arguments back, so instances should come from this method.
     */
    public static LiveContentTvFragment newInstance(LiveColumsEntity liveColumsEntity) {
        LiveContentTvFragment liveContentTvFragment = new LiveContentTvFragment();
        LiveBundleData bundleData = new LiveBundleData();
        bundleData.setLiveColumsEntity(liveColumsEntity);
        Bundle bundle = BundleCreate.create(bundleData);
        liveContentTvFragment.setArguments(bundle);
        return liveContentTvFragment;
    }

    @Override
    public LiveViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new LiveContentTvAdapter());
        // Expects the arguments created by newInstance.
        LiveBundleData bundleData = (LiveBundleData) getBundleData();
        LiveColumsEntity liveColumsEntity = bundleData.getLiveColumsEntity();
        columnsId = liveColumsEntity.getId();
        // The first page request is sent here, after columnsId is assigned, rather than in
        // initRequest.
        mViewModel.postLivePage(columnsId);
    }

    @Override
    public void initRequest() {
        // Nothing is added here, because the page request already happens in initView.
        super.initRequest();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_content_tv;
    }

    @Override
    public void autoRefresh() {
        // Jumps back to the first item, then starts the layout's refresh as if it had been pulled.
        mBinding.xSmartRefreshLayout.getEmptyRecyclerView().scrollToPosition(0);
        mBinding.xSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        // Each event reloads the current column's page; the Boolean value is not read.
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.postLivePage(columnsId);
            }
        });
        mViewModel.uc.onClickLiveDetail.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // The Object is cast to a record, so this event must carry records.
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
        // The footer ends with the no-more-data state when the view model reports it, and normally
        // otherwise. The refresh header is closed after either branch.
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
