/*
 * Supplies the main screen's tab fragments to a ViewPager by position, from the list the caller
 * keeps, and lets only the visible tab reach the resumed state.
 */
package com.nordetra.fsapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's tabs: a fixed list of fragments, each kept alive once created.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs. getItem assumes the position lies within the list.
        return mFragments == null ? 0 : mFragments.size();
    }
}
