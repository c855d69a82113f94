/*
 * Wraps a Kotlin function as a click listener that reports each click to the Tracker before
 * calling it.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.view.View

internal class FunctionClickListener(
    private val callback: Function1<View, Unit>
) : View.OnClickListener {
    override fun onClick(view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        callback(view)
    }
}
