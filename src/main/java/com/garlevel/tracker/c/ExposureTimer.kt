/*
 * Turns a view's visibility changes into exposure reports. With a non-positive minimum duration it
 * reports 0 as soon as the view becomes visible; otherwise it reports when the view hides after
 * staying visible long enough.
 */
package com.garlevel.tracker.c

import android.view.View
import com.garlevel.tracker.exposure.onVisibilityChange

internal class ExposureTimer(private val minDuration: Int) {
    private var startTime: Long = 0L
    private var listener: ExposureListener? = null

    fun observe(view: View, minRatio: Float, listener: ExposureListener?) {
        this.listener = listener
        view.onVisibilityChange(minRatio) { _, isVisible ->
            if (minDuration <= 0) {
                if (isVisible) {
                    this.listener?.onExposed(0)
                }
            } else {
                //判断曝光时长
                if (isVisible) {
                    startTime = System.currentTimeMillis()
                } else {
                    if (startTime > 0) {
                        val duration = System.currentTimeMillis() - startTime
                        // The comparison is strict: with minDuration 500, a view visible from 1000
                        // to 1500 gives 500 and no report, while one visible until 1600 gives 600
                        // and is reported.
                        if (duration > minDuration) this.listener?.onExposed(duration)
                    }
                }
            }
        }
    }
}
