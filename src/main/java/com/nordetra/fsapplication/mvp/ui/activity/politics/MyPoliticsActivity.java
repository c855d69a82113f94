/*
 * Shows three tabbed lists of politics items on one screen, with no presenter of its own. initData
 * builds three PoliticsChildFragment pages, hands them with their tab labels to a
 * FragmentPageAdapter on the ViewPager, and attaches the sliding indicator to that pager.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsChildFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class MyPoliticsActivity extends BaseActivity {
    @BindView(R.id.pager_tab)
    SlidingPageIndicator pagerTab;
    @BindView(R.id.pager_politics)
    ViewPager pagerPolitics;

    @Override
    public boolean useFragment() {
        return true;
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_politics;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Page order must match the label array passed to the adapter below: position 0 handled, 1
        // pending, 2 supported.
        fragments.add(PoliticsChildFragment.newInstance(2,0,true,false));
        fragments.add(PoliticsChildFragment.newInstance(1,0,true,false));
        fragments.add(PoliticsChildFragment.newInstance(1,0,true,true));
        titles.add("已处理问政");
        titles.add("待处理问政");
        titles.add("支持的问政");
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(),fragments,new String[]{"已处理问政","待处理问政","支持的问政"});
        pagerPolitics.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive while switching tabs.
        pagerPolitics.setOffscreenPageLimit(3);
        // Attached after the adapter is set, then refreshed so the indicator builds its tabs from
        // the adapter's pages.
        pagerTab.setViewPager(pagerPolitics);
        pagerTab.notifyDataSetChanged();
    }

    @Override
    public IPresenter obtainPresenter() {
        // Null means no presenter; handleMessage and showMessage stay empty accordingly.
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
