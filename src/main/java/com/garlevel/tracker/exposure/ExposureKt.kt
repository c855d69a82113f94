/*
 * Watches a view's on-screen visibility through its ViewTreeObserver and reports exposures.
 * onVisibilityChange hooks global layout, scroll and window focus events. On each one it
 * recomputes the visible area ratio and ancestor visibility, and it calls the block only when the
 * stored visible state changes. That state and a monitoring flag live in view tags.
 * observeExposure keeps one ExposureTimer per view in a tag and feeds it those changes, and
 * detaching the view removes the listeners and resets both tags.
 */
@file:JvmName("ExposureKt")

package com.garlevel.tracker.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.c.ExposureTimer

fun View.observeExposure(minRatio: Float, minDuration: Int, listener: ExposureListener) {
    // The timer is created once per view, so a later call keeps the first minDuration and only
    // swaps the listener; because the monitoring tag stays set, it also adds no second set of
    // observers.
    val timer = (getTag(exposureTagKey) as? ExposureTimer) ?: ExposureTimer(minDuration).also {
        setTag(exposureTagKey, it)
    }
    timer.observe(this, minRatio, listener)
}

fun View.trackExposure(minRatio: Float, minDuration: Int, exposureListener: ExposureListener) =
    observeExposure(minRatio, minDuration, exposureListener)

@JvmName("observeExposureOf")
fun observeExposure(view: View, rate: Float, duration: Int, callback: ExposureListener) =
    view.observeExposure(rate, duration, callback)

private val exposureTagKey: Int = -1853306132

private fun checkAncestorsVisible(view: View): Boolean {
    // A view with no View parent counts as visible; otherwise every ancestor up to the root must
    // be VISIBLE.
    var parent: View? = view.parent as? View ?: return true
    while (parent != null) {
        if (parent.visibility != View.VISIBLE) {
            return false
        }
        parent = parent.parent as? View
    }
    return true
}

/**
 * 滑动或视窗布局改变时判断一个元素的可见性变化
 */
fun View.onVisibilityChange(
    minRatio: Float = 0f,
    reportChanges: Boolean = true,
    block: (View, Boolean) -> Unit
) {
    val tempRect = Rect()
    // Only the first call per attachment registers listeners; later calls return here until
    // detachment clears the flag.
    if (getTag(tagKeyMonitoringRootView) == true) return

    val checkVisibility = {
        val wasVisible = getTag(tagKeyOnVisibilityChange) as? Boolean
        val isVisibleAreaEnough = calculateVisibleRatio(this, tempRect) > minRatio
        val isVisible = isVisibleAreaEnough && checkAncestorsVisible(this)
        if (wasVisible == null) {
            if (isVisibleAreaEnough) {
                //第一次回调判断是否在回调进行赋值是，后续不可见也要回调，不用再判断
                block(this, true)
                setTag(tagKeyOnVisibilityChange, true)
            }
        } else if (wasVisible != isVisible) {
            block(this, isVisible)
            setTag(tagKeyOnVisibilityChange, isVisible)
        }
    }
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkVisibility()
    }
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    if (reportChanges) {
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            checkVisibility()
        }.also {
            viewTreeObserver.addOnScrollChangedListener(it)
        }
    }
    val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { visible ->
        val wasVisible = getTag(tagKeyOnVisibilityChange) as? Boolean
        val isVisibleAreaEnough = calculateVisibleRatio(this, tempRect) > minRatio
        val isVisible = isVisibleAreaEnough && checkAncestorsVisible(this)
        if (visible) {
            // Regaining focus reports a change, but from the null state only a visible view is
            // reported.
            if (wasVisible != isVisible && (wasVisible != null || isVisible)) {
                block(this, isVisible)
                setTag(tagKeyOnVisibilityChange, isVisible)
            }
        } else if (wasVisible == true) {
            // Losing window focus reports a visible view as hidden
            block(this, false)
            setTag(tagKeyOnVisibilityChange, false)
        }
    }
    viewTreeObserver.addOnWindowFocusChangeListener(focusChangeListener)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
        }

        override fun onViewDetachedFromWindow(v: View?) {
            if (v == null) return
            // The listeners are removed right away, while the view still reaches the window's
            // observer, before the tags below are reset.
            run {
                try {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                } catch (e: Exception) {
                    // Falls back to the older, deprecated method name if the newer removal throws
                    // an Exception.
                    v.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
                }
                v.viewTreeObserver.removeOnWindowFocusChangeListener(focusChangeListener)
                scrollListener?.apply {
                    v.viewTreeObserver.removeOnScrollChangedListener(this)
                }
            }
            setTag(tagKeyMonitoringRootView, false)
            // The state is set to false rather than cleared, so after reattaching, a fresh
            // registration reports the first visible check as a change to true.
            setTag(tagKeyOnVisibilityChange, false)
            removeOnAttachStateChangeListener(this)
        }
    })
    setTag(tagKeyMonitoringRootView, true)
}

private const val tagKeyMonitoringRootView = 112828121
private const val tagKeyOnVisibilityChange = -208931566

private fun calculateVisibleRatio(view: View, tempRect: Rect): Float {
    val rectIsNonEmpty = view.getLocalVisibleRect(tempRect)
    // The view must be attached, itself VISIBLE and have a non-empty local visible rect; otherwise
    // the ratio is 0.
    return if (ViewCompat.isAttachedToWindow(view)
        && view.visibility == View.VISIBLE
        && rectIsNonEmpty) {
        val visibleArea = tempRect.width() * tempRect.height()
        val totalArea = view.width * view.height
        // For a 100x200 view with a 100x50 visible rect, 5000 / 20000 = 0.25, which passes a
        // minRatio of 0.2 because the caller's comparison is strict.
        visibleArea.toFloat() / totalArea.toFloat()
    } else {
        0f
    }
}
