/*
 * Hosts four tab pages in a ViewPager under a MagicIndicator tab row with a search button.
 * onActivityCreated builds the titles, pages and adapter and then the indicator, whose title views
 * read the pager's current item, so the pager needs its adapter first. On every page change the
 * indicator animates and the titles are rebuilt to restyle the selected one. The search button and
 * two event-bus subscribers act on the pager: search picks a type from the current page, a
 * post-sent event returns to the first tab, and a tagged string event jumps to the second tab and
 * opens the article editor.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.EditArticleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.GroupHallNewFragment;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.RecommendTabFragment;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.ShortVideoNewFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.simple.eventbus.Subscriber;

public class GroupFragment extends SimpleFragment<CirclePresenter> {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabContainer)
    View mTabContainer;

    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.search)
    View mSearch;

    private FragmentPageAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    /**
     * Kept as a field so the page-change listener can ask it to rebuild the titles.
     */
    CommonNavigatorAdapter navigatorAdapter;

    /**
     * Tab labels; their count drives the navigator's getCount and must match the fragments list
     * index for index.
     */
    String[] titles;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Read at build time: the title matching the pager's current page is drawn 24sp
                // bold, the rest 16sp normal, and onPageSelected rebuilds titles so this stays in
                // step.
                int scrollState = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so the color transition leaves the text
                // color unchanged; selection shows only through size and weight.
                simplePagerTitleView.setNormalColor(0xff222222);
                simplePagerTitleView.setSelectedColor(0xff222222);
                simplePagerTitleView.setText(titles[index]);
                if (index == scrollState) {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Tapping a title only moves the pager; the page-change listener below then
                // updates the indicator and titles.
                simplePagerTitleView.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    viewPager.setCurrentItem(index);
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(12),0,ScreenUtils.dp2px(12),0);

                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mTab.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_MIDDLE places dividers between titles, not before the first or after the
        // last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The helper drives the indicator instead of binding it to the pager directly; each
        // selection animates over 300 ms with an overshoot tension of 2.0.
        final FragmentContainerHelper helper = new FragmentContainerHelper(mTab);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // Rebuilding the titles makes getTitleView re-read the current item, moving the
                // large bold style to the new page.
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    public static GroupFragment newInstance() {
        GroupFragment fragment = new GroupFragment();
        return fragment;
    }

    @Override
    public void initData() {
        // Maps the current page to a search type: page 1 to 8, page 2 to 7, page 3 to 9, and page
        // 0 or any other index to 0.
        mSearch.setOnClickListener(v -> {
            Tracker.onClick(v);
            int currentItem = viewPager.getCurrentItem();
            switch (currentItem) {
                case 1:
                    //晒照
                    SearchActivity.startWithType(v.getContext(), 8);
                    break;
                case 2:
                    //拍客
                    SearchActivity.startWithType(v.getContext(), 7);
                    break;
                case 3:
                    //活动
                    SearchActivity.startWithType(v.getContext(), 9);
                    break;
                case 0:
                default:
                    SearchActivity.startWithType(v.getContext(), 0);
                    break;
            }
        });
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Titles and fragments are built together in the same order, so index i of each describes
        // the same page.
        fragments = new ArrayList<>();
        titles = new String[]{"推荐", "晒照", "拍客", "活动"};
        fragments.add(new RecommendTabFragment());
        fragments.add(new GroupHallNewFragment());
        fragments.add(new ShortVideoNewFragment());
        fragments.add(new CircleArticleFragment());

        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 exceeds the four pages, so all four are created up front and none is
        // destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(10);

        // Runs after setAdapter, because getTitleView calls viewPager.getCurrentItem while
        // building titles.
        initMagicIndicator();
    }

    @Subscriber(tag = "31")
    public void onEvent(String data) {
        // Acts only while this fragment is visible and the pager has at least two attached page
        // views, then after 10 ms switches to page 1 and opens the article editor.
        if(isVisible()){
            if (viewPager.getChildCount() >= 2) {
                viewPager.postDelayed(() -> {
                    viewPager.setCurrentItem(1);
                    startActivity(new Intent(getActivity(), EditArticleActivity.class));
                }, 10);
            }
        }
    }

    @Subscriber
    public void onPostSent(SendPostSuccessEvent event) {
        // Returns to the first tab through the delayed selectTab.
        selectTab(0);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar adjust the tab container for the status bar height once the view
        // exists.
        ImmersionBar.setTitleBar(getActivity(), mTabContainer);
    }

    public void selectTab(int index) {
        // Posting with a 30 ms delay runs the switch after work already queued on the UI thread;
        // an index past the last page is clamped by ViewPager.
        viewPager.postDelayed(() -> {
            viewPager.setCurrentItem(index);
        }, 30);
    }
}
