/*
 * Supplies a tabbed ViewPager with one fragment per page from the caller's list, and optional
 * titles matched to pages by index. FragmentStatePagerAdapter manages the fragments' lifecycle and
 * saves and restores their state as pages leave and return.
 */
package com.telvalix.shrmt.android.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed ViewPager: one fragment per tab, with the tab titles when given.
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public TabFragmentPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, int behavior) {
        // Passes null titles, so every page title is null.
        this(fm, fragments, null, behavior);
    }

    public TabFragmentPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments,
                                   List<String> titles, int behavior) {
        // The behavior flag goes straight to FragmentStatePagerAdapter, which uses it to decide
        // which fragments get resumed.
        super(fm, behavior);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be shorter than the fragment list: with 3 fragments and 2 titles,
        // position 2 gets null instead of an IndexOutOfBoundsException.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
