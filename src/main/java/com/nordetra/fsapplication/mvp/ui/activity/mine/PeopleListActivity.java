/*
 * Shows two pages, AttentionPeopleFragment and AttentionMyFragment, in a ViewPager under a
 * TabLayout with custom text views, and keeps the two in step by hand. Selecting a tab re-inflates
 * its view in bold and moves the pager, unselecting re-inflates it in normal weight, and a page
 * swipe selects the matching tab, which runs the same path. initData fills fragments and titles,
 * builds the tabs, attaches the adapter, widens the tab views through styleTabStrip and honours a
 * "pos" extra of 1. The activity also finishes when the event bus delivers a String under tag "9".
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.AttentionMyFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.AttentionPeopleFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class PeopleListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.mTab)
    TabLayout mTab;

    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] titles;
    private FragmentPageAdapter pagerAdapter;

    private int startPosition;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only the value 1 changes the start page below; 0, a missing extra or any other value
        // leaves the first tab shown.
        startPosition = getIntent().getIntExtra("pos", 0);
        fragments.add(new AttentionPeopleFragment());
        fragments.add(new AttentionMyFragment());
        titles = new String[]{"我的关注","我的粉丝"};

        mTab.setTabMode(TabLayout.MODE_FIXED);
        // initTabs runs before the listener is attached. TabLayout selects the first tab added to
        // an empty layout, and no listener hears that, so initTabs bolds tab 0 itself.
        initTabs(mTab);

        mTab.addOnTabSelectedListener(this);

        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        mPager.setAdapter(pagerAdapter);

        styleTabStrip(mTab);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab triggers onTabSelected, which calls setCurrentItem with the
                // page already showing; swiping to page 1 selects tab 1, bolds it, and resets tab
                // 0 through onTabUnselected.
                mTab.getTabAt(position).select();
            }
        });

        // The page listener may already select tab 1 when the pager moves; repeating select on a
        // selected tab only reaches the empty onTabReselected.
        if (startPosition == 1){
            mPager.setCurrentItem(1);
            mTab.getTabAt(1).select();
        }
    }

    /**
     * Finishes on any String posted with tag "9"; the value itself is not read.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String string){
        finish();
    }

    private void initTabs(TabLayout tabLayout) {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
            TextView textView = view.findViewById(R.id.tv_tab_title);
            textView.setText(titles[i]);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            if (i == 0) {
                //选中的时候加粗;选中就为粗体
                textView.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Replaces the custom view instead of editing it: the old view is detached with null, then a
     * fresh tab_item_view is inflated with the title at pos in normal weight.
     */
    private void resetTab(int pos, TabLayout tabLayout) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(pos);
        if (tabAt != null) {
            tabAt.setCustomView(null);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
            TextView textView = view.findViewById(R.id.tv_tab_title);
            textView.setText(titles[pos]);
            textView.getPaint().setFakeBoldText(false);
            tabAt.setCustomView(view);
        }
    }

    /**
     * Matches resetTab except that fake bold is turned on; a position with no tab is skipped.
     */
    private void selectTab(int pos, TabLayout tabLayout) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(pos);
        if (tabAt != null) {
            tabAt.setCustomView(null);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
            TextView textView = view.findViewById(R.id.tv_tab_title);
            textView.setText(titles[pos]);
            textView.getPaint().setFakeBoldText(true);
            tabAt.setCustomView(view);
        }
    }

    /**
     * Takes TabLayout's tab strip, its first child or else the private "mTabStrip" field, so it can
     * lay out each tab view. If the field is not found, the exception is printed and the tabs keep
     * their default layout.
     */
    public void styleTabStrip(final TabLayout tabLayout) {
        try {
            //通过反射拿到 TabLayout 的 mTabStrip
            View strip = tabLayout.getChildAt(0);
            LinearLayout llTab;
            if (strip instanceof LinearLayout) {
                llTab = (LinearLayout) strip;
            } else {
                Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                tabStrip.setAccessible(true);
                llTab = (LinearLayout) tabStrip.get(tabLayout);
            }
            for (int i = 0; i < llTab.getChildCount(); i++) {
                //拿到单个tab
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 and 50dp side margins: on a 360dp strip with two tabs, the
                // margins take 200dp and each tab gets (360 − 200) / 2 = 80dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(ScreenUtils.dpToPx(50), 0, ScreenUtils.dpToPx(50), 0);
                child.setLayoutParams(params);
                child.invalidate();

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_people_list;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        selectTab(position, mTab);
        mPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        resetTab(tab.getPosition(), mTab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
