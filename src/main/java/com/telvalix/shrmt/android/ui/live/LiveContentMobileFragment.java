/*
 * Lists the live entries of one column on the mobile tab. newInstance packs a column entity into
 * the fragment arguments, initView reads the column id from them, and initRequest asks the view
 * model for that column's page. View-model events reload the page, open a live detail screen, open
 * web pages and close the refresh layout's header and footer. Unlike the TV and net lists, this
 * fragment opens live details with _isHidden set to true.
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
import com.telvalix.shrmt.android.ui.live.adapter.LiveContentMobileAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentLiveContentMobileBinding;

/**
 * <pre>
 *     desc   : 移动端
 * </pre>
 */
public class LiveContentMobileFragment extends BaseFragment<FragmentLiveContentMobileBinding, LiveViewModel> implements IAutoRefresh {


    /**
     * Column whose page is loaded and reloaded. It is 0 until initView reads it from the
     * arguments.
     */
    private int columnsId;

    /**
     * Wraps the entity in a LiveBundleData and stores it as the fragment arguments. initView
     * depends on those arguments, so the fragment should be created through this method.
     */
    public static LiveContentMobileFragment newInstance(LiveColumsEntity liveColumsEntity) {
        LiveContentMobileFragment liveContentMobileFragment = new LiveContentMobileFragment();
        LiveBundleData bundleData = new LiveBundleData();
        bundleData.setLiveColumsEntity(liveColumsEntity);
        Bundle bundle = BundleCreate.create(bundleData);
        liveContentMobileFragment.setArguments(bundle);
        return liveContentMobileFragment;
    }

    @Override
    public LiveViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new LiveContentMobileAdapter());

        // Expects the arguments built by newInstance, which carry the column entity.
        LiveBundleData bundleData = (LiveBundleData) getBundleData();
        LiveColumsEntity liveColumsEntity = bundleData.getLiveColumsEntity();
        columnsId = liveColumsEntity.getId();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // The first page request happens here, after initView has set columnsId.
        mViewModel.postLivePage(columnsId);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_content_mobile;
    }

    @Override
    public void autoRefresh() {
        // Scrolls to the first item, then starts the layout's refresh as if the user had pulled
        // it.
        mBinding.xSmartRefreshLayout.getEmptyRecyclerView().scrollToPosition(0);
        mBinding.xSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        // Any follow or refresh event reloads the page for the same column; the Boolean value is
        // ignored.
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
                // True here, while the TV and net fragments pass false for the same extra.
                intent.putExtra("_isHidden", true);
                startActivity(intent);
            }
        });
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData liveDetailDataEntity) {
                WebViewActivityUtils.startWebViewActivity(mActivity, liveDetailDataEntity, false);
            }
        });
        // Same closing rule as the other lists: the footer gets the no-more-data state or a normal
        // end, and the refresh header always finishes.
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
