/*
 * Pages through a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as its key. isViewFromObject matches views by
 * identity. destroyItem removes the view from the container but keeps it in the list, so the same
 * view is added again when the page returns.
 */
package com.nordetra.fsapplication.adapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DefineViewPagerAdapter extends PagerAdapter {

    private List<View> mPageView;

    public DefineViewPagerAdapter(List<View> pageView) {
        mPageView = pageView;
    }

    @Override
    public int getCount() {
        return mPageView.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mPageView.get(position));
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mPageView.get(position));
        return mPageView.get(position);
    }
}
