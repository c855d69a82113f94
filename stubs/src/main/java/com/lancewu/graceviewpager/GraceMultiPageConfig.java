// Stand-in for GraceViewPager (com.lancewu.graceviewpager), written from this project's callers.
package com.lancewu.graceviewpager;

import androidx.viewpager.widget.ViewPager;

/** How a pager shows its neighbours: the gap between pages and the padding that uncovers them. */
public class GraceMultiPageConfig {
    final ViewPager viewPager;
    final float pageMargin;
    final int pageHorizontalPadding;
    final int pageVerticalPadding;

    private GraceMultiPageConfig(Builder builder) {
        viewPager = builder.viewPager;
        pageMargin = builder.pageMargin;
        pageHorizontalPadding = builder.pageHorizontalPadding;
        pageVerticalPadding = builder.pageVerticalPadding;
    }

    public static class Builder {
        private final ViewPager viewPager;
        private float pageMargin;
        private int pageHorizontalPadding;
        private int pageVerticalPadding;

        public Builder(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /** The gap between pages, in pixels. */
        public Builder pageMargin(float pageMargin) {
            this.pageMargin = pageMargin;
            return this;
        }

        /** How much of the neighbouring pages shows on each side, in pixels. */
        public Builder pageHorizontalPadding(int padding) {
            this.pageHorizontalPadding = padding;
            return this;
        }

        public Builder pageVerticalPadding(int padding) {
            this.pageVerticalPadding = padding;
            return this;
        }

        public GraceMultiPageConfig build() {
            return new GraceMultiPageConfig(this);
        }
    }
}
