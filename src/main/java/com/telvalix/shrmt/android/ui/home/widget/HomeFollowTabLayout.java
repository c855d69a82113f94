/*
 * Builds follow-section tabs from a channel list read out of a JSON file in assets. addTabLayout
 * parses the file with Gson into ChannelEntity items, makes one fragment per channel whose class
 * depends on the types string, and wires the fragments and channel names into a
 * TabFragmentPagerAdapter on the given fragment manager. It then binds the tab strip to the
 * ViewPager, opens on position 1, and reports each tab selection to TrafficUtils by channel name.
 * No state is kept in fields between calls.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.widget.tab.XOnTabSelectListener;
import com.telvalix.common.widget.tab.XSlidingTabLayout;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.follow.HomeMineFollowFragment;
import com.telvalix.shrmt.android.ui.home.follow.HomeRecommendFollowFragment;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFollowTabLayout extends XSlidingTabLayout {

    public HomeFollowTabLayout(Context context) {
        super(context);
    }

    public HomeFollowTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFollowTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    // 频道列表从assets读取，channelList未使用
    public void addTabLayout(FragmentManager fragmentManager, List<ChannelEntity> channelList, ViewPager viewPager,String types) {
        // The asset file name comes from a string resource, and its content is read as UTF-8 text.
        String data = FileUtils.readAssetsFile(getContext(), getContext().getString(R.string.assets_home_channel_follow), "UTF-8");
        // The anonymous TypeToken subclass carries the generic List<ChannelEntity> type, so Gson
        // builds ChannelEntity items instead of untyped maps.
        List<ChannelEntity> list = new Gson().fromJson(data, new TypeToken<List<ChannelEntity>>() {
        }.getType());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (ChannelEntity item : list) {
            BaseFragment fragment =null;
            // The fragment class is chosen by types for the whole call, not per channel, so all
            // tabs from one call share one class; recommend and mine are matched exactly.
            if ("recommend".equals(types)){
                fragment= HomeRecommendFollowFragment.newInstance(item);
            }else if ("mine".equals(types)){
                fragment= HomeMineFollowFragment.newInstance(item);
            }
            fragments.add(fragment);
        }

        // ViewPager适配
        fragmentManager.getFragments();
        // Titles come from getName in parsed order, matching the fragment order.
        List<String> listTitle = CollectionUtils.mapList(list, ChannelEntity::getName);
        // The adapter uses the manager passed in as given, whereas HomeChannelTabLayout takes a
        // parent fragment's child manager.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(fragmentManager, fragments, listTitle, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The limit equals the page count, so all pages stay in the retained range.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        // Tab项适配
        setViewPager(viewPager);
        setSnapOnTabClick(true);
        // Starts on the second page; with a single channel ViewPager clamps this to page 0.
        viewPager.setCurrentItem(1);
        setOnTabSelectListener(new XOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position indexes the captured listTitle in adapter order, so a channel named X
                // reports 看/X.
                TrafficUtils.screen(String.format("看/%s", listTitle.get(position)));
            }
        });
    }

}
