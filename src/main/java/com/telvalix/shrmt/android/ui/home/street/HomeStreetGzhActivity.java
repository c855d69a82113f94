/*
 * A detail page for one channel with a scrolling header. It reads a ChannelEntity from the launch
 * bundle, fills the view model's title, subtitle and image from it, and loads that channel's
 * content with the "3" argument. The same call is repeated on each load-more event. A nested
 * scroll view drives the title bar and two parallax views, and the first header view is enlarged
 * by the status bar height after its first layout. startHomeStreetGzhActivity is the launcher that
 * HomeStreetFragment calls when its view model posts a channel.
 */
package com.telvalix.shrmt.android.ui.home.street;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.BarUtils;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.widget.view.XObservableNestedScrollView;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.ActivityHomeStreetGzhBinding;

public class HomeStreetGzhActivity extends BaseActivity<ActivityHomeStreetGzhBinding, HomeStreetViewModel> {
    /**
     * Set in initData. initView, initRequest and the load-more observer all read its channel
     * without null checks.
     */
    private HomeBundleData mBundleData;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.viewStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_street_gzh;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeStreetViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeStreetViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        mBundleData = (HomeBundleData) getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Uses the same HomeStreetAdapter as HomeStreetFragment.
        mBinding.setAdapter(new HomeStreetAdapter());
        mBinding.includeTitleBar.setOnClickBack(onClickBack);

        View vieParallax1 = mBinding.includeHead.vieParallax1;
        XObservableNestedScrollView xObservableNestedScrollView = mBinding.xObservableNestedScrollView;
        LinearLayout llytTitleBar = mBinding.includeTitleBar.llytTitleBar;
        ConstraintLayout vieParallax2 = mBinding.includeTitleBar.vieParallax2;

        // Applies a one-time height fix to the header view rather than the title bar. It takes the
        // first non-zero height plus the status bar height, e.g. 200 px + 24 px = 224 px, then
        // removes the listener so the height is not increased again on later layouts.
        vieParallax1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = vieParallax1.getHeight();
                if (height > 0) {
                    ViewGroup.LayoutParams layoutParams = vieParallax1.getLayoutParams();
                    layoutParams.height = height + BarUtils.getStatusBarHeight();
                    vieParallax1.setLayoutParams(layoutParams);
                    vieParallax1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Ties the title bar and both parallax views to the nested scroll position.
        xObservableNestedScrollView.setOnScrollChangeListener(llytTitleBar, vieParallax1, vieParallax2, 255, 255, 255);

        // Header text and image come from the channel itself, whereas HomeStreetActivity takes
        // them from the subscription content.
        mViewModel.observableTitle.set(mBundleData.getChannelEntity().getName());
        mViewModel.observableSubTitle.set(mBundleData.getChannelEntity().getSubName());
        mViewModel.observableTitleImgUrl.set(mBundleData.getChannelEntity().getTitleImageUrl());
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        VideoAutoPlaymManage.newInstance(mBinding.xEmptyRecyclerView.getEmptyRecyclerView());
        mViewModel.requestStreetContentList(mBundleData.getChannelEntity().getId(), "3");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Load-more repeats the initial call unchanged, with the same channel id and "3".
                mViewModel.requestStreetContentList(mBundleData.getChannelEntity().getId(), "3");
            }
        });
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebViewActivityUtils.startWebViewActivity(thisActivity, webBundleData);
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // No no-more-data check is made here; load-more and refresh are both simply
                // closed.
                mBinding.xSmartRefreshLayout.finishLoadMore();
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Wraps the channel in a new HomeBundleData, which initData reads back by casting.
     */
    public static void startHomeStreetGzhActivity(Activity mActivity, ChannelEntity channelEntity) {
        HomeBundleData bundle = new HomeBundleData();
        bundle.setChannelEntity(channelEntity);
        ActivityUtils.startActivity(mActivity, HomeStreetGzhActivity.class, bundle);
    }
}
