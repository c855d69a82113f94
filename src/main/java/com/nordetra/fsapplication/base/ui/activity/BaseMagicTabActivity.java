/*
 * Base screen for tabbed pages: a ViewPager of fragment tabs with a MagicIndicator title strip
 * above it. initHeaderView binds both views and then calls getData, whose job is to fill mItems.
 * initPager then builds the pager adapter and a CommonNavigator whose titles come from each item's
 * getTitle. On each page selection the indicator animates to the new tab and every title is
 * rebuilt, so the selected title is drawn large and bold and the others normal. Subclasses can
 * swap the indicator, the adapter or the text styling through the protected hooks.
 */
package com.nordetra.fsapplication.base.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter;
import com.nordetra.fsapplication.base.ui.utils.ITabContent;
import com.nordetra.fsapplication.base.ui.utils.ITabPager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class BaseMagicTabActivity<T extends ITabPager, P extends IPresenter> extends BaseSwipeBackActivity<P> implements ITabContent {

    /**
     * Tab source shared by the pager adapter and the title adapter; it is created empty in the
     * constructor, and its size is the tab count for both.
     */
    protected List<T> mItems;
    protected ViewPager mPager;
    protected PagerAdapter mAdapter;
    protected MagicIndicator magicIndicator;
    protected net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator;

    public BaseMagicTabActivity() {
        mItems = new ArrayList<>();
    }

    /**
     * Default indicator drawn under the titles; the navigator asks for it through getIndicator, so
     * overriding this changes the indicator for every tab.
     */
    protected net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getMyIndicator(Context context) {
        return new ImagePagerIndicatorView(context);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        magicIndicator = getView(R.id.magicIndicator);
        mPager = getView(R.id.pager);
        getData();
    }

    /**
     * Returns without touching any view when mItems is null or empty, so call it only after mItems
     * holds the tabs.
     */
    protected void initPager() {
        if (mItems == null || mItems.size() == 0)
            return;
        mAdapter = getPagerAdapter();
        mPager.setAdapter(mAdapter);
        commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        final net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return getMyIndicator(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // Title styling is decided here from the pager's current item, which is why the
                // page listener below rebuilds all titles on selection; e.g. with three tabs and
                // page 2 selected, title 2 gets 24sp bold and titles 0 and 1 get 16sp normal.
                int curIndex = mPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                setTabTextColor(simplePagerTitleView);
                simplePagerTitleView.setText(mItems.get(index).getTitle());
                if (index == curIndex)
                    setSelectedTextSize(simplePagerTitleView);
                else
                    setNormalTextSize(simplePagerTitleView);
                // Tapping a title only moves the pager; the resulting onPageSelected then updates
                // the indicator and the titles.
                simplePagerTitleView.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    mPager.setCurrentItem(index);
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper is driven only from onPageSelected below, so the indicator jumps to a tab
        // with a 2f overshoot over 300 ms after selection rather than following the drag.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper fragmentContainerHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2f));
        fragmentContainerHelper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                fragmentContainerHelper.handlePageSelected(index);
                // Rebuilds every title view so getTitleView re-applies sizes against the new
                // current item.
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    protected void setNormalTextSize(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    protected void setSelectedTextSize(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView) {
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Normal and selected colours are the same value, so the colour transition is invisible and
     * tabs differ only by size and weight.
     */
    protected void setTabTextColor(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView) {
        simplePagerTitleView.setNormalColor(0xFF222222);
        simplePagerTitleView.setSelectedColor(0xFF222222);
    }

    /**
     * The adapter gets the same mItems list, with this activity passed as the ITabContent.
     */
    protected PagerAdapter getPagerAdapter() {
        return new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
    }

    protected abstract void getData();

    @Override
    public abstract P obtainPresenter();
}
