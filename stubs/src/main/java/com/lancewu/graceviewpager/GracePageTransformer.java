// Stand-in for GraceViewPager (com.lancewu.graceviewpager), written from this project's callers.
package com.lancewu.graceviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageTransformer that hands subclasses the page's position measured from the pager's padded
 * content area (0 = centred page, ±1 = its neighbours), which ViewPager's own value is not when
 * the pager has horizontal padding.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    private final GracePagerAdapter<?> mAdapter;

    public GracePageTransformer(GracePagerAdapter<?> adapter) {
        mAdapter = adapter;
    }

    protected abstract void transformPageWithCorrectPosition(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int width = page.getWidth() + pager.getPageMargin();
            if (width > 0) {
                position = (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / (float) width;
            }
        }
        transformPageWithCorrectPosition(page, position);
    }
}
