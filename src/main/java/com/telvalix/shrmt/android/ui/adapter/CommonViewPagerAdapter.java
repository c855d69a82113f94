/*
 * Feeds a ViewPager a fixed list of views built in advance. Each page is the view at its index,
 * attached to the container when the pager asks for it and detached when the pager drops it. The
 * view itself is the page key, so isViewFromObject only checks identity.
 */
package com.telvalix.shrmt.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of a ViewPager given as ready views, e.g. the guide pages.
 */
public class CommonViewPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public CommonViewPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view that still has a parent cannot be added again, so the removeView in destroyItem
        // must run before the same page is instantiated a second time.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
