/*
 * Builds street tabs with one HomeStreetFragment per channel entity, in list order, paged through
 * a TabFragmentPagerAdapter on the fragment manager passed in as parent. It binds the tab strip to
 * the ViewPager, snaps on tab click, and reports each selected channel name to TrafficUtils.
 * Unlike the other home tab layouts here, it never calls setCurrentItem.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.widget.tab.XOnTabSelectListener;
import com.telvalix.common.widget.tab.XSlidingTabLayout;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetFragment;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeStreetTabLayout extends XSlidingTabLayout {

    public HomeStreetTabLayout(Context context) {
        super(context);
    }

    public HomeStreetTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeStreetTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * parent is a FragmentManager, not a Fragment, and the adapter uses it directly.
     */
    public void addTabLayout(FragmentManager parent, List<ChannelEntity> list, ViewPager viewPager) {

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (ChannelEntity item : list) {
            HomeStreetFragment fragment = HomeStreetFragment.newInstance(item);
            fragments.add(fragment);
        }

        // ViewPager适配
        parent.getFragments();
        // Channel names label the tabs in the same order as the fragments.
        List<String> listTitle = CollectionUtils.mapList(list, ChannelEntity::getName);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(parent, fragments, listTitle, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The limit equals the page count, so all pages stay in the retained range while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        // Tab项适配
        setViewPager(viewPager);
        setSnapOnTabClick(true);
        setOnTabSelectListener(new XOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position indexes listTitle in adapter order, so a channel named X reports 看/X.
                TrafficUtils.screen(String.format("看/%s", listTitle.get(position)));
            }
        });
    }
}
