/*
 * Supplies a ViewPager with BaseIndexFragment pages and their tab titles. Callers set the
 * fragments and titles, then notify the adapter. Every page reports POSITION_NONE, so each change
 * makes the pager drop and rebuild its pages.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseIndexFragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();

    public IndexPagerAdapter(FragmentManager fm) {
        super(fm);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public BaseIndexFragment getItem(int position) {
        if (fragments == null || fragments.isEmpty()) return null;
        return fragments.get(position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up here
     * after a notify.
     */
    public void setFragments(List<BaseIndexFragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Copies the titles into the adapter's own list; null or empty input leaves it cleared.
     */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles == null || titles.isEmpty()) return;
        this.titles.addAll(titles);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * There must be a title for every position that getCount reports, because the title is read
     * straight from the list.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
