package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that shows one of its adapter's fragments at a time, like a pager without swiping.
 * Fragments are added once and then only hidden and shown, so each keeps its state.
 */
public class FragmentFrameLayout extends FrameLayout {

    /**
     * Supplies the fragment for each index; the manager is the one the fragments are added to.
     */
    public abstract static class FragmentFrameAdapter {
        private final FragmentManager fragmentManager;
        private String name = "";

        public FragmentFrameAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * Prefix of the tags the fragments are added under, so adapters with different names
         * never share a fragment.
         */
        public void setName(String name) {
            this.name = name == null ? "" : name;
        }

        public abstract Fragment getItem(int pos);
    }

    private FragmentFrameAdapter adapter;
    private Fragment current;
    private final List<Fragment> added = new ArrayList<>();

    public FragmentFrameLayout(Context context) {
        super(context);
    }

    public FragmentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the adapter; the fragments the old one added are removed.
     */
    public void setFrameAdapter(FragmentFrameAdapter adapter) {
        if (this.adapter != null && !added.isEmpty()) {
            FragmentTransaction transaction = this.adapter.fragmentManager.beginTransaction();
            for (Fragment fragment : added) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        added.clear();
        this.adapter = adapter;
        this.current = null;
    }

    /**
     * Shows the fragment at pos and hides the one shown before. Needs an adapter and an id.
     */
    public void setCurrentItem(int pos) {
        if (adapter == null) {
            return;
        }
        Fragment target = adapter.getItem(pos);
        if (target == current) {
            return;
        }
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(getId(), target, adapter.name + ":" + pos);
            added.add(target);
        }
        transaction.commitAllowingStateLoss();
        current = target;
    }
}
