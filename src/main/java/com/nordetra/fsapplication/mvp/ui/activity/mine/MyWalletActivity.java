/*
 * Shows a wallet screen with a back button, a status-bar spacer header and a pager under a
 * MagicIndicator tab bar; the pager holds a single MyScoreFragment page titled 积分. Callers open it
 * through start or startWithPosition, which put the wanted page index in the "pos" extra. initData
 * reads that index, builds the one-page adapter, sets up the indicator and then jumps to the page.
 * Tab taps move the pager, and page selections animate the indicator through a
 * FragmentContainerHelper and rebuild the tab titles.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyScoreFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyWalletActivity extends BaseActivity {
    public static void start(Context context) {
        startWithPosition(context, 0);
    }
    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        // The key "pos" must match the getIntExtra call in initData, which falls back to 0 when
        // the extra is absent.
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    ArrayList<BaseFragment> fragments;
    private String[] titles;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= 21) {
            // 设置 navigation bar的颜色
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // ImmersionBar sizes v_header to the status bar height, so under the fullscreen layout
        // flags set below, the content starts beneath the status bar instead of behind it.
        ImmersionBar.setStatusBarView(this, v_header);

        View decorView = getWindow().getDecorView();
        startPosition = getIntent().getIntExtra("pos", 0);
        // 两者合用 表示 全屏+ 文字、图标是深色 （黑色）
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            finish();
        });

        fragments = new ArrayList<>();
        // fragments and titles must stay the same length and order; here both hold one entry, so
        // the indicator shows a single tab.
        fragments.add(new MyScoreFragment());
        titles = new String[]{"积分"};
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(fragmentPageAdapter);
        initIndicator();
        // Runs after initIndicator so the page listener is already attached. ViewPager clamps the
        // index to the page range, so with one page, startWithPosition(ctx, 3) still shows page 0.
        viewPager.setCurrentItem(startPosition);
    }

    CommonNavigatorAdapter indicatorAdapter;
    /**
     * Page index read from the "pos" extra; it stays 0 unless a caller used startWithPosition with
     * another value.
     */
    private int startPosition;

    @BindView(R.id.mBack)
    View mBack;

    @BindView(R.id.v_header)
    View v_header;

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // One tab per titles entry, each weighted equally, with 10dp side padding on every label.
        indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                int i = viewPager.getCurrentItem();
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.news_common_tab_normal_text_color));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.news_common_action_color));

                commonPagerTitleView.setText(titles[index]);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP: 15sp labels that follow font scaling.
                commonPagerTitleView.setTextSize(2, 15);
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tapping a tab just sets the pager item; the resulting onPageSelected moves the
                // indicator.
                commonPagerTitleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                commonPagerTitleView.setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10), 0);
                return commonPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Only selections are forwarded, so the indicator jumps to the chosen tab with a 300 ms
        // overshoot animation rather than following a drag.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }


}
