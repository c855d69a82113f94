/*
 * Shows a three-tab screen. initData builds MyPrizeFragment pages for indexes 0, 1 and 2 and hands
 * them to a ViewPager through FragmentPageAdapter, then initMagicIndicator draws a matching row of
 * clickable titles. A tap on a title sets the pager's page. The pager's page-selected callback
 * then moves the indicator through FragmentContainerHelper and rebuilds the titles, which keeps
 * the two in step. The titles array is shared by both adapters and must be assigned before
 * initMagicIndicator runs.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyPrizeFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyPrizeActivity extends BaseActivity<PersonPresenter> {

    /**
     * Entry i is the page shown under titles[i]; both hold three entries, so the indexes line up.
     */
    ArrayList<BaseFragment> fragments;
    private String[] titles;

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * No extras are needed, because the screen builds all of its pages locally.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPrizeActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain the indicator, pager and title bar ids, or binding
        // fails.
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleBar.setTitle("我的抽奖");
        fragments = new ArrayList<>();
        fragments.add(MyPrizeFragment.newInstance(0));
        fragments.add(MyPrizeFragment.newInstance(1));
        fragments.add(MyPrizeFragment.newInstance(2));
        titles = new String[]{"未领取", "已领取", "已过期"};
        FragmentPageAdapter mAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(mAdapter);
        // This must follow the titles assignment, because the navigator adapter reads
        // titles.length and titles[index].
        initMagicIndicator();
    }


    /**
     * Kept as a field so that onPageSelected can ask it to rebuild the title views.
     */
    CommonNavigatorAdapter navigatorAdapter;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // result is not used
                viewPager.getCurrentItem();
                // The title text shifts between the normal and selected colors set below as its
                // page is entered or left.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_tab_normal));
                titleView.setSelectedColor(getResources().getColor(R.color.color_tab_selected));
                titleView.setText(titles[index]);
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // index is fixed for each title, so tapping the second title selects pager page 1,
                // which then fires onPageSelected below.
                titleView.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                // Adds 12 dp of padding on each side, converted to pixels for the current screen
                // density.
                titleView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab returns the same weight, so none is given more room than another.
                return 1;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Asks the title row to place dividers between titles only, not at its two ends.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The helper moves the indicator from page indexes alone. Because nothing else links pager
        // and indicator, selection changes reach the indicator only through the listener added
        // below.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        // A tension of 2.0 makes the indicator run briefly past its target before it settles, over
        // the 300 ms duration set next.
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // Rebuilds the title row after each selection, calling getTitleView again for
                // every index.
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showMessage(String message) {

    }
}
