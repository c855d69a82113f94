/*
 * Shows four ranking lists as swipeable pages with a tab strip above them. initData sets up the
 * window, builds four fragments with matching titles and gives them to the ViewPager. It then
 * calls initMagicIndicator, which builds the tab strip from the same titles array. Tab titles read
 * the pager's current item, so on each page change the listener both animates the indicator and
 * rebuilds every title, leaving only the selected one large and bold. Tapping a title moves the
 * pager, and the change comes back through that same listener.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsHandleRankFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsHotRateRankFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 问政排行榜的Activity
 */
public class PoliticsRankActivityNew extends BaseActivity<PoliticsPresenter>  {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab labels; titles[i] labels fragments.get(i), so both must keep the same order and length.
     */
    private String[] titles;
    ArrayList<BaseFragment> fragments;
    /**
     * Kept as a field so the page-change listener can call notifyDataSetChanged on it.
     */
    CommonNavigatorAdapter navigatorAdapter;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            // 设置标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Sizing depends on the pager's position at the moment this runs, so titles change
                // only when the adapter is notified. For example, after a swipe to page 2, title 2
                // becomes 24sp bold and the others 16sp normal.
                int currentPos = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so the color transition shows no
                // change; selection is marked only by text size and weight.
                simplePagerTitleView.setNormalColor(0xFF222222);
                simplePagerTitleView.setSelectedColor(0xFF222222);
                simplePagerTitleView.setText(titles[index]);
                if (index == currentPos) {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                simplePagerTitleView.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // Only moves the pager; the title restyling follows from onPageSelected.
                    viewPager.setCurrentItem(index);
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(12),0,ScreenUtils.dp2px(12),0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // 指示器切换动画
        FragmentContainerHelper magicHelper = new FragmentContainerHelper(magicIndicator);
        // OvershootInterpolator with tension 2 lets the indicator pass its target slightly before
        // settling, over 300 ms.
        magicHelper.setInterpolator(new OvershootInterpolator(2f));
        magicHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicHelper.handlePageSelected(position);
                // Rebuilds all titles so the new current item gets the large bold style.
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts the screen with no extras; nothing here reads the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PoliticsRankActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle args) {
        // 导航栏设为黑色，状态栏使用浅色模式（深色图标）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // LAYOUT_FULLSCREEN lets the content extend beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        fragments = new ArrayList<>();
        fragments.add(new PoliticsHotRateRankFragment());
        // The argument passed here differs per page (3, 1, 2), in the same order as the titles
        // that follow: 评价榜, 受理榜, 办结率.
        fragments.add(PoliticsHandleRankFragment.newInstance(3));
        fragments.add(PoliticsHandleRankFragment.newInstance(1));
        fragments.add(PoliticsHandleRankFragment.newInstance(2));
        titles = new String[]{"热评榜", "评价榜", "受理榜", "办结率"};
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        // Runs last because the navigator's getCount and getTitleView read the titles array, which
        // is filled above.
        initMagicIndicator();
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_rank_ynew;
    }

    @Override
    public void showMessage(String message) {

    }
}
