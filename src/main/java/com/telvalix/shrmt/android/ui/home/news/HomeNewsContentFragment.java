/*
 * Hosts the headline news list. A banner row and content rows are held by HomeNewsViewModel and
 * drawn through HomeNewsAdapter. The first request and each pull-to-refresh start with banners,
 * and the banner request then chains the content request. Load-more asks only for content. The
 * finish event stops both animations, and a click event opens an item's body in a web view.
 */
package com.telvalix.shrmt.android.ui.home.news;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.BaseHomeFragment;
import com.telvalix.shrmt.android.ui.home.adapter.HomeNewsAdapter;
import com.telvalix.shrmt.databinding.FragmentHomeNewsContentBinding;

/**
 * @des 要闻
 */
public class HomeNewsContentFragment extends BaseHomeFragment<FragmentHomeNewsContentBinding, HomeNewsViewModel> {

    /**
     * The template reaches the fragment only through the argument bundle built from a
     * HomeBundleData.
     */
    public static HomeNewsContentFragment newInstance(TemplateEntity templateEntity) {
        HomeNewsContentFragment fragment = new HomeNewsContentFragment();
        HomeBundleData homeBundleData = new HomeBundleData();
        homeBundleData.setTemplateEntity(templateEntity);
        fragment.setArguments(BundleCreate.create(homeBundleData));
        return fragment;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeNewsViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance();
        return ViewModelProviders.of(this, factory).get(HomeNewsViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new HomeNewsAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Starts with banners; requestNewBannerList calls requestNewContentList itself whether or
        // not banners arrive.
        mViewModel.requestNewBannerList();
    }


    @Override
    public void initViewObservable() {
        // Calls the base version first so its observers are registered as well as these.
        super.initViewObservable();
        // 刷新、加载更多
        mViewModel.uc.refreshLoadingMore.observe(this, isRefresh -> {
            // Load-more requests content only. A refresh re-requests banners, which chain the content request.
            if (isRefresh) mViewModel.requestNewBannerList();
            else mViewModel.requestNewContentList();
        });
        // 刷新结束
        mViewModel.uc.refreshFinish.observe(this, isRefresh -> {
            // The adapter is notified only when the event carries true. HomeNewsViewModel posts
            // null, so for its events this line just skips to stopping the animations.
            if (isRefresh != null && isRefresh) mBinding.getAdapter().notifyDataSetChanged();
            mBinding.xSmartRefreshLayout.finishLoadMore();
            mBinding.xSmartRefreshLayout.finishRefresh();
        });
        // 进入正文
        mViewModel.uc.startWebView.observe(this, webBundleData -> {
            // The event carries a ready-built web bundle that is passed on unchanged.
            WebViewActivityUtils.startWebViewActivity(this.mActivity, webBundleData);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news_content;
    }
}
