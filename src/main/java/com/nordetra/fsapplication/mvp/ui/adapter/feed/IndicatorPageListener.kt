/*
 * Mirrors a ViewPager's page events onto a MagicIndicator. It folds each pager position with %
 * size, so a pager with more pages than dots maps onto size dots.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

internal class IndicatorPageListener(
    private val indicator: MagicIndicator,
    private val start: Int,
    private val size: Int,
) : ViewPager.OnPageChangeListener {
    /**
     * Forwards the scroll state to the indicator.
     */
    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // Example: with size 4, pager position 9 is reported as 1. The size must not be zero.
        indicator.onPageScrolled(position % size, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position % size)
    }
}
