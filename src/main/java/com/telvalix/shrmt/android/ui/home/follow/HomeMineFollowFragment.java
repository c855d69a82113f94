/*
 * Fragment for one tab of the user's follow list. Its arguments carry a ChannelEntity, and the
 * entity's type is the subscription type used for every request. It shows a loading dialog and
 * asks its own HomeFollowViewModel for the first page. It then answers the view model's uc events:
 * load more sends the same request again, refresh-finish settles the refresh layout, and item
 * clicks open the street, video list, live or login screens.
 */
package com.telvalix.shrmt.android.ui.home.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.AvBundleData;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.ui.av.AvVideoListActivity;
import com.telvalix.shrmt.android.ui.home.adapter.HomeFollowAdapter;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetActivity;
import com.telvalix.shrmt.android.ui.live.LiveAnchorActivity;
import com.telvalix.shrmt.android.ui.live.LiveDetailActivity;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.databinding.FragmentHomeFollowBinding;

public class HomeMineFollowFragment extends BaseFragment<FragmentHomeFollowBinding, HomeFollowViewModel> {
    private HomeBundleData mBundleData;

    /**
     * Arguments are built only here, so create the fragment through this factory; initData reads
     * them back.
     */
    public static HomeMineFollowFragment newInstance(ChannelEntity channelEntity) {
        HomeMineFollowFragment homeRecommendFragment = new HomeMineFollowFragment();
        HomeBundleData bundleData = new HomeBundleData();
        bundleData.setChannelEntity(channelEntity);
        homeRecommendFragment.setArguments(BundleCreate.create(bundleData));
        return homeRecommendFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_follow;
    }

    @Override
    public HomeFollowViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeFollowViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // initRequest and the load-more observer both dereference mBundleData.getChannelEntity(),
        // so the bundle must contain a ChannelEntity.
        mBundleData = (HomeBundleData) this.getBundleData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A new HomeFollowAdapter is bound through data binding, and the item view models from
        // requestMineFollow are shown through it.
        mBinding.setAdapter(new HomeFollowAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // The dialog is shown before the first request.
        showLoadingDialog();
        mViewModel.requestMineFollow(mBundleData.getChannelEntity().getType());
    }

    @Override
    public void initViewObservable() {
        // Requests the same type again; which page is fetched depends on the view model's
        // startPage.
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.requestMineFollow(mBundleData.getChannelEntity().getType());
            }
        });
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // If the view model reports no more data, further load-more is turned off.
                // Otherwise only the current load-more spinner is stopped.
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                // Runs in both branches, so a pull-to-refresh spinner always ends with the
                // response.
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
        mViewModel.uc.startHomeStreetActivity.observe(this, new Observer<HomeBundleData>() {
            @Override
            public void onChanged(HomeBundleData bundleData) {
                HomeStreetActivity.startHomeStreetActivity(mActivity, bundleData);
            }
        });
        mViewModel.uc.startLive.observe(this, new Observer<LiveContentEntity>() {
            @Override
            public void onChanged(LiveContentEntity entity) {
                // Only the two known click types open a screen and any other type is ignored.
                // HomeFollowItemViewModel only sends the review type.
                if ("CLICK_TYPE_NETWORK_ANCHOR_DETAILS".equals(entity.getClickType())) {
                    //直播间详情
                    Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                    // The live screens take the id under "_id". The detail screen also gets
                    // "_isHidden" set to false.
                    intent.putExtra("_id", entity.getId());
                    intent.putExtra("_isHidden", false);
                    startActivity(intent);
                } else if ("CLICK_TYPE_NETWORK_ANCHOR_REVIEW".equals(entity.getClickType())) {
                    //直播间回顾
                    Intent intent = new Intent(getActivity(), LiveAnchorActivity.class);
                    intent.putExtra("_id", entity.getId());
                    startActivity(intent);
                }
            }
        });
        mViewModel.uc.startHomeVideoPopularActivity.observe(this, new Observer<HomeBundleData>() {
            @Override
            public void onChanged(HomeBundleData bundleData) {
                // Converts the fields set by a type "3" row into AvBundleData. The row's request
                // type becomes the channel type.
                AvBundleData intoData = new AvBundleData();
                intoData.setId(bundleData.getId());
                intoData.setTitle(bundleData.getTitle());
                intoData.setChannelType(bundleData.getRequestType());
                AvVideoListActivity.startAvVideoListActivity(mActivity, intoData);
            }
        });
        // The Video payload is not used; any value, including the null sent by a row, opens the
        // login screen.
        mViewModel.uc.startLoginActivity.observe(this, new Observer<Video>() {
            @Override
            public void onChanged(Video video) {
                // 登录页面
                ActivityUtils.startActivity(mActivity, LoginActivity.class);
            }
        });
    }
}
