/*
 * Hosts a two-page live-streaming screen: a ViewPager holding a TvLiveFragment and a
 * YDZBIndexFragment, and a MagicIndicator tab strip whose titles rebuild on each page change so
 * that the selected tab is drawn larger and bold. onActivityCreated does the whole setup after the
 * views are bound. It sizes the header to the status bar, builds the pages and titles, and then
 * wires the indicator, which reads both titles and viewPager and so has to run after they exist.
 * The search button opens search with a type chosen by the current page, and an event tagged "32"
 * jumps back to the first page.
 */
package com.nordetra.fsapplication.ydzb.fragment;

import com.nordetra.fsapplication.R;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvLiveFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.simple.eventbus.Subscriber;

public class ZhiboFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.search_image)
    View mSearch;
    @BindView(R.id.v_head)
    View vHead;

    ArrayList<BaseFragment> fragments;
    private String[] titles;
    CommonNavigatorAdapter navigatorAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zhibo, null);
    }

    private void initMagicIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, which is only set in onActivityCreated, before
                // this adapter is attached.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ImagePagerIndicatorView indicator = new ImagePagerIndicatorView(context);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The selection is read from the pager each time a title is built. Because
                // onPageSelected calls notifyDataSetChanged, every title is rebuilt: the current
                // page gets 24sp bold, the others 16sp normal.
                int selectedIndex = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // The normal and selected colours are equal, so only size and weight mark the
                // selected tab.
                simplePagerTitleView.setNormalColor(0xff222222);
                simplePagerTitleView.setSelectedColor(0xff222222);
                simplePagerTitleView.setText(titles[index]);
                if (index == selectedIndex) {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                simplePagerTitleView.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    viewPager.setCurrentItem(index);
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Animates the indicator to the selected position with a 300 ms overshoot; here it is
        // driven only from onPageSelected, not from scroll offsets.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int h = ImmersionBar.getStatusBarHeight(getActivity());
        // Makes the header exactly as tall as the status bar.
        vHead.getLayoutParams().height = h;
        fragments = new ArrayList<>();
        fragments.add(new TvLiveFragment());
        fragments.add(new YDZBIndexFragment());
        titles = new String[2];
        titles[0] = "醒目直播";
        titles[1] = "我行我秀";
        // Index 0 pairs the first title with TvLiveFragment and index 1 pairs the second with
        // YDZBIndexFragment; the search type below depends on this order.
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pageAdapter);
        initMagicIndicator();
        mSearch.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (viewPager == null) {
                return;
            }
            // Page 0 searches with type 3, and any other page with type 4.
            if (viewPager.getCurrentItem() == 0) {
                SearchActivity.startWithType(v.getContext(), 3);
            }else {
                SearchActivity.startWithType(v.getContext(), 4);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Subscriber(tag = "32")
    public void onEvent(String msg) {
        // Tagged "32": ignored while the fragment isn't visible. The child-count check skips
        // pagers with no page views yet; otherwise page 0 is selected after a 10 ms delay.
        if (!isVisible()) {
            return;
        }
        if (viewPager.getChildCount() > 0) {
            viewPager.postDelayed(() -> viewPager.setCurrentItem(0), 10);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
