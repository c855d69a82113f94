/*
 * Hosts one MyContentFragment per content model in a ViewPager, with a MagicIndicator tab strip
 * above it. initData builds the fragment and title lists in matching order and gives the fragments
 * to a TabFragmentAdapter. It then builds the indicator, whose adapter creates one title view per
 * title and records them in titleViews. Two page-change listeners keep things in step: one moves
 * the indicator and rebuilds the titles, the other repaints the tab backgrounds through
 * highlightTab. The type argument is passed to every child, and search forwards a keyword only to
 * the visible page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.TabFragmentAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyContentFragment1 extends SimpleFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * Filled by getTitleView; index i holds the view for titles.get(i), which highlightTab depends
     * on.
     */
    List<SimplePagerTitleView> titleViews;
    private int type;

    /**
     * fragments and titles must stay the same length and order, because a tab index selects the
     * pager page and search casts fragments.get(currentItem).
     */
    List<Fragment> fragments;
    List<String> titles;

    @Override
    public YDCBPresenter obtainPresenter() {
        return null;
    }

    /**
     * 改变tab背景
     */
    private void highlightTab(int position) {
        // Only the selected tab gets the highlight drawable; all others get the placeholder color.
        // For example, with seven tabs and position 2, index 2 is highlighted and the other six
        // are reset.
        for (int i = 0; i < titleViews.size(); i++) {
            SimplePagerTitleView pagerTitleView = titleViews.get(i);
            if (i == position) {
                pagerTitleView.setBackgroundResource(R.drawable.bg_ff7e00_22);
            } else {
                pagerTitleView.setBackgroundResource(R.color.color_cover_placeholder);
            }
        }

    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
        final net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter adapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Tab count follows titles, so titles must be filled before the adapter is set.
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 100));
                indicator.setColors(Color.parseColor("#F79200"));
                return null;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simpleTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                simpleTitleView.setNormalColor(getResources().getColor(R.color.white_60));
                simpleTitleView.setSelectedColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                // Tab 0 starts highlighted, matching the pager's initial page before any selection
                // event.
                if (index == 0) {
                    simpleTitleView.setBackgroundResource(R.drawable.bg_ff7e00_22);
                } else {
                    simpleTitleView.setBackgroundResource(R.color.color_cover_placeholder);
                }
                simpleTitleView.setText(titles.get(index));
                simpleTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simpleTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simpleTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                // Clicking only moves the pager; the highlight follows through onPageSelected.
                simpleTitleView.setOnClickListener(v -> {
                    mPager.setCurrentItem(index);
                });
                // Until the list is full, views are appended. After that, a rebuild replaces the
                // slot at index, so titleViews never grows past titles.size().
                if (titleViews.size() == titles.size()) {
                    titleViews.set(index, simpleTitleView);
                } else {
                    titleViews.add(simpleTitleView);
                }
                return simpleTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights give every tab the same share of the width.
                return 1;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Animates the indicator on page changes with an overshoot tension of 2.0 over 300 ms.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // notifyDataSetChanged rebuilds the title views, which then overwrite their slots
                // in titleViews.
                helper.handlePageSelected(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static MyContentFragment1 newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyContentFragment1 fragment = new MyContentFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        titleViews = new ArrayList<>();
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
        // Keeps up to five pages on each side alive, so the children keep their loaded lists. With
        // seven pages and page 0 shown, pages 1 to 5 stay alive.
        mPager.setOffscreenPageLimit(5);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Model ids 0, 1, 2, 4 and 15 are always present; 5 and 6 are added conditionally. Each
        // title below sits at the same index as its fragment.
        fragments.add(MyContentFragment.newInstance(type, 0));
        fragments.add(MyContentFragment.newInstance(type, 1));
        fragments.add(MyContentFragment.newInstance(type, 2));
        fragments.add(MyContentFragment.newInstance(type, 4));
        fragments.add(MyContentFragment.newInstance(type, 15));
        // This test is repeated for the titles. Both must stay identical, or the tab and page
        // counts drift apart.
        if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid != 2) {
            fragments.add(MyContentFragment.newInstance(type, 5));
            fragments.add(MyContentFragment.newInstance(type, 6));
        }
        titles.add("全部");
        titles.add("文章");
        titles.add("图集");
        titles.add("视频");
        titles.add("视频合集");
        if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid != 2) {
            titles.add("专题");
            titles.add("直播");
        }
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();
        // Must follow the list setup, because the navigator adapter reads titles for its count and
        // labels.
        initIndicator();
        // A second listener that repaints the tab backgrounds for the newly selected page.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // type is read here and passed to every child in initData.
        type = getArguments().getInt("type");
        return inflater.inflate(R.layout.fragment_my_content1, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    public void search(String content) {
        // A call before initData is ignored. Only the current page gets the keyword; the other
        // pages keep their previous filter.
        if (fragments == null) return;
        MyContentFragment fragment = (MyContentFragment) fragments.get(mPager.getCurrentItem());
        fragment.search(content);
    }
}
