/*
 * Supplies FragmentFrameLayout with fragments by index from a list that callers assign directly or
 * through setFragments. The list is stored as given, and getItem throws for an index outside it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.FragmentFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentFrameLayout.FragmentFrameAdapter {

    public List<? extends Fragment> fragments = new ArrayList<>();


    public FragmentListAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    public void setFragments(List<? extends Fragment> fs){
        this.fragments = fs;
    }




}
