/*
 * Shows the user's own politics items on three tabs (answered, accepted and pending), each a
 * MyPoliticsFragment with type 1, 2 or 3. initData reads the start tab and a question id from the
 * intent and sets up the pager. initIndicator then builds a MagicIndicator whose titles are
 * rebuilt on every page change, so the current tab is drawn larger and bold. If the start tab is
 * past the first, the question detail screen opens on top right away.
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
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyPoliticsFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPoliticsActivityNew extends BaseActivity {
    /**
     * Pages in tab order, filled once in initData.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Tab labels read by both the pager adapter and the indicator adapter, so their length is the
     * tab count.
     */
    private String[] titles;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter indicatorAdapter;

    private int index = 0;  // 0 显示已回复
    /**
     * Question id from the "id" extra, used only when the start tab is past the first.
     */
    private int questionId;

    /**
     * Starts with no extras, so index and questionId both fall back to 0 and the first tab shows.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPoliticsActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_politics_new;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Tab index from the "index" extra; it is clamped later in initIndicator.
        index = getIntent().getIntExtra("index", 0);
        questionId = getIntent().getIntExtra("id", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //底部导航栏
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Dark status bar icons, with content laid out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        fragments = new ArrayList<>();
        fragments.add(MyPoliticsFragment.newInstance(1));
        fragments.add(MyPoliticsFragment.newInstance(2));
        fragments.add(MyPoliticsFragment.newInstance(3));
        titles = new String[]{"已回复", "已受理", "待处理"};
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Must run after setAdapter, because the title views read viewPager.getCurrentItem() and
        // the titles array.
        initIndicator();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }


    private void initIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        indicatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Tab count follows the titles array, which is 3 here.
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // Read each time the titles are rebuilt, which is how the selected-tab style
                // follows the pager.
                int curIndex = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView colorTransitionPagerTitleView =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Normal and selected colors are equal, so only size and weight mark the selected
                // tab.
                colorTransitionPagerTitleView.setNormalColor(0xff222222);
                colorTransitionPagerTitleView.setSelectedColor(0xff222222);
                colorTransitionPagerTitleView.setText(titles[index]);
                // The selected tab is 24sp bold and the others 16sp normal; e.g. on page 1, tab 1
                // is large and tabs 0 and 2 are small.
                if (index == curIndex) {
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    colorTransitionPagerTitleView.setTypeface(typeface);
                } else {
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    colorTransitionPagerTitleView.setTypeface(typeface);
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click to the tracker before switching page.
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });
                colorTransitionPagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return colorTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights split the width evenly among the tabs.
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Animates the indicator on page changes with a 300 ms overshoot animation.
        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // Rebuilds every title view so the size and weight styling follow the new page.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
        // Clamps the start tab to the last page: an index of 5 becomes 2.
        viewPager.setCurrentItem(Math.min(index, titles.length - 1));
        // A start tab past the first also opens the detail for questionId over this screen.
        if (index > 0) {
            PoliticsQuestionDetailActivity.startReturnToHall(this, questionId, false);
        }
    }
}
