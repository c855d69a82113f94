/*
 * Shows recommended channels to follow for one channel type and turns the view model's UI events
 * into navigation. newInstance puts the ChannelEntity into the argument bundle, and initData reads
 * it back into mBundleData. The first request and every load-more then send that channel's type.
 * The view model drives the screen through its uc events. Load-more re-sends the recommend
 * request, a finished request stops the animations, and the other events open the street, live,
 * featured-video or login screens.
 */
package com.telvalix.shrmt.android.ui.home.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.AvBundleData;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.av.AvVideoListActivity;
import com.telvalix.shrmt.android.ui.home.adapter.HomeFollowAdapter;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetActivity;
import com.telvalix.shrmt.android.ui.live.LiveAnchorActivity;
import com.telvalix.shrmt.android.ui.live.LiveDetailActivity;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.databinding.FragmentHomeFollowBinding;

/**
 * @des 推荐关注频道
 */
public class HomeRecommendFollowFragment extends BaseFragment<FragmentHomeFollowBinding, HomeFollowViewModel> {

    /**
     * Assigned only in initData, so initRequest and the load-more observer need initData to have
     * run first, or the channel lookup throws on null.
     */
    private HomeBundleData mBundleData;


    /**
     * The channel travels inside a HomeBundleData in the fragment arguments, so it is read back
     * from there rather than kept in a constructor field.
     */
    public static HomeRecommendFollowFragment newInstance(ChannelEntity channelEntity) {
        HomeRecommendFollowFragment fragment = new HomeRecommendFollowFragment();
        HomeBundleData homeBundleData = new HomeBundleData();
        homeBundleData.setChannelEntity(channelEntity);
        fragment.setArguments(BundleCreate.create(homeBundleData));
        return fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeFollowViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance();
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes until the fragment is destroyed.
        return ViewModelProviders.of(this, factory).get(HomeFollowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast relies on the arguments having been built from a HomeBundleData, as newInstance
        // does.
        this.mBundleData = (HomeBundleData) getBundleData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new HomeFollowAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        showLoadingDialog();
        // Sends the channel type from the arguments; load-more later repeats the same call with
        // the same type.
        mViewModel.requestRecommendFollow(this.mBundleData.getChannelEntity().getType());
    }

    @Override
    public void initViewObservable() {
        // 加载更多刷新
        mViewModel.uc.refreshLoadingMore.observe(this, (aBoolean) -> {
            mViewModel.requestRecommendFollow(this.mBundleData.getChannelEntity().getType());
        });
        // 刷新结束
        mViewModel.uc.refreshFinish.observe(this, aBoolean -> {
            // Every finish marks load-more as having no more data, which keeps the footer from
            // loading again, and also ends any pull-to-refresh.
            mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mBinding.xSmartRefreshLayout.finishRefresh();
        });
        // 进入街道页面
        mViewModel.uc.startHomeStreetActivity.observe(this, homeBundleData -> {
            HomeStreetActivity.startHomeStreetActivity(this.mActivity, homeBundleData);
        });
        // 跳转直播
        mViewModel.uc.startLive.observe(this, liveContentEntity -> {
            // The click type string picks the screen. Details opens LiveDetailActivity with
            // _isHidden false, review opens LiveAnchorActivity, and any other click type does
            // nothing.
            if ("CLICK_TYPE_NETWORK_ANCHOR_DETAILS".equals(liveContentEntity.getClickType())) {
                // 直播详情
                Intent anchorDetailIntent = new Intent(getActivity(), LiveDetailActivity.class);
                anchorDetailIntent.putExtra("_id", liveContentEntity.getId());
                anchorDetailIntent.putExtra("_isHidden", false);
                startActivity(anchorDetailIntent);
            } else if ("CLICK_TYPE_NETWORK_ANCHOR_REVIEW".equals(liveContentEntity.getClickType())) {
                // 直播回看
                Intent anchorDetailIntent = new Intent(getActivity(), LiveAnchorActivity.class);
                anchorDetailIntent.putExtra("_id", liveContentEntity.getId());
                startActivity(anchorDetailIntent);
            }
        });
        // 进入精选视频
        mViewModel.uc.startHomeVideoPopularActivity.observe(this, homeBundleData -> {
            // This local mBundleData hides the field inside the lambda; it copies id, title and
            // the request type (as channel type) into the video list's bundle.
            AvBundleData mBundleData = new AvBundleData();
            mBundleData.setId(homeBundleData.getId());
            mBundleData.setTitle(homeBundleData.getTitle());
            mBundleData.setChannelType(homeBundleData.getRequestType());
            AvVideoListActivity.startAvVideoListActivity(this.mActivity, mBundleData);
        });
        // 进入登录
        mViewModel.uc.startLoginActivity.observe(this, video -> {
            // The event's value is ignored; any emission opens the login screen.
            ActivityUtils.startActivity(this.mActivity, LoginActivity.class);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_follow;
    }
}
