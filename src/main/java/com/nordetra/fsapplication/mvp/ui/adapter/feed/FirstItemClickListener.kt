/*
 * Records the click with Tracker, then jumps to the first item using the fixed card position and
 * inner index -1. The items list must be non-empty.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.view.View
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class FirstItemClickListener(
    private val items: List<HomeCardEntity>,
    private val outer: HomeCardAdapter2,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        outer.onJump(items[0], position, -1)
    }
}
