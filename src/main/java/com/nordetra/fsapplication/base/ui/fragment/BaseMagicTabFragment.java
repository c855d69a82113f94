/*
 * Sets up a tab screen in two steps: initParent finds the indicator and pager and then asks the
 * subclass for data, and the subclass calls initPager once mItems is filled. initPager attaches a
 * pager adapter and a CommonNavigator whose title views read mItems, then keeps the two in step.
 * Tapping a title moves the pager. A page change updates selectedIndex, moves the indicator
 * through FragmentContainerHelper and rebuilds the titles, so the current one is drawn large.
 */
package com.nordetra.fsapplication.base.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter;
import com.nordetra.fsapplication.base.ui.utils.ITabContent;
import com.nordetra.fsapplication.base.ui.utils.ITabPager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * Tab page of a fragment, driven by mItems (R.id.magicIndicator over R.id.pager): getData()
 * fills mItems, then initPager() builds the pager (pages from getContent) and its titles. The
 * fragment twin of BaseMagicTabActivity.
 */
public abstract class BaseMagicTabFragment<T extends ITabPager, P extends IPresenter> extends BaseNewFragment<P> implements ITabContent {

    /**
     * The pager adapter and the navigator both read this list object, so the tab count and titles
     * follow its contents as they are at each call.
     */
    protected List<T> mItems = new ArrayList<>();
    protected ViewPager mPager;
    protected PagerAdapter mAdapter;
    protected MagicIndicator magicIndicator;
    protected CommonNavigator commonNavigator;
    /** The tab shown, moved as pages are selected. */
    protected int selectedIndex;

    @Override
    public void initParent() {
        super.initParent();
        magicIndicator = getView(R.id.magicIndicator);
        mPager = getView(R.id.pager);
        // getData comes last, so the views that it and initPager use are already found.
        getData();
    }

    protected IPagerIndicator getMyIndicator(Context context) {
        return new ImagePagerIndicatorView(context);
    }

    /** Builds pager and titles from mItems; nothing happens while mItems is empty. */
    protected void initPager() {
        // No tabs means neither the adapter nor the navigator is built.
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        mAdapter = getPagerAdapter();
        mPager.setAdapter(mAdapter);
        commonNavigator = new CommonNavigator(getContext());
        final CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getMyIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                setTabTextColor(titleView);
                titleView.setText(mItems.get(index).getTitle());
                // Title views are rebuilt on every notifyDataSetChanged, so the size is chosen
                // here from the pager's current item.
                if (index == mPager.getCurrentItem()) {
                    setSelectedTextSize(titleView);
                } else {
                    setNormalTextSize(titleView);
                }
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPager.setCurrentItem(index);
                    }
                });
                // Each title gets 12 dp of padding on both sides.
                titleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The helper only animates the indicator; the page listener below feeds it the selected
        // page.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        // The indicator move lasts 300 ms with an overshoot tension of 2.
        helper.setInterpolator(new OvershootInterpolator(2f));
        helper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                selectedIndex = index;
                helper.handlePageSelected(index);
                // Rebuilding the titles is what moves the 24 sp bold style to the new tab and
                // gives the others 16 sp normal.
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    protected void setNormalTextSize(SimplePagerTitleView titleView) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    protected void setSelectedTextSize(SimplePagerTitleView titleView) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    protected void setTabTextColor(SimplePagerTitleView titleView) {
        // Normal and selected colours are the same, so the colour transition shows no change;
        // selection shows only through size and weight.
        titleView.setNormalColor(0xFF222222);
        titleView.setSelectedColor(0xFF222222);
    }

    protected PagerAdapter getPagerAdapter() {
        // Uses the child fragment manager because the pages live inside this fragment, which
        // supplies them through ITabContent.getContent.
        return new TabPagerAdapter<>(getChildFragmentManager(), mItems, this);
    }

    /** Fills mItems (usually through the presenter) and then calls initPager(). */
    protected abstract void getData();
}
