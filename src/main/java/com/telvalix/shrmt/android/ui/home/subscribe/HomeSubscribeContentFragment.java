/*
 * Shows the subscribe tab's list through HomeSubscribeViewModel and turns that view model's
 * navigation events into activity launches. Login, logout and subscription-change events arrive
 * over LiveEventBus and only set isUpdate. The reload itself waits for onResume, which clears the
 * list, resets paging to page 1 and requests again. After each load, the refreshFinish observer
 * decides whether load-more stays enabled and whether the end of the data was reached. Video
 * playback through GSYVideoManager pauses whenever the fragment pauses.
 */
package com.telvalix.shrmt.android.ui.home.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.entity.Video;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.AvBundleData;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.av.AvVideoListActivity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter;
import com.telvalix.shrmt.android.ui.home.follow.HomeMineFollowActivity;
import com.telvalix.shrmt.android.ui.home.follow.HomeRecommendFollowActivity;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetActivity;
import com.telvalix.shrmt.android.ui.live.LiveAnchorActivity;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeSubscribeContentBinding;

public class HomeSubscribeContentFragment extends BaseFragment<FragmentHomeSubscribeContentBinding, HomeSubscribeViewModel>
        implements IAutoRefresh {

    /**
     * Set by bus events, then read and cleared in onResume, so several events while the fragment
     * is hidden cause only one reload.
     */
    private boolean isUpdate;

    /**
     * The template is stored in the fragment arguments through HomeBundleData, so it is restored
     * together with those arguments.
     */
    public static HomeSubscribeContentFragment newInstance(TemplateEntity data) {
        HomeSubscribeContentFragment homeSubscribeContentFragment = new HomeSubscribeContentFragment();
        HomeBundleData bundleData = new HomeBundleData();
        bundleData.setTemplateEntity(data);
        homeSubscribeContentFragment.setArguments(BundleCreate.create(bundleData));
        return homeSubscribeContentFragment;
    }

    @Override
    public HomeSubscribeViewModel initViewModel() {
        // Scoped to this fragment, so each instance gets its own view model.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeSubscribeViewModel.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            isUpdate = false;
            refreshSubscription();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new HomeSubscribeAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        // This first load is fresh, so an update received before it needs no second load (both
        // would append their rows).
        isUpdate = false;
        mViewModel.requestSubscriptionList();
    }

    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        // All three events react the same way: they set a flag instead of fetching, so no request
        // runs from these events until the fragment resumes.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                isUpdate = true;
            }
        });

        LiveEventBusUtils.registerLiveEventBus("LOGIN_OUT", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData extras) {
                isUpdate = true;
            }
        });

        LiveEventBusUtils.registerLiveEventBus("SUBSCRIPTION_UI_UPDATE", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData extras) {
                isUpdate = true;
            }
        });
    }

    private void refreshSubscription() {
        // Clearing first keeps the new first page from being appended after stale rows.
        mViewModel.mMultiItemViewModelList.clear();
        // Paging restarts from page 1.
        mViewModel.startPage = mViewModel.startPage = 1;
        mViewModel.requestSubscriptionList();
        // Re-enables load-more, which refreshFinish may have disabled or ended with no-more-data.
        mBinding.xSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Load-more asks for another page without clearing the list, unlike
                // refreshSubscription.
                mViewModel.requestSubscriptionList();
            }
        });
        mViewModel.uc.startHomeMineFollowActivity.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                HomeMineFollowActivity.startHomeMineFollowActivity(mActivity);
            }
        });
        mViewModel.uc.startHomeRecommendFollowActivity.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                HomeRecommendFollowActivity.startHomeRecommendFollowActivity(mActivity);
            }
        });
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebViewActivityUtils.startWebViewActivity(mActivity, webBundleData);
            }
        });
        mViewModel.uc.startLoginActivity.observe(this, new Observer<Video>() {
            @Override
            public void onChanged(Video model) {
                ActivityUtils.startActivity(mActivity, LoginActivity.class);
            }
        });
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // Load-more stays enabled only when there are more than four rows. In that case,
                // startPage * 3 > size + 2 marks the end. For example, size 8 with startPage 4
                // gives 12 > 10, so there is no more data. startPage 3 gives 9 > 10, which is
                // false, so loading continues.
                if (mViewModel.observableContentList.size() > 4) {
                    if (mViewModel.startPage * 3 > mViewModel.observableContentList.size() + 2) {
                        mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mBinding.xSmartRefreshLayout.finishLoadMore();
                    }
                    mBinding.xSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    mBinding.xSmartRefreshLayout.setEnableLoadMore(false);
                }
                // The pull-to-refresh indicator ends on every result, whatever isSuccess holds.
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
        mViewModel.isSubscription.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
        mViewModel.uc.startHomeStreetActivity.observe(this, new Observer<HomeBundleData>() {
            @Override
            public void onChanged(HomeBundleData homeBundleData) {
                HomeStreetActivity.startHomeStreetActivity(mActivity, homeBundleData);
            }
        });
        mViewModel.uc.startHomeVideoPopularActivity.observe(this, new Observer<HomeBundleData>() {
            @Override
            public void onChanged(HomeBundleData homeBundleData) {
                // Copies the id, the title, and the request type (as the channel type) into the
                // video list bundle.
                AvBundleData avBundleData = new AvBundleData();
                avBundleData.setId(homeBundleData.getId());
                avBundleData.setTitle(homeBundleData.getTitle());
                avBundleData.setChannelType(homeBundleData.getRequestType());
                AvVideoListActivity.startAvVideoListActivity(mActivity, avBundleData);
            }
        });

        mViewModel.uc.startLive.observe(this, new Observer<LiveContentEntity>() {
            @Override
            public void onChanged(LiveContentEntity contentEntity) {
                // Only this click type opens the anchor screen, with the content id passed as
                // "_id". Every other click type does nothing here.
                if ("CLICK_TYPE_NETWORK_ANCHOR_REVIEW".equals(contentEntity.getClickType())) {
                    Intent intent = new Intent(getActivity(), LiveAnchorActivity.class);
                    intent.putExtra("_id", contentEntity.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_subscribe_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void autoRefresh() {
        // Called through IAutoRefresh to start the layout's refresh from code, without a user
        // gesture.
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }

}
