/*
 * Shows two YDZBHostsFragment pages in a ViewPager under a MagicIndicator tab strip. initData
 * builds the fragments and their titles, installs the pager adapter, then calls initIndicator,
 * which needs titles and viewPager already set because the tab adapter reads both. On each page
 * change, a listener animates the indicator and asks the tab adapter to rebuild its titles, which
 * is how the selected tab gets its larger bold text.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.fragment.YDZBHostsFragment;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class YDZBAllHostsActivity extends SimpleActivity {

    /**
     * titles[i] labels fragments.get(i), so both must keep the same length and order.
     */
    private String[] titles;

    ArrayList<BaseFragment> fragments;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    CommonNavigatorAdapter commonAdapter;

    public static void start(Context context) {

        Intent intent = new Intent(context, YDZBAllHostsActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Order matters: newInstance(1) becomes page 0 and newInstance(0) page 1, matching
        // titles[0] and titles[1].
        fragments.add(YDZBHostsFragment.newInstance(1));
        fragments.add(YDZBHostsFragment.newInstance(0));
        titles = new String[]{"主播", "直播中"};

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Called last because the tab adapter reads titles and viewPager.getCurrentItem().
        initIndicator();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ydzb_all_hosts;
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        commonAdapter = new CommonNavigatorAdapter() {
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
                // The pager position is read each time a title is built, and titles are rebuilt on
                // every page change, so the size check follows the selection. For example, after a
                // swipe to page 1, index 1 gets 24sp bold text and index 0 gets 16sp normal text.
                int currentIndex = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView clipPagerTitleView =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Normal and selected colors are equal, so no color transition is visible; only
                // size and weight mark the selected tab.
                clipPagerTitleView.setNormalColor(0xff222222);
                clipPagerTitleView.setSelectedColor(0xff222222);
                clipPagerTitleView.setText(titles[index]);
                // the selected tab is drawn larger and bold
                if (index == currentIndex) {
                    clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // A tap reports the click to the analytics tracker, then selects the matching
                // page, which in turn fires onPageSelected below.
                clipPagerTitleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                clipPagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return clipPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };
        navigator.setAdapter(commonAdapter);
        magicIndicator.setNavigator(navigator);
        // Dividers are requested only between titles, not at the ends.
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper moves the indicator over 300ms with an overshoot tension of 2, so it slides
        // past the target tab before settling.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // Rebuilding the titles is what reapplies the 24sp/16sp sizing, since getTitleView
                // decides it from the current item.
                commonAdapter.notifyDataSetChanged();
            }
        });
    }
}
