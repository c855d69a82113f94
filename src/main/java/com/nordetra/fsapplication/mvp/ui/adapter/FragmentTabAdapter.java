/*
 * Supplies a ViewPager with BaseFragment pages and their titles, held in two lists. setFragments
 * keeps the caller's list itself, while setTitles copies into its own list. getItemPosition always
 * returns POSITION_NONE, so every data-change notification makes the pager drop and rebuild all
 * pages.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordetra.fsapplication.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public BaseFragment getItem(int position) {
        // Returns null for a null or empty list, where getCount reports 0.
        if (fragments == null || fragments.isEmpty()) {
            return null;
        } else {
            return fragments.get(position);
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setFragments(List<BaseFragment> fragments) {
        // Keeps the reference, so later edits to the caller's list change the pages. A null list
        // makes getCount return 0.
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null && !titles.isEmpty()) {
            this.titles.addAll(titles);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every page index, or get throws. The list itself is never
        // null, since setTitles only clears it and copies into it.
        return titles.get(position);
    }
}
