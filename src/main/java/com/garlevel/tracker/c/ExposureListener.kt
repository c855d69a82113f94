/*
 * Callback receiving how long, in milliseconds, a view stayed exposed.
 */
package com.garlevel.tracker.c

fun interface ExposureListener {
    fun onExposed(duration: Long)
}
