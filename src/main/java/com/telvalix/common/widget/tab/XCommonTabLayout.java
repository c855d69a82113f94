/*
 * Ties a flyco CommonTabLayout to a ViewPager in both directions and passes tab events on to one
 * extra listener. setViewPager installs a page-change listener that moves the tab, and a tab
 * listener that moves the pager and then forwards to mListener. mListener is read at each event,
 * so setOnTabSelectListeners works whether it is called before or after setViewPager.
 */
package com.telvalix.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A tab bar that can follow a ViewPager: picking a tab shows its page and turning the page picks
 * its tab. Listeners set with {@link #setOnTabSelectListeners} hear the tabs as well.
 */
public class XCommonTabLayout extends CommonTabLayout {
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    public XCommonTabLayout(Context context) {
        super(context);
    }

    public XCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        // This takes the base class's single tab-listener slot, so a later setOnTabSelectListener
        // call would cut the pager link; outside listeners go in through setOnTabSelectListeners
        // instead.
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
    }

    public void setOnTabSelectListeners(OnTabSelectListener listener) {
        this.mListener = listener;
    }
}
