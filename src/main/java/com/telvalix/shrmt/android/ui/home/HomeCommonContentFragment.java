/*
 * Fragment form of the module content list, created for one template through newInstance, which
 * stores the template in the arguments bundle. It has no title bar and loads every page, the first
 * included, with requestModuleContent and the template id. It shows a loading dialog only for the
 * first request. View model events request module content, finish the refresh and load-more
 * indicators, open detail web pages and show sharing, and autoRefresh lets the host start a
 * refresh.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeCommonContentBinding;

public class HomeCommonContentFragment extends BaseFragment<FragmentHomeCommonContentBinding, HomeCommonContentViewModel> implements IAutoRefresh {

    private HomeBundleData mBundleData;
    private HomeCommonAdapter mHomeCommonAdapter;


    /**
     * Wraps the template in a HomeBundleData and sets it as the arguments that initData reads
     * back. Only the template is filled in, so the bundle carries no title or module here.
     */
    public static HomeCommonContentFragment newInstance(TemplateEntity templateEntity){
        HomeCommonContentFragment homeCommonContentFragment = new HomeCommonContentFragment();
        HomeBundleData homeBundleData = new HomeBundleData();
        homeBundleData.setTemplateEntity(templateEntity);
        homeCommonContentFragment.setArguments(BundleCreate.create(homeBundleData));
        return homeCommonContentFragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the adapter's video when the fragment leaves the foreground. It uses the adapter
        // created in initView.
        GSYVideoManage.pausePlayback(getActivity(), mHomeCommonAdapter.getCommonVideo());
    }

    @Override
    public HomeCommonContentViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeCommonContentViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // initRequest and the event observers read the template from this field, so it has to be
        // set before they run.
        mBundleData = (HomeBundleData) getBundleData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mHomeCommonAdapter = new HomeCommonAdapter();
        mBinding.setAdapter(mHomeCommonAdapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());

        // The dialog is shown only for this first request. Later refreshes and loads rely on the
        // refresh layout's own indicators.
        showLoadingDialog();
        mViewModel.requestModuleContent(mBundleData.getTemplateEntity().getId());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRetry) {
                // isRetry is not used; the view model's request decides which page to fetch.
                mViewModel.requestModuleContent(mBundleData.getTemplateEntity().getId());
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRetry) {
                // Load-more ends with the no-more-data footer when the view model reports the last
                // page and ends normally otherwise. The refresh indicator is stopped in both
                // cases.
                if (mViewModel.isShowNoMoreData()){
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });

        // 跳转详情
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                // Opens the web page from the fragment's host activity.
                WebViewActivityUtils.startWebViewActivity(mActivity, webBundleData);
            }
        });

        // 显示分享
        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                // Sharing is also built on the host activity.
                ShareModel.newInstance(mActivity).shareUrl(shareData);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_common_content;
    }

    @Override
    public void autoRefresh() {
        // Starts the layout's refresh from code, as if the user had pulled down.
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }
}
