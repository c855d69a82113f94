/*
 * A tab page that lists content for one channel. newInstance packs the ChannelEntity into the
 * fragment arguments, and initData reads it back. The first request and every load-more event
 * choose between two view model calls by comparing the channel name with one fixed string. On a
 * match, load-more is switched off and requestStreetGzhList is used; otherwise
 * requestStreetContentList is called with "2". Other view model events close the refresh states,
 * open web pages or HomeStreetGzhActivity, or start a share.
 */
package com.telvalix.shrmt.android.ui.home.street;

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
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.FragmentHomeStreetBinding;

public class HomeStreetFragment extends BaseFragment<FragmentHomeStreetBinding, HomeStreetViewModel> {


    /**
     * Starting page value; startPage is initialised from it and not changed within this class.
     */
    public static final int START_PAGE = 1;
    protected int startPage = START_PAGE;
    private HomeBundleData mBundleData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_street;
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
        // Arguments come from newInstance, which always sets a ChannelEntity, so the name checks
        // below can dereference it.
        mBundleData = (HomeBundleData) getBundleData();
        // Channels whose name matches this string get load-more disabled. The same comparison is
        // repeated in initRequest and the load-more observer.
        if ("\u516c\u4f17\u53f7".equals(mBundleData.getChannelEntity().getName())) {
            mBinding.xSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new HomeStreetAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
        // Same test as initData. Any change to which channels take the requestStreetGzhList path
        // must be made here, in initData and in the load-more observer together.
        if ("\u516c\u4f17\u53f7".equals(mBundleData.getChannelEntity().getName())) {
            mViewModel.requestStreetGzhList(mBundleData.getChannelEntity().getId());
        } else {
            mViewModel.requestStreetContentList(mBundleData.getChannelEntity().getId(), "2");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Load-more repeats the branch from initRequest with the same channel id and arguments.
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if ("\u516c\u4f17\u53f7".equals(mBundleData.getChannelEntity().getName())) {
                    mViewModel.requestStreetGzhList(mBundleData.getChannelEntity().getId());
                } else {
                    mViewModel.requestStreetContentList(mBundleData.getChannelEntity().getId(), "2");
                }
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The view model's isShowNoMoreData decides whether the footer shows the
                // no-more-data state. Refresh is finished in either case.
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });

        mViewModel.uc.startWebView.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData data) {
                WebViewActivityUtils.startWebViewActivity(mActivity, data);
            }
        });
        mViewModel.uc.startHomeStreetGzhActivity.observe(this, new Observer<ChannelEntity>() {
            @Override
            public void onChanged(ChannelEntity channelEntity) {
                HomeStreetGzhActivity.startHomeStreetGzhActivity(mActivity, channelEntity);
            }
        });

        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData data) {
                // A fresh ShareModel is created for each share event, bound to the host activity.
                ShareModel.newInstance(mActivity).shareUrl(data);
            }
        });
    }

    /**
     * Arguments are built through BundleCreate, so initData can read them back via getBundleData.
     */
    public static HomeStreetFragment newInstance(ChannelEntity channelEntity) {
        HomeStreetFragment fragment = new HomeStreetFragment();
        HomeBundleData bundle = new HomeBundleData();
        bundle.setChannelEntity(channelEntity);
        fragment.setArguments(BundleCreate.create(bundle));
        return fragment;
    }
}
