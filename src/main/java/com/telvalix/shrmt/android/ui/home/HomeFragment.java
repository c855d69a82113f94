/*
 * Hosts the home screen's channel tabs. It first asks the shared channel view model for the
 * template list with empty coordinates, and asks again with the device's longitude and latitude
 * once location permission is granted and a fix succeeds. Each list that templateEntity emits goes
 * to the tab layout, which builds tabs and pages in the ViewPager, and then the loading layout is
 * finished. Header buttons are bound through ClickViewModel, other screens can select a page
 * through the event bus, and autoRefresh is forwarded to the fragment of the current page.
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
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.map.CustomAMapLocationListener;
import com.telvalix.map.LocationInfo;
import com.telvalix.map.LocationMap;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.community.CommunityActivity;
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelActivity;
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel;
import com.telvalix.shrmt.android.ui.home.widget.HomeChannelTabLayout;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.mine.MineActivity;
import com.telvalix.shrmt.android.ui.search.SearchActivity;
import com.telvalix.shrmt.databinding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeMineChannelViewModel> implements IAutoRefresh {

    /**
     * Assigned from the binding in initView; the template observer and autoRefresh read them, so
     * both depend on initView having run first.
     */
    private HomeChannelTabLayout mTabLayout;
    private ViewPager mViewPager;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Paired with getStatusBarView, which gives the base class the binding's status-bar
     * placeholder view.
     */
    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.viewStatusBar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSY video manager, so video in any child page stops when the home
        // screen is paused.
        GSYVideoManager.onPause();
    }

    @Override
    public HomeMineChannelViewModel initViewModel() {
        // The view model is scoped to this fragment and built by the app-wide factory, so a new
        // fragment instance gets its own template state.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeMineChannelViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        mBinding.setClickViewModel(new ClickViewModel());
        mTabLayout = mBinding.tabLayout;
        mViewPager = mBinding.viewPager;

        // Tapping retry on the loading layout runs the whole initRequest sequence again, including
        // the location lookup.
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

        // A new LocationMap is created per request, but its listener is registered only in
        // onGranted below.
        LocationMap locationMap = LocationMap.newInstance(getActivity());

        // Requests templates at once with empty coordinates, so tabs can appear without waiting
        // for a location fix.
        mViewModel.requestTemplateList("", "");


        AndPermissionUtils.location(thisfragment, new AndPermissionAction() {
            @Override
            public void onGranted() {
                locationMap.registerLocationListener(new CustomAMapLocationListener() {
                    @Override
                    public void locationSuccess(LocationInfo locationInfo) {
                        super.locationSuccess(locationInfo);

                        if (locationInfo.isSuccess()) {
                            // Clears the content list before the coordinate-based request, so
                            // results of the earlier request are not kept alongside it; for
                            // example, longitude 121.47 and latitude 31.23 are sent as the strings
                            // "121.47" and "31.23".
                            mViewModel.observableContentList.clear();
                            mViewModel.requestTemplateList(String.valueOf(locationInfo.getLongitude()),
                                    String.valueOf(locationInfo.getLatitude()));
                        }
                    }
                });
            }

            @Override
            public void onDenied() {
                // Without permission, the list is requested again with empty coordinates, the same
                // as the first request.
                mViewModel.requestTemplateList("","");
            }
        });


        //获取定位
        locationMap.startLocation();

        // When isReload returns false, the existing tabs are kept and rfreshFinish is not called
        // for that emission.
        mViewModel.templateEntity.observe(this, new Observer<List<TemplateEntity>>() {
            @Override
            public void onChanged(List<TemplateEntity> listData) {

                //防止再次加载页面
                if (!mTabLayout.isReload(listData))
                    return;

                // Builds tabs and matching pages for the list into mViewPager, then hands rootView
                // to the loading layout to end the loading state.
                mTabLayout.addTabLayout(thisfragment, listData, mViewPager);
                mBinding.xLoadingLayout.rfreshFinish(mBinding.rootView);
            }
        });
    }




    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        //可由其它页面控制页面Item选中
        LiveEventBusUtils.registerLiveEventBus("HOME_UI_SWITCH", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                // The event payload is cast to int and used as the page index; any payload that is
                // not an Integer throws ClassCastException here.
                mBinding.viewPager.setCurrentItem((int) liveEventBusData.getObject());
            }
        });
    }

    @Override
    public void autoRefresh() {
        //刷新当前选中的页面
        int currentItem = mViewPager.getCurrentItem();
        ArrayList<Fragment> listFragment = mTabLayout.getListFragment();
        if (CollectionUtils.isNotEmpty(listFragment)) {
            Fragment fragment = listFragment.get(currentItem);
            if (fragment instanceof IAutoRefresh) {
                ((IAutoRefresh) fragment).autoRefresh();
            }
        }
    }


    /**
     * Inner class, so its commands can call the fragment's startActivity and read mViewModel; the
     * layout binds to its public BindingCommand fields.
     */
    public class ClickViewModel {

        //进入社区
        public BindingCommand onClickSociety = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                LogUtils.i(TAG, "进入社区话题");
                startActivity(CommunityActivity.class);
            }
        });

        //进入我的
        public BindingCommand onClickMine = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startActivity(MineActivity.class);
                LogUtils.i(TAG, "进入我的界面");
            }
        });

        //进入搜索
        public BindingCommand onClickSearch = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startActivity(SearchActivity.class);
                LogUtils.i(TAG, "进入我的界面");
            }
        });


        //进入我的频道
        public BindingCommand onClickMineChannel = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Passes the current template list to the channel screen; LiveData.getValue
                // returns null when nothing has been loaded yet.
                List<TemplateEntity> templateList = mViewModel.templateEntity.getValue();
                HomeMineChannelActivity.startHomeMineChannelActivity(mActivity, templateList);
            }
        });
    }


}
