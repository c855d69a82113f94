/*
 * Shows either a one-time set of five local guide pages or a run of server ad images before
 * opening MainActivity. On a first start, the guide is shown and the first-start flag is cleared.
 * Otherwise a fallback timer opens the main screen if no ads have been loaded by then, while
 * loaded ads play as a banner that an interval advances until it passes the last page. For each ad
 * set, the image whose size best matches the screen is picked. onDestroy disposes both Rx
 * subscriptions, and getLayoutId finishes a duplicate launcher instance.
 */
package com.telvalix.shrmt.android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.android.api.protocol.ImageSetVo;
import com.telvalix.common.android.api.protocol.ImageVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.DeviceUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.ui.adapter.CommonViewPagerAdapter;
import com.telvalix.shrmt.android.ui.main.viewmodel.MainSplashViewModel;
import com.telvalix.shrmt.databinding.ActivityMainSplashBinding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏页、引导页界面
 */
public class MainSplashActivity extends BaseActivity<ActivityMainSplashBinding, MainSplashViewModel> {
    /**
     * mDisposable1 is the fallback timer; mDisposable2 is the ad rotation interval, which also
     * stops itself when it navigates.
     */
    private Disposable mDisposable1;
    private Disposable mDisposable2;
    /**
     * Stays unset when the ad request fails or returns nothing, which lets the fallback timer
     * navigate.
     */
    private List<BannerEntity> mBannerEntityList;
    /**
     * Current banner index, written both by user swipes and by the rotation interval.
     */
    private int position;


    @Override
    protected void onDestroy() {
        // Disposing both subscriptions stops their callbacks from starting MainActivity after this
        // activity is gone.
        super.onDestroy();
        if (mDisposable1 != null) {
            mDisposable1.dispose();
        }
        if (mDisposable2 != null) {
            mDisposable2.dispose();
        }
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        //Activity的启动逻辑修正,避免从安装后进入应用->按Home键退出后->点击应用图标，再次进入应用的问题
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return 0;
                }
            }
        }
        return R.layout.activity_main_splash;
    }

    @Override
    public MainSplashViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MainSplashViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setViewModelClick(new ViewModelClick());

        // guidePages clears this flag, so the guide appears on only one start.
        if (CacheUtils.isFirstStartUpApp()) {
            mBinding.viewGuidePages.setVisibility(View.VISIBLE);
            guidePages();
        } else {
            getAdpicture();
            // When the timer fires, navigation happens only if no ads were loaded; otherwise the
            // rotation interval from loadImages decides when to leave.
            mDisposable1 = RxjavaUtis.timer(3 * 1000, o -> {
                if (CollectionUtils.isEmpty(mBannerEntityList)) {
                    startActivity(MainActivity.class);
                    finish();
                }
            });
        }
    }

    private void getAdpicture() {
        mViewModel.getAdpicture().observe(this, new Observer<ResponseResult<List<ImageSetVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ImageSetVo>> listResponseResult) {
                // A failed or empty result changes nothing, leaving navigation to the fallback
                // timer.
                if (listResponseResult.isSuccess() && CollectionUtils.isNotEmpty(listResponseResult.getData())) {
                    List<ImageSetVo> imageSetVoList = listResponseResult.getData();
                    loadImages(imageSetVoList);
                }
            }
        });
    }

    private void loadImages(List<ImageSetVo> imageSetVoList) {
        mBannerEntityList = new ArrayList<>();
        for (ImageSetVo vo : imageSetVoList) {
            BannerEntity bannerEntity = new BannerEntity();
            // Sets without images are skipped and produce no banner page.
            if (CollectionUtils.isEmpty(vo.getImageList())) {
                continue;
            }
            int minOffset = Integer.MAX_VALUE;
            String imageUrl = "";
            int targetWidth = DeviceUtils.getScreenWidth(this);
            int targetheight = DeviceUtils.getScreenHeight(this);
            for (ImageVo imgVo : vo.getImageList()) {
                // Images missing either dimension are ignored; a non-numeric value parses as 0 and
                // still takes part.
                if (StringUtils.isBlank(imgVo.getWidth()) || StringUtils.isBlank(imgVo.getHeight())) {
                    continue;
                }
                int width = StringUtils.parseInteger(imgVo.getWidth(), 0);
                int height = StringUtils.parseInteger(imgVo.getHeight(), 0);
                /*取出最match的图片出来*/
                int offset = (targetWidth - width) * (targetWidth - width) * 2 + (targetheight - height) * (targetheight - height);
                if (offset < minOffset) {
                    minOffset = offset;
                    imageUrl = imgVo.getUrl();
                }
            }
            // If no image had usable dimensions, the banner page is still added, without a URL.
            if (StringUtils.isNotBlank(imageUrl)) {
                bannerEntity.setImageUrl(imageUrl);
            }
            mBannerEntityList.add(bannerEntity);
        }

        // Replaces the static background with the banner and shows the close button.
        mBinding.ivSplashBg.setVisibility(View.GONE);
        mBinding.btnClickClose.setVisibility(View.VISIBLE);
        mBinding.xBannerView.setVisibility(View.VISIBLE);
        mBinding.xBannerView.setPages(mBannerEntityList);

        mBinding.xBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records swipes, so rotation continues from the page the user moved to.
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /**定时切换广告页，播完后跳转*/
        mDisposable2 = RxjavaUtis.intervalMinutes(3 * 1000, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Each tick moves one page on; with 3 banners, positions go 1, 2, then 3, which
                // equals the size, so MainActivity opens and the interval stops.
                position++;
                LogUtils.i("insen", "" + position);
                if (position == mBannerEntityList.size()) {
                    startActivity(MainActivity.class);
                    mDisposable2.dispose();
                    finish();
                } else if (mBannerEntityList.size() > position) {
                    mBinding.xBannerView.getViewPager().setCurrentItem(position);
                }

            }
        });
    }

    /**
     * 引导页
     */
    public void guidePages() {
        // The flag is cleared when the guide starts, so leaving partway through still skips the
        // guide on the next start.
        CacheUtils.putFirstStartUpApp(false);

        final int[] arraryResId = {R.drawable.icon_guide_page_1, R.drawable.icon_guide_page_2,
                R.drawable.icon_guide_page_3, R.drawable.icon_guide_page_4,
                R.drawable.icon_guide_page_5};

        ArrayList<View> items = new ArrayList<>();
        for (int i : arraryResId) {
            ImageView item = new ImageView(this);
            item.setImageResource(i);
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            items.add(item);
        }

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(items);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The enter control is visible only on the last page, index 4 of the five images.
                if (position == arraryResId.length - 1) {
                    mBinding.viewClickEnter.setVisibility(View.VISIBLE);
                } else {
                    mBinding.viewClickEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Leaving through the guide needs no disposal because the guide path never starts either
        // timer.
        mBinding.viewClickEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class);
                finish();
            }
        });

    }

    @Override
    public int initVariableId() {
        return BR.mainSplashViewModel;
    }

    public class ViewModelClick {
        /**
         * Stops the rotation before finishing so it cannot open MainActivity a second time; the
         * fallback timer is disposed later in onDestroy.
         */
        public BindingCommand onClickEnter = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startActivity(MainActivity.class);
                if (mDisposable2 != null) {
                    mDisposable2.dispose();
                }
                finish();
            }
        });

    }

}
