/*
 * Snaps a linear RecyclerView so that one item's leading edge lines up with the start padding
 * after a fling or scroll. findSnapView picks the target, which is the first visible item, or the
 * next one when less than half of the first is still in view. calculateDistanceToFinalSnap then
 * turns that target into per-axis scroll distances through distanceToCenter. Orientation helpers
 * are created lazily and cached, and the RecyclerView saved in attachToRecyclerView is what
 * reverse-layout detection reads. Layout managers that are not LinearLayoutManager fall back to
 * LinearSnapHelper's own behaviour.
 */
package com.nordetra.fsapplication.util.decoration

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {
    companion object {
        /**
         * One array shared by every instance and returned by calculateDistanceToFinalSnap. Each
         * call overwrites it, so callers must read it before the next call.
         */
        private val scrollOffsets = IntArray(2)
    }
    /**
     * Each helper is built on first use and then kept for this instance, bound to the layout
     * manager passed on that first call.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }

        return verticalHelper!!
    }

    /**
     * In forward layout, returns the child's decorated start minus the start padding. For example,
     * a start of 130 with a padding of 10 gives 120, which scrolls the child's start onto the
     * padding edge.
     */
    private fun distanceToCenter(
        targetView: View,
        helper: OrientationHelper
    ): Int {
        var paddingEnd: Int
        val childMarginStart: Int
        // paddingEnd first holds getTotalSpace() only to be subtracted, then is reassigned to getStartAfterPadding(), so the
        // reverse result is getDecoratedEnd(target) - getTotalSpace() - getStartAfterPadding().
        if (this.isReverseLayout) {
            paddingEnd = helper.getTotalSpace()
            childMarginStart = helper.getDecoratedEnd(targetView) - paddingEnd
            paddingEnd = helper.getStartAfterPadding()
        } else {
            childMarginStart = helper.getDecoratedStart(targetView)
            paddingEnd = helper.getStartAfterPadding()
        }

        return childMarginStart - paddingEnd
    }

    // Snaps to the first visible child, or to the next one once less than half of it is left in view.
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        } else {
            val firstVisiblePosition =
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // When the last item is fully shown, no snap view is returned, so the list does not
            // snap at its end.
            val isLastItem =
                (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            if (firstVisiblePosition != -1 && !isLastItem) {
                val firstChild = layoutManager.findViewByPosition(firstVisiblePosition)
                // Despite the name, this holds the first child's decorated end edge.
                val virtualChildStart = helper.getDecoratedEnd(firstChild)
                val half = helper.getDecoratedMeasurement(firstChild) shr 1
                if (this.isReverseLayout) {
                    val virtualRecyclerViewEnd = helper.getTotalSpace() + helper.getStartAfterPadding()
                    // Worked example, forward layout: a 200px child with its end at 150 has half =
                    // 100, and 150 >= 100 keeps the first child. With its end at 80, the next
                    // position is chosen.
                    if (virtualChildStart - virtualRecyclerViewEnd < half) {
                        return firstChild
                    }
                } else if (virtualChildStart >= half && virtualChildStart > 0) {
                    return firstChild
                }

                return layoutManager.findViewByPosition(firstVisiblePosition + 1)
            } else {
                return null
            }
        }
    }

    /**
     * False until attachToRecyclerView has run, and false for any layout manager that is not a
     * LinearLayoutManager.
     */
    private val isReverseLayout: Boolean
        get() {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager

            return layoutManager is LinearLayoutManager && layoutManager.reverseLayout
        }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Stored for isReverseLayout. It becomes null again when the helper is detached with null.
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // Each axis gets a distance only if the layout manager scrolls that way, and the other
        // entry is zeroed.
        if (layoutManager.canScrollHorizontally()) {
            scrollOffsets[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            scrollOffsets[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            scrollOffsets[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            scrollOffsets[1] = 0
        }

        return scrollOffsets
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        } else {
            // Horizontal lists use the horizontal helper, and all other LinearLayoutManagers use
            // the vertical helper.
            return if ((layoutManager as LinearLayoutManager).canScrollHorizontally()) {
                findCenterView(
                    layoutManager,
                    getHorizontalHelper(layoutManager)
                )
            } else {
                findCenterView(
                    layoutManager,
                    getVerticalHelper(layoutManager)
                )
            }
        }
    }


}
