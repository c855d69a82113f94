// Stand-in for GraceViewPager (com.lancewu.graceviewpager), written from this project's callers.
package com.lancewu.graceviewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * How a pager shows its neighbours: each page keeps at least the given margins from the pager's
 * edges, and with a height/width ratio above 0 the page is narrowed or shortened to that shape.
 */
public class GraceMultiPagePlugin {
    final ViewPager viewPager;
    final float pageHeightWidthRatio;
    final int pageHorizontalMinMargin;
    final int pageVerticalMinMargin;

    private GraceMultiPagePlugin(Builder builder) {
        viewPager = builder.viewPager;
        pageHeightWidthRatio = builder.pageHeightWidthRatio;
        pageHorizontalMinMargin = builder.pageHorizontalMinMargin;
        pageVerticalMinMargin = builder.pageVerticalMinMargin;
    }

    /** Sets the pager's padding for a pager of the given size. */
    void applyPadding(int width, int height) {
        int horizontal = pageHorizontalMinMargin;
        int vertical = pageVerticalMinMargin;
        if (pageHeightWidthRatio > 0 && width > 0 && height > 0) {
            int pageWidth = width - 2 * horizontal;
            int pageHeight = height - 2 * vertical;
            if (pageWidth * pageHeightWidthRatio > pageHeight) {
                horizontal = (int) ((width - pageHeight / pageHeightWidthRatio) / 2);
            } else {
                vertical = (int) ((height - pageWidth * pageHeightWidthRatio) / 2);
            }
        }
        if (viewPager.getPaddingLeft() != horizontal || viewPager.getPaddingTop() != vertical) {
            viewPager.setPadding(horizontal, vertical, horizontal, vertical);
        }
    }

    public static class Builder {
        private final ViewPager viewPager;
        private float pageHeightWidthRatio;
        private int pageHorizontalMinMargin;
        private int pageVerticalMinMargin;

        public Builder(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /** Page height over page width; 0 leaves the page the size the margins give it. */
        public Builder pageHeightWidthRatio(float ratio) {
            this.pageHeightWidthRatio = ratio;
            return this;
        }

        /** The least space, in pixels, between a page and the pager's left and right edges. */
        public Builder pageHorizontalMinMargin(int margin) {
            this.pageHorizontalMinMargin = margin;
            return this;
        }

        /** The least space, in pixels, between a page and the pager's top and bottom edges. */
        public Builder pageVerticalMinMargin(int margin) {
            this.pageVerticalMinMargin = margin;
            return this;
        }

        public GraceMultiPagePlugin build() {
            return new GraceMultiPagePlugin(this);
        }
    }
}
