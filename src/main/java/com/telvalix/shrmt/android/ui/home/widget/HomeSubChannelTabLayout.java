/*
 * Builds sub-channel tabs from module entities. addTabLayout makes one
 * HomeSubCommonContentFragment per module, keeps them in mListFragment, and pairs them with padded
 * module names in a TabFragmentPagerAdapter on the parent fragment's child manager. The tab strip
 * is bound to the ViewPager, and each tab selection reports its padded title to TrafficUtils.
 * getListFragment returns the fragments from the latest call.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.widget.tab.XOnTabSelectListener;
import com.telvalix.common.widget.tab.XSlidingTabLayout;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.HomeSubCommonContentFragment;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSubChannelTabLayout extends XSlidingTabLayout {

    // TabFragmentPagerAdapter使用	// 记录每个tab项与ViewPager适配器的持有关系
    private ArrayList<Fragment> mListFragment;

    public HomeSubChannelTabLayout(Context context) {
        super(context);
    }

    public HomeSubChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSubChannelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    // 父Fragment传入
    public void addTabLayout(Fragment parent, List<ModulesEntity> templateVoList, ViewPager viewPager) {

        mListFragment = new ArrayList<>();

        // Fragments and titles are built in two passes over the same list, so they stay aligned by
        // index.
        for (ModulesEntity item : templateVoList) {
            HomeSubCommonContentFragment fragment = HomeSubCommonContentFragment.newInstance(item);
            mListFragment.add(fragment);
        }

        // ViewPager适配
        parent.getFragmentManager();
        ArrayList<String> listTitle = new ArrayList<>();
        for (ModulesEntity item : templateVoList) {
            // Each name gets two spaces on each side, e.g. 本地 becomes "  本地  ".
            listTitle.add("  " + item.getModuleName() + "  ");
        }
        // The child manager of parent makes the pages nested fragments owned by parent.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(parent.getChildFragmentManager(), mListFragment, listTitle, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The limit equals the page count, so all pages stay in the retained range.
        viewPager.setOffscreenPageLimit(mListFragment.size());
        viewPager.setAdapter(adapter);

        // Tab项适配
        setViewPager(viewPager);
        setSnapOnTabClick(true);
        setOnTabSelectListener(new XOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The padded title is the one reported, so the screen name keeps the spaces, e.g.
                // "看/  本地  ".
                TrafficUtils.screen(String.format("看/%s", listTitle.get(position)));
            }
        });
    }

    /**
     * Returns the list from the latest addTabLayout call, or null before any call.
     */
    public ArrayList<Fragment> getListFragment() {
        return mListFragment;
    }
}
