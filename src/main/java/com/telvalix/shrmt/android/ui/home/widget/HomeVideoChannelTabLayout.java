/*
 * Builds video channel tabs from module entities. addTabLayout creates one
 * HomeVideoContentFragment per module, keeps them in mListFragment, and pairs them with padded
 * module names in a TabFragmentPagerAdapter on the parent fragment's child manager. The tab strip
 * is then bound to the ViewPager, with snapping on tab click. getListFragment returns the
 * fragments from the latest call.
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
import com.telvalix.shrmt.android.ui.home.video.HomeVideoContentFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoChannelTabLayout extends XSlidingTabLayout {

    // TabFragmentPagerAdapter使用	// 记录每个tab项与ViewPager适配器的持有关系
    private ArrayList<Fragment> mListFragment;

    public HomeVideoChannelTabLayout(Context context) {
        super(context);
    }

    public HomeVideoChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVideoChannelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    // 父Fragment传入
    public void addTabLayout(Fragment parent, List<ModulesEntity> templateVoList, ViewPager viewPager) {

        mListFragment = new ArrayList<>();

        // Fragments and titles come from two passes over the same list, so index n in each refers
        // to the same module.
        for (ModulesEntity item : templateVoList) {
            HomeVideoContentFragment fragment = HomeVideoContentFragment.newInstance(item);
            mListFragment.add(fragment);
        }

        // ViewPager适配
        parent.getFragmentManager();
        ArrayList<String> listTitle = new ArrayList<>();
        for (ModulesEntity item : templateVoList) {
            // Each name gets two spaces on each side, e.g. 短片 becomes "  短片  ".
            listTitle.add("  " + item.getModuleName() + "  ");
        }
        // The child manager of parent makes the pages nested fragments owned by parent; only the
        // shown page is resumed.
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
