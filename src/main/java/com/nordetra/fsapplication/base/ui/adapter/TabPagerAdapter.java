/*
 * Supplies one fragment per tab by passing getItem to the ITabContent, and takes the tab count and
 * titles from the same list. It also records whichever fragment the pager makes primary, so
 * callers can reach the visible page.
 */
package com.nordetra.fsapplication.base.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordetra.fsapplication.base.ui.utils.ITabContent;
import com.nordetra.fsapplication.base.ui.utils.ITabPager;

import java.util.List;

/**
 * Pager of tabs: the titles come from the tab entries, the pages from the ITabContent (usually
 * the hosting screen). It keeps the page shown last as the current fragment.
 */
public class TabPagerAdapter<T extends ITabPager> extends FragmentPagerAdapter {

    private final List<T> tabs;
    private final ITabContent content;
    private Fragment currentFragment;

    public TabPagerAdapter(FragmentManager fm, List<T> tabs, ITabContent content) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks on the pages
        // instead of limiting the non-current ones to STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabs = tabs;
        this.content = content;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // getContent should build a new instance.
        return content.getContent(position);
    }

    @Override
    public int getCount() {
        // A null tab list gives an empty pager instead of failing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
