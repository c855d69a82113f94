/*
 * Shows the sub-channel tabs for one template. newInstance packs the TemplateEntity into the
 * fragment arguments, and initRequest reads it back and asks the view model for that template's
 * module content by id. Each module list that modulesEntity emits becomes tabs and pages in the
 * ViewPager, and the loading layout is then finished. Unlike the home fragment, every emission
 * rebuilds the tabs with no reload check, and autoRefresh is forwarded to the current page's
 * fragment.
 */
package com.telvalix.shrmt.android.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel;
import com.telvalix.shrmt.android.ui.home.widget.HomeSubChannelTabLayout;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentHomeSubChannelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  子频道
 */
public class HomeSubChannelFragment extends BaseFragment<FragmentHomeSubChannelBinding, HomeMineChannelViewModel> implements IAutoRefresh {

    private HomeBundleData mBundleData;
    private HomeSubChannelTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The template travels in the arguments bundle, so getBundleData can read it back after the
     * fragment is recreated.
     */
    public static HomeSubChannelFragment newInstance(TemplateEntity template) {
        // 创建一个Fragment
        HomeSubChannelFragment fragment = new HomeSubChannelFragment();
        // 创建传递的数据实体
        HomeBundleData HomeBundleData = new HomeBundleData();
        HomeBundleData.setTemplateEntity(template);
        // 通过bundle穿递数据
        Bundle bundle = BundleCreate.create(HomeBundleData);
        // 绑定
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video manager when this sub-channel page is paused.
        GSYVideoManager.onPause();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_sub_channel;
    }


    @Override
    public HomeMineChannelViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeMineChannelViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Kept as a field, though initRequest reads the bundle again itself rather than using it.
        mBundleData = (HomeBundleData) getBundleData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTabLayout = mBinding.tabLayout;
        mViewPager = mBinding.viewPager;

        // Retry re-runs initRequest, which requests the module content again for the same template
        // id.
        mBinding.xLoadingLayout.clickRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        });
    }


    @Override
    public void initRequest() {
        super.initRequest();
        // Requires the arguments set by newInstance; a fragment built without them has no template
        // to read the id from.
        HomeBundleData HomeBundleData = (HomeBundleData) getBundleData();
        //请求子频道数据
        mViewModel.requestModuleContent(HomeBundleData.getTemplateEntity().getId());

        // Each emitted module list is passed straight to the tab layout, so a new emission builds
        // its tabs again from that list.
        mViewModel.modulesEntity.observe(this, new Observer<List<ModulesEntity>>() {
            @Override
            public void onChanged(List<ModulesEntity> moduleList) {
                mTabLayout.addTabLayout(thisfragment, moduleList, mViewPager);
                mBinding.xLoadingLayout.rfreshFinish(mBinding.rootView);
            }
        });
    }

    @Override
    public void autoRefresh() {
        //刷新当前选中的页面
        int currentItem = mViewPager.getCurrentItem();
        // Uses the ViewPager's current index into the tab layout's fragment list; an empty list is
        // skipped, and only fragments implementing IAutoRefresh are refreshed.
        ArrayList<Fragment> listFragment = mTabLayout.getListFragment();
        if (CollectionUtils.isNotEmpty(listFragment)) {
            Fragment fragment = listFragment.get(currentItem);
            if (fragment instanceof IAutoRefresh) {
                ((IAutoRefresh) fragment).autoRefresh();
            }
        }
    }

}
