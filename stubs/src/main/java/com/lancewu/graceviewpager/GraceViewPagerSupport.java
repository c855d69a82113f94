// Stand-in for GraceViewPager (com.lancewu.graceviewpager), written from this project's callers.
package com.lancewu.graceviewpager;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class GraceViewPagerSupport {
    private GraceViewPagerSupport() {
    }

    /** Lets the pager show parts of its neighbouring pages, as the config says. */
    public static void supportMultiPage(ViewPager viewPager, GraceMultiPageConfig config) {
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        if (viewPager.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewPager.getParent()).setClipChildren(false);
        }
        viewPager.setPadding(config.pageHorizontalPadding, config.pageVerticalPadding,
                config.pageHorizontalPadding, config.pageVerticalPadding);
        viewPager.setPageMargin((int) config.pageMargin);
    }
}
