/*
 * Calls outer.flagOfPreload with the grid layout manager's height only when the entity's end_last
 * equals 1. The cast throws if the layout manager is not a GridLayoutManager.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class ScrollToEndRunnable(
    private val recyclerView: RecyclerView,
    private val outer: HomeCardAdapter2,
    private val entity: HomeCardEntity,
) : Runnable {
    override fun run() {
        if (entity.end_last == 1) {
            outer.flagOfPreload((recyclerView.layoutManager as GridLayoutManager).height)
        }
    }
}
