/*
 * Two-page ranking screen: a ViewPager holds GroupActiveFragment and GroupRichesFragment, and a
 * MagicIndicator strip above it shows the titles. initData fills the fragment list and pager
 * adapter, then initMagicIndicator builds the strip. A tap on a title changes the pager page, and
 * each page selection moves the strip's line through FragmentContainerHelper. There is no
 * presenter, so no requests are made and the message callbacks do nothing. fragments and titles
 * must keep the same length and order: the pager pages come from fragments, while the strip's
 * count and labels come from titles.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.GroupActiveFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.GroupRichesFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ExpertRankingActivity extends BaseActivity {
    private FragmentPageAdapter pagerAdapter;
    /**
     * Filled in initData in the same order as titles: index 0 is the active list and index 1 the
     * riches list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private String[] titles = new String[]{"24小时活跃", "财富排行"};

    /**
     * Bound but only given a tab mode here. The visible titles come from magicIndicator.
     */
    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain the tab, view_pager and magic_indicator ids that the binder
        // requires.
        return R.layout.activity_expert_board;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTab.setTabMode(TabLayout.MODE_FIXED);

        fragments.add(new GroupActiveFragment());
        fragments.add(new GroupRichesFragment());
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);

        initMagicIndicator();
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter; the pages load their own data.
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public boolean useFragment() {
        return true;
    }

    private void initMagicIndicator() {

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode combined with a title weight of 1 splits the width equally between the two
        // titles.
        navigator.setAdjustMode(true);
        // The 28dp padding on each side is also subtracted from the line width in getIndicator.
        navigator.setRightPadding(ScreenUtils.dp2px(28));
        navigator.setLeftPadding(ScreenUtils.dp2px(28));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                // Each line is half the screen minus 28dp. For example, on a 1080px screen at 3x
                // density this gives 540 - 84 = 456px.
                indicator.setLineWidth(ScreenUtils.getScreenWidth(ExpertRankingActivity.this) / 2 - ScreenUtils.dp2px(28));
                indicator.setColors(Color.RED);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // Normal and selected colours are both black, so only the red line marks the
                // selected page.
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is reported to the tracker before the page switch.
                        Tracker.onClick(view);
                        // i is final, so each title's listener keeps its own page index.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This ColorDrawable has no colour set, so the divider is only 15dp of spacing between
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ExpertRankingActivity.this, 15);
            }
        });

        // The helper animates the line to a new page with an overshoot over 300ms. It is fed only
        // onPageSelected, so the line jumps on selection rather than following a drag.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });

    }
}
