/*
 * Shows eight liked-content tabs in a ViewPager, with a title indicator above it. initData builds
 * the fragment list and the matching title array in the same order and hands both to
 * FragmentPageAdapter. setupIndicator then builds the tab titles from that array and links page
 * changes back to the indicator. Tapping a title moves the pager, and each page selection animates
 * the indicator and rebuilds the titles.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikeActionFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikeAskFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikeCommentFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikeDiscloseFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikeNewsFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikePoliticsFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikePostFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyLikeShortVideoFragment;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.nordetra.fsapplication.R;

@Deprecated
public class MyLikeActivity extends BaseActivity<PersonPresenter> {

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_collect;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        // No presenter is created, so handleMessage has nothing to receive.
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * fragments and titles are parallel: index i of one is the tab at index i of the other, so the
     * two must change together.
     */
    ArrayList<BaseFragment> fragments;
    private String[] titles;

    public static void start(Context context){
        Intent intent = new Intent(context, MyLikeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        fragments =new ArrayList<>();
        fragments.add(MyLikeCommentFragment.newInstance());
        fragments.add(MyLikeNewsFragment.newInstance());
        fragments.add(MyLikePostFragment.newInstance());
        fragments.add(MyLikeShortVideoFragment.newInstance());
        fragments.add(MyLikePoliticsFragment.newInstance());
        fragments.add(MyLikeDiscloseFragment.newInstance());
        fragments.add(MyLikeAskFragment.newInstance());
        fragments.add(MyLikeActionFragment.newInstance());
        // Eight titles, in the same order as the eight fragments added above.
        titles = new String[]{"评论","资讯","晒照","拍客","问政","报料","问吧","活动"};
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pageAdapter);
        // Keeps every page alive when switching tabs. Because the limit follows titles.length,
        // adding a tab raises it too.
        viewPager.setOffscreenPageLimit(titles.length);
        setupIndicator();
    }

    net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter titleAdapter;

    private void setupIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        titleAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so it only matches the pager while the two
                // arrays stay the same length.
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                int currentIndex = viewPager.getCurrentItem();
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Giving both a normal and a selected color lets ColorTransitionPagerTitleView
                // blend between them as the pager scrolls.
                titleView.setNormalColor(getResources().getColor(R.color.color_tab_normal));
                titleView.setSelectedColor(getResources().getColor(R.color.color_tab_selected));
                titleView.setText(titles[index]);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Tapping a title selects its page; the pager's listener then moves the indicator.
                titleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                titleView.setPadding(ScreenUtils.dp2px(12),0,ScreenUtils.dp2px(12),0);
                return titleView;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Dividers go only between titles, not at the ends.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator with a 300 ms overshoot. It is driven only by
        // handlePageSelected, not by scroll offsets.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                helper.handlePageSelected(i);
                // Notifying the adapter rebuilds the title views through getTitleView after every
                // page selection.
                titleAdapter.notifyDataSetChanged();
            }
        });
    }
}
