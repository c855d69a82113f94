/*
 * Hosts a tabbed video channel screen. The template id from the fragment arguments drives a module
 * request on HomeVideoViewModel, and each module list it delivers is handed to
 * HomeVideoChannelTabLayout, which fills the ViewPager with child pages. The loading layout's
 * retry click reuses initRequest, and onResume reuses it only while the pager is still empty.
 * autoRefresh forwards to whichever child page is showing, and onPause pauses playback through the
 * library's global GSYVideoManager.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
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
import com.telvalix.shrmt.android.ui.home.widget.HomeVideoChannelTabLayout;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentHomeVideoChannelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 视频--频道Fragment
 * Use the {@link HomeVideoChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeVideoChannelFragment extends BaseFragment<FragmentHomeVideoChannelBinding, HomeVideoViewModel> implements IAutoRefresh {
    private HomeVideoChannelTabLayout mTabLayout;
    private ViewPager mViewPager;

    public HomeVideoChannelFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeVideoChannelFragment.
     */
    public static HomeVideoChannelFragment newInstance(TemplateEntity templateEntity) {
        // The template entity travels in a HomeBundleData that BundleCreate packs into the
        // arguments, and initRequest reads it back through getBundleData.
        HomeVideoChannelFragment fragment = new HomeVideoChannelFragment();
        HomeBundleData homeBundleData = new HomeBundleData();
        homeBundleData.setTemplateEntity(templateEntity);
        Bundle args = BundleCreate.create(homeBundleData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_channel;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeVideoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeVideoViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTabLayout = mBinding.tabLayout;
        mViewPager = mBinding.viewPager;
        // Tapping retry on the loading layout runs the same request as the first load.
        mBinding.xLoadingLayout.clickRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new request is made only when isInItRequest is false and the pager has no adapter or
        // no pages, so returning to a filled tab keeps its pages.
        if (!isInItRequest) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                initRequest();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void initRequest() {
        super.initRequest();
        HomeBundleData bundleData = (HomeBundleData) getBundleData();
        // The request is sent before the observer is attached; LiveData still hands a newly
        // registered observer the latest value already set.
        mViewModel.requestModuleContent(bundleData.getTemplateEntity().getId());
        mViewModel.modulesEntity.observe(this, new Observer<List<ModulesEntity>>() {
            @Override
            public void onChanged(List<ModulesEntity> modulesEntities) {
                // Each delivery rebuilds the tabs and pager pages from the module list, then ends
                // the loading state on rootView.
                mTabLayout.addTabLayout(thisfragment, modulesEntities, mViewPager);
                mBinding.xLoadingLayout.rfreshFinish(mBinding.rootView);
            }
        });
    }

    @Override
    public void autoRefresh() {
        // The pager index is used directly as an index into the tab layout's fragment list, which
        // relies on that list holding the pages in pager order. A child that does not implement
        // IAutoRefresh is left alone.
        int currentItem = mViewPager.getCurrentItem();
        ArrayList<Fragment> listFragment = mTabLayout.getListFragment();
        if (CollectionUtils.isNotEmpty(listFragment)) {
            Fragment fragment = listFragment.get(currentItem);
            if (fragment instanceof IAutoRefresh) {
                ((IAutoRefresh) listFragment.get(currentItem)).autoRefresh();
            }
        }
    }
}
