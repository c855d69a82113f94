/*
 * Shows a subscription screen with three swipeable pages, a SubscribeLiveHostFragment and two
 * SubscribeNewsFragment pages created with types 2 and 1, under a MagicIndicator tab bar and a
 * title bar whose 管理 action opens MyAttentionActivity. initData builds the fragment list and the
 * titles array, attaches them to the ViewPager, then calls initIndicator. initIndicator reads
 * titles for its tab count and labels, so titles must be filled first. Tab taps move the pager,
 * and page selections are forwarded to a FragmentContainerHelper that animates the indicator,
 * after which the title views are rebuilt.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.SubscribeLiveHostFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.SubscribeNewsFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

@Deprecated
public class MySubscribeActivity extends BaseActivity<PersonPresenter> {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    ArrayList<BaseFragment> fragments;
    private String[] titles;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_subscribe;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setNavigationBarColor exists only from API 21, so older devices keep their default
        // navigation bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            // 设置 navigation bar的颜色
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        Window window = getWindow();
        // Layout-fullscreen lets content draw under the status bar and the light-status-bar flag
        // makes its icons dark; both go in one call because setSystemUiVisibility replaces the
        // whole flag set.
        View decorView = window.getDecorView();
        // 两者合用 表示 全屏+ 文字、图标是深色 （黑色）
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTitleBar.setTitle("我的订阅");
        // The action captures MySubscribeActivity.this as the start context, since inside onClick
        // a plain this would be the action itself.
        TitleBar.TitleBarAction2 title = new TitleBar.TitleBarAction2("管理") {
            @Override
            public void onClick(View v) {
                MyAttentionActivity.start(MySubscribeActivity.this);
            }
        };
        mTitleBar.addAction(title);
        // Page order here must line up with titles below: index 0 is the host fragment, 1 is
        // newInstance(2) and 2 is newInstance(1), so the 订阅号 tab shows type 2 and 小编 shows type 1.
        fragments = new ArrayList<>();
        fragments.add(SubscribeLiveHostFragment.newInstance());// 直播主播

        fragments.add(SubscribeNewsFragment.newInstance(2));// 订阅号
        fragments.add(SubscribeNewsFragment.newInstance(1));// 小编

        titles = new String[]{"主播", "订阅号", "小编"};
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(fragmentPageAdapter);
        initIndicator();
    }

    /**
     * Kept as a field so the page listener in initIndicator can call notifyDataSetChanged on it
     * after each selection.
     */
    CommonNavigatorAdapter indicatorAdapter;

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tab count, labels and click targets all come from titles, one tab per entry; three
        // titles give three equally weighted tabs.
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
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so labels are 15sp and follow the user's
                // font scale.
                commonPagerTitleView.setTextSize(2, 15);
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // A tap only moves the pager, and the pager's onPageSelected then drives the
                // indicator, so taps and swipes share one path; tapping 小编 calls
                // setCurrentItem(2), which reaches onPageSelected(2).
                commonPagerTitleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                commonPagerTitleView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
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
        // The helper animates the indicator to the selected tab over 300 ms with an overshoot of
        // tension 2. It is fed only by onPageSelected, so scroll offsets during a drag never reach
        // it.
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
    public PersonPresenter obtainPresenter() {
        // The presenter is built from the app component that ArtUtils obtains from this context.
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
