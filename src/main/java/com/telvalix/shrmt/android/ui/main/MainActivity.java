/*
 * Hosts the app's five tab pages in a non-swipeable pager driven by a bottom tab bar, and reacts
 * to app-wide bus events that switch the visible page or add points through the view model. Once
 * permission is granted, it sends traffic statistics. When requests start, it adds the starting
 * points and checks the server's version list for a newer Android build. For a newer build it
 * either opens the browser at once (forced) or offers a dialog. Back presses first leave
 * full-screen video, then need a second press within 2000 ms to end the process.
 */
package com.telvalix.shrmt.android.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.utils.AppUtils;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.common.widget.CustomNotScrollViewPager;
import com.telvalix.common.widget.dialog.VersionUpdateDialog;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.av.AvFragment;
import com.telvalix.shrmt.android.ui.hd.HdFragment;
import com.telvalix.shrmt.android.ui.home.HomeFragment;
import com.telvalix.shrmt.android.ui.live.LiveFragment;
import com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel;
import com.telvalix.shrmt.android.ui.main.widget.BottomMenutTabLayout;
import com.telvalix.shrmt.android.ui.tv.TVFragment;
import com.telvalix.shrmt.databinding.ActivityMainBinding;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序主页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * LIVE and FEATURED are compared against the event type in the MAIN_UI_SWITCH handler, and
     * LIVE is also the object posted onward.
     */
    public final static int LIVE = 1;
    public final static int FEATURED = 0;
    /**
     * List order defines page indexes used by setCurrentItem, bus events and onTabReselect: 0
     * home, 1 TV, 2 live, 3 AV, 4 HD.
     */
    private ArrayList<Fragment> mFragmentList;
    private CustomNotScrollViewPager mViewpager;
    private BottomMenutTabLayout mBottomMenutTab;
    /**
     * Time of the back press that last showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms after it.
     */
    private long exitTime;

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player whenever this activity leaves the foreground.
        GSYVideoManager.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the base class places the view model in the layout.
        return BR.mainViewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        // Built through the shared factory; ViewModelProviders returns the same instance to this
        // activity across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MainViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The statistics run only after the device-id permission is granted; the user id is set
        // before the two screen events are sent.
        AndPermissionUtils.phoneDeviceId(this, new AndPermissionAction() {
            @Override
            public void onGranted() {
                TrafficUtils.setUserId();
                // Reports a screen name made of the fixed prefix followed by the current version
                // code string.
                TrafficUtils.screen(String.format("版本号/%s", AppUtils.getCurrentVersionCode(thisActivity)));
                TrafficUtils.screen("启动次数");
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //Fragment列表
        mFragmentList = new ArrayList<>();
        HomeFragment homeFragment = HomeFragment.newInstance();
        TVFragment tvFragment = TVFragment.newInstance();
        LiveFragment liveFragment = LiveFragment.newInstance();
        AvFragment avFragment = AvFragment.newInstance();
        HdFragment hdFragment = HdFragment.newInstance();
        // These adds fix the tab positions, so inserting or reordering fragments shifts every
        // index used by bus events.
        mFragmentList.add(homeFragment);
        mFragmentList.add(tvFragment);
        mFragmentList.add(liveFragment);
        mFragmentList.add(avFragment);
        mFragmentList.add(hdFragment);

        mViewpager = mBinding.viewpager;
        mBottomMenutTab = mBinding.bottomMenutTab;

        // The limit equals the fragment count (5), so every page stays in memory and none is
        // recreated when tabs change.
        mViewpager.setOffscreenPageLimit(mFragmentList.size());
        mViewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, 1));
        // The tab bar is bound to the pager before page 0 is selected, so the bar reflects the
        // initial page.
        mBottomMenutTab.setViewPager(mViewpager);
        mViewpager.setCurrentItem(0);


        mBottomMenutTab.setOnTabSelectListeners(mOnTabSelectListener);

    }

    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();

        /**
         * 主页面主页 点击直播按钮
         */
        LiveEventBusUtils.registerLiveEventBus("MAIN_UI_SWITCH", MainActivity.this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                // The payload must be an Integer page index; any other type throws
                // ClassCastException, and null fails on unboxing.
                int position = (int) liveEventBusData.getObject();
                setCurrentItem(position);

                // Example: type 0 with object 2 shows page 2 and posts HOME_UI_SWITCH with 1; type
                // 1 posts LIVE_UI_SWITCH with 1 instead; any other type only switches the page.
                if (liveEventBusData.getType() == FEATURED) {
                    LiveEventBusUtils.postLiveEventBus("HOME_UI_SWITCH",
                            new LiveEventBusData.Builder()
                                    .setObject(LIVE).build());
                } else if (liveEventBusData.getType() == LIVE) {
                    LiveEventBusUtils.postLiveEventBus("LIVE_UI_SWITCH",
                            new LiveEventBusData.Builder()
                                    .setObject(LIVE).build());
                }
            }
        });


        /**
         * 添加积分
         */
        LiveEventBusUtils.registerLiveEventBus("MAIN_ADD_INTEGRAL", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData liveEventBusData) {
                // The payload must be a String and is passed unchanged as the points value.
                String object = (String) liveEventBusData.getObject();
                mViewModel.addIntegral(object);
            }
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Adds the value "1" each time requests start, before the version check.
        mViewModel.addIntegral("1");
        SingleLiveEvent<ResponseResult<List<AppVersionVo>>> singleLiveEvent = mViewModel.getVersionInfo();
        // observeForever is not tied to the lifecycle, so the observer is removed by hand at the
        // end of the handler.
        singleLiveEvent.observeForever(new Observer<ResponseResult<List<AppVersionVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<AppVersionVo>> listResponseResult) {
                if (!listResponseResult.isSuccess()) {
                    return;
                }

                String currentVersion = AppUtils.getCurrentVersionCode(ApplicationHolder.getApplication());
                List<AppVersionVo> appVersionVoList = listResponseResult.getData();
                AppVersionVo appVersionVo = null;
                // Takes the first Android entry, in server order, for which compareVersion against
                // the current version is positive; later entries are not examined even if they are
                // higher.
                for (AppVersionVo vo : appVersionVoList) {
                    if (AppUtils.isAndroid(vo.getOsType()) && AppUtils.compareVersion(vo.getVersion(), currentVersion) > 0) {
                        appVersionVo = vo;
                        break;
                    }
                }
                if (appVersionVo == null) {
                    return;
                }

                /*如果是强制升级，就直接跳转到浏览器进行操作*/
                if (appVersionVo.isForce()) {
                    AppConstants.openBrowser(thisActivity, appVersionVo.getDownloadUrl());
                } else {
                    String apkLink = appVersionVo.getDownloadUrl();
                    // The layout and view ids tell the dialog where to put the version, the text
                    // and the two buttons.
                    VersionUpdateDialog dialog = VersionUpdateDialog.newInstance(thisActivity, R.layout.rmsh_dialog_version_update, R.style.dialog_default);
                    dialog.showDialog(
                            R.id.btn_update,
                            R.id.btn_cancel,
                            R.id.tv_version,
                            R.id.tv_content,
                            appVersionVo.getVersion(),
                            appVersionVo.getDisplayInfo(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both buttons close the dialog; only the update button opens
                                    // the download link captured earlier.
                                    if (v.getId() == R.id.btn_update) {
                                        AppConstants.openBrowser(thisActivity, apkLink);
                                    }
                                    dialog.dismiss();
                                    dialog.cancel();
                                }
                            });
                }

                // Reached only when a newer version was found; the early returns above leave the
                // observer registered.
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    //班底导航按钮切换监听
    private OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {

        }

        @Override
        public void onTabReselect(int position) {
            // The position matches the mFragmentList index because the pager adapter was built
            // from that list.
            Fragment current = mFragmentList.get(position);
            if (current instanceof IAutoRefresh) {
                IAutoRefresh iAutoRefresh = (IAutoRefresh) current;
            }
        }
    };

    /**
     * 设置当前页面
     *
     * @param index
     */
    public void setCurrentItem(int index) {
        mViewpager.setCurrentItem(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While video is full screen, any key, including back, only leaves full screen and is
        // consumed.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(thisActivity);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 shows the toast; a press at t=11500 (difference 1500)
            // exits; a press at t=13000 instead (difference 3000) shows the toast again and resets
            // exitTime.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Killing the process after finish ends the whole app, not just this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }
}
