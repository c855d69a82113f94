/*
 * Shows one video module as a refreshable list. The ModulesEntity from the arguments supplies the
 * channel id and type for HomeVideoViewModel's list request, and the fragment turns the view
 * model's uc events into navigation, sharing and refresh-layout updates. initData must run before
 * initRequest, because the request reads mBundleData. The full-screen event hands the loaded list
 * and the current page to HomeVideoFullScreenActivity, and pausing or destroying the fragment
 * pauses or releases GSY playback.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeVideoContentBinding;

/**
 * @描述 视频界面Fragment
 * Use the {@link HomeVideoContentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeVideoContentFragment extends BaseFragment<FragmentHomeVideoContentBinding, HomeVideoViewModel> implements IAutoRefresh {
    /**
     * Set in initData; read by every list request and by the full-screen observer.
     */
    private HomeBundleData mBundleData;
    private HomeVideoAdapter mHomeVideoAdapter;


    public HomeVideoContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeVideoContentFragment.
     */
    public static HomeVideoContentFragment newInstance(ModulesEntity modulesEntity) {
        // The module entity is stored in the arguments inside a HomeBundleData, so it is restored
        // with the fragment; initData reads it back.
        HomeVideoContentFragment fragment = new HomeVideoContentFragment();
        HomeBundleData bundleData = new HomeBundleData();
        bundleData.setModulesEntity(modulesEntity);
        Bundle args = BundleCreate.create(bundleData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("videolog", "video+onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only the video the adapter reports as current, through the GSYVideoManage helper.
        GSYVideoManage.pausePlayback(getActivity(), mHomeVideoAdapter.getCommonVideo());
        LogUtils.i("videolog", "video+onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the library's global GSYVideoManager, not only this
        // fragment's.
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public HomeVideoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeVideoViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        mBundleData = (HomeBundleData) getBundleData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mHomeVideoAdapter = new HomeVideoAdapter();
        mBinding.setAdapter(mHomeVideoAdapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Auto-play tracking is attached to the refresh layout's recycler view before the first
        // page is requested.
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        requestVideoContentList();
    }

    /**
     * @描述 请求视频内容列表
     */
    private void requestVideoContentList() {
        // Sends the module's channel id and type with the fixed values "video_1" and "1". The
        // full-screen activity repeats this request with the same id, type and "1", replacing
        // "video_1" with its own string.
        mViewModel.requestVideoContentList(mBundleData.getModulesEntity().getParameterChannelId(),
                mBundleData.getModulesEntity().getParameterType(),
                "video_1",
                "1");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A load-more signal repeats the same request; no page number is passed from here, so
        // paging is left to the view model.
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                requestVideoContentList();
            }
        });

        //跳转全屏观看
        mViewModel.uc.startHomeVideoFullScreenActivity.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // In the starter's parameter order, the channel id goes in as id, "1" as
                // channelType and the module type as requestType. The tapped position becomes
                // index, and the view model's startPage is the page the full-screen list continues
                // from.
                HomeVideoFullScreenActivity.startHomeVideoFullScreenActivity(mActivity,
                        mViewModel.mVideoContentEntityList,
                        mBundleData.getModulesEntity().getParameterChannelId(),
                        "1",
                        mBundleData.getModulesEntity().getParameterType(),
                        integer, mViewModel.startPage);
            }
        });

        //进入url
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebViewActivityUtils.startWebViewActivity(mActivity, webBundleData);
            }
        });


        //跳转到详情页面
        mViewModel.uc.startHomeVideoDetailsActivity.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Only ContentEntity payloads open anything: they go to a web view built by
                // WebBundleData.create with "2", and other payloads are ignored.
                if (o instanceof ContentEntity) {
                    ContentEntity entity = (ContentEntity) o;
                    WebViewActivityUtils.startWebViewActivity(mActivity, WebBundleData.create(entity, "2"));
                }

            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Load-more ends in the no-more-data state when the view model says so, and ends
                // normally otherwise; pull-to-refresh is finished in both cases.
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });

        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                ShareModel.newInstance(mActivity).shareUrl(shareData);
            }
        });
    }

    @Override
    public void autoRefresh() {
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }
}
