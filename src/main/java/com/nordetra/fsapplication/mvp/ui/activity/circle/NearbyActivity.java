/*
 * Shows two tabbed fragments built from a longitude and latitude passed in the start intent, and
 * closes itself when either coordinate is missing. initData reads the extras. setupTabs then adds
 * a title-bar action, creates both fragments with the coordinates and links the pager to the tab
 * strip. The title-bar action opens a NearbyDialog chosen by the current page. On page 0 it can
 * re-request the first fragment with "f", "m" or "" or clear the address, while on page 1 it can
 * only clear the address. Clearing goes through the presenter with arg1 272, and handleMessage
 * matches that tag to show the result and finish on success.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.TabFragmentAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.NearbyFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.NearbyThingFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.NearbyDialog;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class NearbyActivity extends BaseActivity<CirclePresenter> {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Set by readLocationExtras; -1 is the default read for a missing extra and counts as "no
     * location".
     */
    private double longitude;
    private double latitude;

    /**
     * Both dialogs are created on first use in onClickRight and reused afterwards.
     */
    private NearbyDialog genderDialog;
    NearbyDialog thingDialog;

    /**
     * Filled in setupTabs in tab order, so index 0 is the NearbyFragment that onClickRight casts
     * back out of the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;

    private void clearAddress() {
        CommonParam param = new CommonParam();
        Message message = Message.obtain(this);
        // Tags the request so handleMessage can recognise the reply by arg1 272; the two values
        // must stay equal.
        message.arg1 = 272;
        mPresenter.deleteAddress(message, param);
    }


    /**
     * setupWithViewPager creates the tab views from the adapter's titles, so adjustTabStrip has to
     * run after it; called earlier, it would find no tab children to resize.
     */
    private void setupTabs() {
        titleBar.addAction(new TitleBar.TitleBarAction(R.drawable.sdk_top_help) {
            @Override
            public void performAction(View view) {
                onClickRight();
            }
        });

        // Index-aligned with the fragments added below: title 0 goes with the NearbyFragment,
        // title 1 with the NearbyThingFragment.
        String[] tabTitles = new String[]{"附近的人", "附近动态"};
        mTab.setTabMode(TabLayout.MODE_FIXED);
        fragments.add(NearbyFragment.newInstance(longitude, latitude));
        fragments.add(NearbyThingFragment.newInstance(longitude, latitude));
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTab.setupWithViewPager(mViewPager);

        adjustTabStrip(mTab);
    }

    /**
     * Returns false when there is no bundle or when either value equals the -1 default that
     * getDouble returns for an absent key. Latitude is read only after longitude has passed this
     * check.
     */
    private boolean readLocationExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        longitude = bundle.getDouble("lon", -1);
        if (longitude == -1) {
            return false;
        }
        latitude = bundle.getDouble("lat", -1);
        if (latitude == -1) {
            return false;
        }

        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_nearby;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        // The presenter is built from the application component found through this context.
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Reaches into TabLayout's private slidingTabIndicator by reflection. If the field is not there, the
     * exception is printed and the tabs keep their default layout.
     */
    public void adjustTabStrip(final TabLayout tl) {
        try {
            Field tabStripField;
            tabStripField = tl.getClass().getDeclaredField("slidingTabIndicator");
            tabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) tabStripField.get(tl);
            // Each tab view gets zero padding and a weight of 1 with width 0, so the tabs share
            // the strip's width equally. With the two tabs here, four 28dp margins (112dp) are
            // taken out first and each tab gets half of what is left.
            for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                View tabView = mTabStrip.getChildAt(j);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                layoutParams.setMargins(ScreenUtils.dp2px(28), 0, ScreenUtils.dp2px(28), 0);
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only a reply with what 1001 and arg1 272 is handled. Error code 0 shows a success toast
        // and closes the page. Any other code shows the server's error_msg, or a fixed failure
        // text when that is empty.
        if (1001 == message.what) {
            if (272 == message.arg1) {
                ResponseBase result = (ResponseBase) message.obj;
                if (0 == result.error_code) {
                    shortToast("清除成功");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(result.error_msg)) {
                        shortToast(result.error_msg);
                    } else {
                        shortToast("清除失败");
                    }
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Without both coordinates the page finishes before setupTabs runs, so the pager never
        // gets an adapter and the title-bar action is never added.
        boolean hasLocation = readLocationExtras();
        if (hasLocation) {
            setupTabs();
        } else {
            //缺少经纬度信息，就关闭页面
            finish();
        }

    }

    public void onClickRight() {
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem == 0) {
            // The cast depends on setupTabs adding the NearbyFragment first.
            NearbyFragment fragment = (NearbyFragment) pagerAdapter.getItem(currentItem);
            if (genderDialog == null) {
                genderDialog = NearbyDialog.create(this);
            }
            // A new listener is set on every open, so it always holds the fragment fetched in this
            // call. Actions 1, 2 and 3 re-request with "f", "m" and "" respectively, and action 4
            // clears the address; each dismisses the dialog.
            genderDialog.setOptionListener(new NearbyDialog.OnDialogItemClickListener() {
                @Override
                public void onClick(int action) {
                    switch (action) {
                        case 1:
                            fragment.requestNearby(true, "f");
                            genderDialog.dismiss();
                            break;
                        case 2:
                            fragment.requestNearby(true, "m");
                            genderDialog.dismiss();
                            break;
                        case 3:
                            fragment.requestNearby(true, "");
                            genderDialog.dismiss();
                            break;
                        case 4:
                            clearAddress();
                            genderDialog.dismiss();
                            break;
                    }
                }
            });
            genderDialog.show();
        } else if (currentItem == 1) {
            if (thingDialog == null) {
                // The dialog for the second page is created with the extra argument 1. Its
                // listener handles only action 4, so any other action leaves it open.
                thingDialog = NearbyDialog.create(this, 1);
            }
            thingDialog.setOptionListener(new NearbyDialog.OnDialogItemClickListener() {
                @Override
                public void onClick(int action) {
                    switch (action) {
                        case 4:
                            clearAddress();
                            thingDialog.dismiss();
                            break;
                    }
                }
            });
            thingDialog.show();
        }
    }
}
