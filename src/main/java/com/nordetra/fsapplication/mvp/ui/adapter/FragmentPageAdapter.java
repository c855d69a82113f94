/*
 * Backs a pager with a list of BaseFragment pages and an optional title array. Constructors and
 * setFragments copy the given fragments into the adapter's own list. getItemPosition returns
 * POSITION_NONE, so after a data change the pager rebuilds pages instead of keeping the old ones.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordetra.fsapplication.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己定义适配器
 */
public class FragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    private String[] titles;

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public BaseFragment getItem(int position) {
        // Out-of-range positions return null instead of throwing. The list itself is never null,
        // because it is only created at declaration and afterwards cleared or filled.
        if(fragments == null || position >= fragments.size()) return null;
        return fragments.get(position);
    }

    public void setFragments(List<BaseFragment> fragments) {
        // Null or empty input is ignored and the current pages stay, so this method cannot empty
        // the adapter.
        if (fragments == null || fragments.isEmpty()) return;
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * When titles are set, the position must lie within the titles array or indexing throws.
     * Without titles, the base class's title is returned.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // 生成页面标题
        if (titles != null) return titles[position];
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as POSITION_NONE makes notifyDataSetChanged treat each page as
        // removed, so all pages are recreated from getItem.
        return POSITION_NONE;
    }

    public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.setFragments(fragments);
    }

    public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        setFragments(fragments);
        this.titles = titles;
    }
}
