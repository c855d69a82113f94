// Stand-in for GraceViewPager (com.lancewu.graceviewpager), written from this project's callers.
package com.lancewu.graceviewpager;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class GraceViewPagerSupport {
    private GraceViewPagerSupport() {
    }

    /** Lets the pager show parts of its neighbouring pages, as the plugin says, at every size it takes. */
    public static void supportMultiPage(ViewPager viewPager, GraceMultiPagePlugin plugin) {
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        if (viewPager.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewPager.getParent()).setClipChildren(false);
        }
        plugin.applyPadding(viewPager.getWidth(), viewPager.getHeight());
        viewPager.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                plugin.applyPadding(right - left, bottom - top));
    }
}
