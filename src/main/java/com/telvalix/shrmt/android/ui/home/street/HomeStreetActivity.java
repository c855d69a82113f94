/*
 * Shows one subscribed channel as a page with a collapsing header and one tab per sub-channel.
 * initData copies the subscription content's name, content text and title image into the view
 * model. initView wires the header's scroll behaviour. initRequest fetches the sub-channel list
 * and builds the tabs. The bundle read in initData is needed by initRequest and by the login
 * listener, so initData must run before either. A LOGIN_SUCCESS event re-queries subscription
 * status, and the view model's startLoginActivity event opens the login screen.
 */
package com.telvalix.shrmt.android.ui.home.street;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.BarUtils;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.widget.view.XObservableAppBarLayout;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.databinding.ActivityHomeStreetBinding;

import java.util.List;

public class HomeStreetActivity extends BaseActivity<ActivityHomeStreetBinding, HomeStreetViewModel> {

    /**
     * Set in initData from the launch extras. initRequest and the login listener dereference it
     * without a null check.
     */
    private HomeBundleData mBundleData;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeStatusBar.viewStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_street;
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
        // The cast expects a HomeBundleData, as startHomeStreetActivity passes. The next lines
        // also require a SubscriptionContentEntity in it, or they throw.
        mBundleData = (HomeBundleData) getBundleData();

        mViewModel.observableTitle.set(mBundleData.getSubscriptionContentEntity().getChannelName());
        mViewModel.observableSubTitle.set(mBundleData.getSubscriptionContentEntity().getContent());
        mViewModel.observableTitleImgUrl.set(mBundleData.getSubscriptionContentEntity().getTitleImageUrl());
        // Hands the same bundle to the view model, so its own requests can read it.
        mViewModel.homeBundleData = mBundleData;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeStatusBar.setOnClickBack(onClickBack);
        FrameLayout flTitleBar = mBinding.includeTitleBar.flTitleBar;
        XObservableAppBarLayout appBarLayout = mBinding.appBarLayout;
        Toolbar toolbar = mBinding.toolbar;
        ConstraintLayout viewParallax = mBinding.includeStatusBar.viewParallax;
        // The title bar's height is only known after layout. This listener waits for the first
        // pass with a non-zero height and adds the status bar height once, e.g. 48 px + 24 px = 72
        // px. It then removes itself, because staying registered would add the status bar height
        // again on every later layout.
        flTitleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = flTitleBar.getHeight();
                if (height > 0) {
                    ViewGroup.LayoutParams layoutParams = flTitleBar.getLayoutParams();
                    layoutParams.height = height + BarUtils.getStatusBarHeight();
                    flTitleBar.setLayoutParams(layoutParams);
                    flTitleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Links the toolbar, title bar and parallax header to the app bar's scroll changes.
        appBarLayout.setOnScrollChangeListener(toolbar, flTitleBar, viewParallax, 255, 255, 255);

        // Retry reruns the whole initRequest, so the subscription status is fetched again too.
        mBinding.xLoadingLayout.clickRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRequest();
            }
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        SubscriptionContentEntity subscriptionContentEntity = mBundleData.getSubscriptionContentEntity();
        mViewModel.getStreetChannelList(subscriptionContentEntity.getChannelId(), subscriptionContentEntity.getChannelType()).observe(thisActivity, new Observer<ResponseResult<List<ChannelVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ChannelVo>> listResponseResult) {
                // Tabs are built only on success with a non-empty list. On failure or an empty
                // list this observer does nothing, and the loading layout is not finished.
                if (listResponseResult.isSuccess() && CollectionUtils.isNotEmpty(listResponseResult.getData())) {
                    // Each ChannelVo becomes one ChannelEntity, which gives one tab and one pager
                    // page.
                    List<ChannelEntity> channelEntityList = CollectionUtils.mapList(listResponseResult.getData(), ChannelEntity::create);
                    mBinding.tabLayout.addTabLayout(getSupportFragmentManager(), channelEntityList, mBinding.viewPager);
                    mBinding.xLoadingLayout.rfreshFinish(mBinding.coordinatorLayout);
                }
            }
        });
        // Fired alongside the list request; no observer for its result is attached in this class.
        mViewModel.getSubscriptionStatus(mBundleData.getSubscriptionContentEntity().getChannelId());
    }

    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        // For each LOGIN_SUCCESS event received while this activity observes, subscription status
        // is requested again using mBundleData.getId().
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                mViewModel.getSubscriptionStatus(mBundleData.getId());
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every startLoginActivity event opens LoginActivity; the Video value it carries is not
        // read.
        mViewModel.uc.startLoginActivity.observe(this, new Observer<Video>() {
            @Override
            public void onChanged(Video video) {
                ActivityUtils.startActivity(thisActivity, LoginActivity.class);
            }
        });
    }

    /**
     * The bundle must carry a SubscriptionContentEntity, since initData and initRequest read it
     * without checks.
     */
    public static void startHomeStreetActivity(Activity mActivity, HomeBundleData bundle) {
        ActivityUtils.startActivity(mActivity, HomeStreetActivity.class, bundle);
    }
}
