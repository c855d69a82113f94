/*
 * Hosts the politics hall: three fragment pages in a ViewPager under a MagicIndicator tab strip,
 * with a back button and a search entry. initData sets the window flags, builds the fragments and
 * their titles, and attaches the pager adapter. It then calls initIndicator, which needs titles
 * and viewPager to be set first. The titles array is shared by the pager adapter and the navigator
 * adapter, so its order must match the fragment list. Page changes flow from the pager to the
 * indicator helper and then into the navigator adapter, which rebuilds the tabs so the current one
 * stands out.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsHallFragmentNew;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsLatestFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsReplyFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PoliticsActivity extends BaseActivity {

    /**
     * Kept as a field so the page-change listener can call notifyDataSetChanged on it after each
     * page change.
     */
    net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PoliticsActivity.class);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing hall in the task are closed
     * rather than a second hall being stacked on top.
     */
    public static void launchClearTop(Context context) {
        Intent intent = new Intent(context, PoliticsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private String[] titles;

    @BindView(R.id.mback) View mBack;
    @BindView(R.id.magicIndicator) MagicIndicator magicIndicator;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tv_start) View mSearch;

    ArrayList<BaseFragment> fragments;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_politics_hall;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created; nothing in this class calls one, and handleMessage and
        // showMessage are left empty.
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lets content draw under the status bar and asks for dark status bar icons, which suit a
        // light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                                 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mBack.setOnClickListener(v -> {
            // Each click is first reported to the applog tracker and then handled.
            com.bytedance.applog.tracker.Tracker.onClick(v);
            finish();
        });
        fragments = new ArrayList<>();
        fragments.add(new PoliticsHallFragmentNew());
        fragments.add(new PoliticsLatestFragment());
        fragments.add(new PoliticsReplyFragment());
        // One title per fragment, in the same order; the navigator's getCount reads this array's
        // length.
        titles = new String[] {"大厅", "最新", "回复"};
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
                                                                  fragments,
                                                                  titles);
        viewPager.setAdapter(pageAdapter);
        initIndicator();
        mSearch.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            SearchActivity.startWithType(PoliticsActivity.this, 5);
        });
    }

    private void initIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(
                this);
        navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int i) {
                // The selected tab is decided when the view is built. Size and weight therefore
                // change only when the adapter is told to rebuild, as onPageSelected does.
                int currentItem = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView v = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Normal and selected colors are equal, so tabs differ only by size and weight:
                // 24sp bold for the current page and 16sp normal for the rest.
                v.setNormalColor(0xFF222222);
                v.setSelectedColor(0xFF222222);
                v.setText(titles[i]);
                if (i == currentItem) {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    v.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    v.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        // 点击后,改变 ViewPage 的位置
                        viewPager.setCurrentItem(i);
                    }
                });
                v.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return v;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        net.lucode.hackware.magicindicator.FragmentContainerHelper navigatorHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(
                magicIndicator);
        // OvershootInterpolator(2.0f) makes the indicator pass its target and spring back during
        // the 300 ms animation.
        navigatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        navigatorHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // The helper animates the indicator to page i. The rebuild then restyles the
                // titles, because getTitleView reads the new current item.
                navigatorHelper.handlePageSelected(i);
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }
}
