/*
 * Shows a two-page pager of AnswertemFragment lists under a sliding tab bar, with a back area that
 * closes the screen. initData builds the fragments and the tab titles in matching order and hands
 * them to the adapter. It then links the tab layout to the pager and styles the indicator.
 * initImmersionBar pads the title area below the status bar. The activity requests no data and
 * ignores every presenter message.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.AnswertemFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

public class AnswerActivity extends BaseActivity<CirclePresenter> {

    private FragmentPageAdapter pagerAdapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.sliding_tabs)
    SlidingScaleTabLayout mTab;

    @BindView(R.id.my_title_area)
    View tagLayout;

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fragments and mTitles are paired by index: the first title labels the fragment created
        // with 3 and the second labels the one created with 1. Reordering one list without the
        // other mismatches the labels.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        String[] mTitles = new String[]{"邀请", "推荐"};
        fragments.add(AnswertemFragment.newInstance(3));
        fragments.add(AnswertemFragment.newInstance(1));

        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, mTitles);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the 2 pages, so both fragments stay alive and keep their state
        // while swiping.
        viewPager.setOffscreenPageLimit(3);

        mTab.setViewPager(viewPager);

        mTab.setIndicatorColor(Color.parseColor("#FF4C67"));
        mTab.setIndicatorHeight(4.0f);
        mTab.setIndicatorGravity(Gravity.BOTTOM);
        mTab.setIndicatorMargin(0,0,0,10);
        mTab.setIndicatorCornerRadius(4);
        mTab.setIndicatorWidth(20);

        // Selecting a tab moves the pager to the same index, and reselecting the current tab does
        // nothing.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout for this screen; it must contain every view that AnswerActivity$$ViewBinder
        // requires, or binding throws.
        return 2131492990;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @OnClick(R.id.my_back_area)
    public void onBack() {
        finish();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Passing tagLayout as the title bar lets ImmersionBar offset that area by the status bar
        // height, and the next call asks for dark status-bar text and icons.
        mImmersionBar.titleBar(tagLayout);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public CirclePresenter obtainPresenter() {
        // No presenter is created, and nothing in this class reads mPresenter.
        return null;
    }
}
