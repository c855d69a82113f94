/*
 * Shows one module's content in a refreshable recycler list. newInstance stores the ModulesEntity
 * in the arguments, initData reads it back, initView creates the adapter bound to the layout, and
 * initRequest attaches video auto-play to the list and requests the module's featured content.
 * Observers on the view model's uc events drive load-more requests, finish the refresh and
 * load-more states, open web pages and start sharing. Pausing the fragment marks it invisible and
 * pauses the adapter's video.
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
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeCommonSubContentBinding;

/**
 * @Description:  普通 Recycler View
 */
public class HomeSubCommonContentFragment extends BaseFragment<FragmentHomeCommonSubContentBinding, HomeCommonContentViewModel> implements IAutoRefresh {

    /**
     * Set in initData from the arguments; initRequest and the load-more observer both read the
     * module from it.
     */
    private HomeBundleData mBundleData;
    private HomeCommonAdapter mHomeCommonAdapter;

    /**
     * 标记可见
     */
    private boolean isVisibleToUser;

    /**
     * The module is carried in the arguments bundle and read back in initData.
     */
    public static HomeSubCommonContentFragment newInstance(ModulesEntity module) {
        // 创建一个Fragment
        HomeSubCommonContentFragment fragment = new HomeSubCommonContentFragment();
        // 创建传递的数据实体
        HomeBundleData HomeBundleData = new HomeBundleData();
        HomeBundleData.setModulesEntity(module);
        // 通过bundle穿递数据
        Bundle bundle = BundleCreate.create(HomeBundleData);
        // 绑定
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set true on resume and false in onPause, so it reflects whether the fragment is in the
        // foreground.
        this.isVisibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisibleToUser = false;
        // Pauses the adapter's current video through GSYVideoManage, using the adapter created in
        // initView.
        GSYVideoManage.pausePlayback(getActivity(), mHomeCommonAdapter.getCommonVideo());
    }

    @Override
    public HomeCommonContentViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeCommonContentViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_common_sub_content;
    }

    @Override
    public void initData() {
        super.initData();
        mBundleData = (HomeBundleData) getBundleData();
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A new adapter is created on every initView and set on the binding, which supplies it to
        // the list in the layout.
        mHomeCommonAdapter = new HomeCommonAdapter();
        mBinding.setAdapter(mHomeCommonAdapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Attaches the auto-play helper to the refresh layout's inner RecyclerView before any
        // content arrives.
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        // Requests the module's featured content; the second argument is passed as null here and
        // in the load-more observer.
        mViewModel.requestFeaturedContent(mBundleData.getModulesEntity(), null);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each load-more signal repeats the same request for the same module; paging state stays
        // in the view model.
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.requestFeaturedContent(mBundleData.getModulesEntity(), null);
            }
        });

        //完成刷新
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the view model reports no more data, the footer switches to its
                // no-more-data state instead of a normal load-more finish.
                if (mViewModel.isShowNoMoreData())
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                else
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                // Refresh is finished after either load-more outcome, so one refreshFinish event
                // ends both the pull-down and the footer.
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });


        // Navigation requests from list items arrive as WebBundleData and open the web view
        // activity.
        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData WebBundleData) {
                WebViewActivityUtils.startWebViewActivity(mActivity, WebBundleData);
            }
        });

        // A share request arrives as ShareData and is passed to a new ShareModel built on the host
        // activity.
        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                ShareModel.newInstance(mActivity).shareUrl(shareData);
            }
        });
    }


    @Override
    public void autoRefresh() {
        // Starts the refresh layout's own refresh, which goes through the same refresh flow as a
        // pull-down.
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }


}
