/*
 * Full-screen page that lists one home module's content in a refreshable list. The bundle read in
 * initData supplies the title, the module for the first featured request and the template id for
 * later pages. initView and initRequest both read that bundle, so they depend on initData having
 * run first. The view model drives the page through events: refreshLoadingMore asks for module
 * content, refreshFinish stops the indicators, startWebView opens detail pages and showShare opens
 * sharing.
 */
package com.telvalix.shrmt.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.ActivityHomeCommonContentBinding;

public class HomeCommonContentActivity extends BaseActivity<ActivityHomeCommonContentBinding, HomeCommonContentViewModel> {

    /**
     * Set in initData from the launch bundle and null until then.
     */
    private HomeBundleData mBundleData;
    /**
     * Created in initView, and read by onPause to find the adapter's video player.
     */
    private HomeCommonAdapter mHomeCommonAdapter;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The status bar is a view inside the title bar, which getStatusBarView returns.
     */
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the adapter's video so it does not keep playing while the page is not in the
        // foreground.
        GSYVideoManage.pausePlayback(this, mHomeCommonAdapter.getCommonVideo());
    }

    @Override
    public void initData() {
        super.initData();
        mBundleData = (HomeBundleData) getBundleData();
    }

    @Override
    public HomeCommonContentViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeCommonContentViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText(mBundleData.getTitle());
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        mHomeCommonAdapter = new HomeCommonAdapter();
        mBinding.setAdapter(mHomeCommonAdapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Hooks the auto-play handling onto the list before any content loads.
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        // The first load asks for featured content of the bundle's module. Content requested later
        // through refreshLoadingMore comes from requestModuleContent with the template id.
        mViewModel.requestFeaturedContent(mBundleData.getModulesEntity(), null);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRetry) {
                // isRetry is not used, so refresh and load-more send the same module request.
                mViewModel.requestModuleContent(mBundleData.getTemplateEntity().getId());
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRetry) {
                // Load-more ends with the no-more-data footer when the view model reports the last
                // page and ends normally otherwise; the refresh is finished in both cases.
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
                WebViewActivityUtils.startWebViewActivity(thisActivity, webBundleData);
            }
        });

        // 显示分享
        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });
    }

    /**
     * Launches this activity with the bundle that initData later casts back to HomeBundleData.
     */
    public static void startHomeCommonContentActivity(Activity activity, HomeBundleData homeBundleData){
        ActivityUtils.startActivity(activity, HomeCommonContentActivity.class, homeBundleData);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_common_content;
    }


}
