/*
 * Supplies a set of fragments and their tab titles to a ViewPager; both are set from outside after
 * construction. The page count follows the fragment list alone, and titles are looked up by the
 * same position, so the titles list needs at least as many entries as there are fragments.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList();
    protected List<String> titles = new ArrayList();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // An empty or null list gives null, and getCount is then 0, so the pager has no position
        // to ask for.
        if (this.fragments == null || this.fragments.isEmpty()) {
            return null;
        }
        return this.fragments.get(position);
    }

    public void setFragments(List<Fragment> mFragmentV4s) {
        // The list is kept by reference, and no refresh is triggered here, so a pager already
        // attached needs notifyDataSetChanged to see it.
        this.fragments = mFragmentV4s;
    }

    public void setTitles(List<String> titles) {
        // Titles are copied into the adapter's own list, so null or empty input leaves no titles.
        this.titles.clear();
        if (titles != null && !titles.isEmpty()) {
            this.titles.addAll(titles);
        }
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, and FragmentPagerAdapter uses this id to find a fragment it
        // already added before it calls getItem.
        return position;
    }
}
