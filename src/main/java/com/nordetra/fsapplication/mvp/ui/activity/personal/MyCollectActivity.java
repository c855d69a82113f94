/*
 * Shows the user's collections as nine swipeable tabs. initData builds nine fragments and a
 * matching array of nine titles, hands both to a pager adapter, then calls setupIndicator, whose
 * navigator adapter draws one tab per title. A tab tap sets the ViewPager page, and each page
 * change is forwarded to a FragmentContainerHelper that animates the indicator. The fragments list
 * and the titles array share index order, since pages come from one and tabs from the other.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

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

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.CollectAskItemFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyCollectActionFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyCollectDiscloseFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyCollectLiveFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyCollectNewsFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyCollectPoliticsFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyCollectTvVideoFrgment;
import com.nordetra.fsapplication.mvp.ui.fragment.MyShortVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.PersonalPostFragment;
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

/**
 * Hosts fragments and creates no presenter; showMessage and handleMessage are empty, so nothing is
 * done with any message delivered here.
 */
@Deprecated
public class MyCollectActivity extends BaseActivity<PersonPresenter> {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Kept as a field so the page-change listener can call notifyDataSetChanged on it.
     */
    CommonNavigatorAdapter navigatorAdapter;
    /**
     * Entry i is the page for titles[i]; both are filled in initData.
     */
    ArrayList<BaseFragment> fragments;
    private String[] titles;

    @Override
    public boolean useFragment() {
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setNavigationBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lets content draw under the status bar and asks for dark status-bar icons suited to a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mTitleBar.setTitle("我的收藏");

        fragments = new ArrayList<>();
        fragments.add(MyCollectNewsFragment.newInstance());
        fragments.add(MyCollectLiveFragment.newInstance());
        fragments.add(PersonalPostFragment.newInstance("", 13));
        // Needs a logged-in user, since the user id is read directly for this tab.
        fragments.add(MyShortVideoFragment.newInstance(3, LoginSession.getInstance().getUser().id));
        fragments.add(MyCollectTvVideoFrgment.newInstance());
        fragments.add(MyCollectPoliticsFragment.newInstance());
        fragments.add(MyCollectDiscloseFragment.newInstance());
        fragments.add(CollectAskItemFragment.newInstance());
        fragments.add(MyCollectActionFragment.newInstance());
        // Nine titles for the nine fragments above, in the same order; adding a tab means adding
        // to both.
        titles = new String[]{"资讯", "直播", "晒照", "拍客", "节目","问政", "报料", "问吧", "活动"};
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pageAdapter);
        // Runs after titles is assigned because the navigator adapter reads titles for its count
        // and labels.
        setupIndicator();
    }

    private void setupIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not fragments, so the two must match in length.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                viewPager.getCurrentItem();
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_tab_normal));
                titleView.setSelectedColor(getResources().getColor(R.color.color_tab_selected));
                // index runs from 0 to getCount() minus one, so it always falls inside titles.
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // index is final and captured per tab, so a tap selects that tab's own page; the
                // view is passed to Tracker first.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });

                // 12dp of horizontal padding on each side, converted to pixels.
                titleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab gets the same weight of 1.
                return 1.0f;
            }
        };
        // Assigned exactly once below, so the anonymous page listener can capture it as
        // effectively final.
        FragmentContainerHelper helper;
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        helper = new FragmentContainerHelper(magicIndicator);
        // The indicator moves between tabs over 300 ms with an overshoot of tension 2.0.
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the indicator to the new page, then makes the navigator rebuild its title
                // views through getTitleView.
                helper.handlePageSelected(position);
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_collect;
    }

    @Nullable
    @Override
    public PersonPresenter obtainPresenter() {
        // No presenter, so mPresenter stays null on this screen.
        return null;
    }
}
